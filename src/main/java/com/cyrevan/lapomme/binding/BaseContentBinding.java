/*
 * Declares the abstract data-binding class for a content layout with an action button, icon, title
 * and body text, and stores those view references once in the constructor, leaving how the bound
 * ToolbarMessage reaches the views to a concrete subclass.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public abstract class BaseContentBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;

    @Bindable
    protected ToolbarMessage viewModel;

    /**
     * The view fields are final and non-null, so they are fixed for the life of the binding.
     */
    protected BaseContentBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ImageView iconImage, TextView titleText, TextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Null is allowed by this contract.
     */
    public abstract void setViewModel(@Nullable ToolbarMessage viewModel);

}
