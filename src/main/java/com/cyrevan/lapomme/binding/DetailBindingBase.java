/*
 * Base type for toolbar content bindings. It holds the offline panel, the toolbar, its buttons,
 * logo, name and badge views, and a bindable ToolbarViewModel. Subclasses pass in the views they
 * found and implement setViewModel, which decides how the model reaches these views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.basket.ToolbarViewModel;

/**
 * Toolbar stub content of a screen (drawer wrapper menu stub, fragment detail stub), driven by the
 * toolbar's ToolbarViewModel.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout offlineLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ImageView toolbarLogo;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView badgeText;

    /**
     * Marked bindable so that notifications can be raised when a subclass's setter assigns it.
     * This base class never reads it.
     */
    @Bindable
    protected ToolbarViewModel viewModel;

    /**
     * The localFieldCount value is passed through unchanged, telling the base class how many
     * observable fields the subclass will register.
     */
    protected DetailBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout offlineLayout, ImageView backButton, ImageView actionIcon, ImageView toolbarLogo, ImageView menuButton, TextView nameText, Toolbar toolbar, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.offlineLayout = offlineLayout;
        this.backButton = backButton;
        this.actionIcon = actionIcon;
        this.toolbarLogo = toolbarLogo;
        this.menuButton = menuButton;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.badgeText = badgeText;
    }

    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);
}
