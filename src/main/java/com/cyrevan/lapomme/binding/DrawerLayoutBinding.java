/*
 * Declares the drawer menu's shared view handles: a background image, the item list, a category
 * title and a title. It also holds the bindable MenuViewModel. DrawerLayoutBindingImpl supplies
 * these views and the rebinding rules.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.menu.item.MenuViewModel;

/**
 * Base binding for the drawer menu (drawer_layout). viewModel is the bindable variable, and the subclass
 * decides how it reaches these views.
 */
public abstract class DrawerLayoutBinding extends ViewDataBinding {

    /**
     * Kept protected so subclasses read it directly in their listeners and binding passes. Outside
     * code changes it only through setViewModel.
     */
    @Bindable
    protected MenuViewModel viewModel;
    @NonNull
    public final ImageView ivMainBackground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final TextView title;

    /**
     * The four views are received already cast from the subclass's mapped bindings and are stored
     * once. That is why they are final.
     */
    protected DrawerLayoutBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ImageView ivMainBackground,
                                 RecyclerView recyclerView, TextView categoryTitle,
                                 TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMainBackground = ivMainBackground;
        this.recyclerView = recyclerView;
        this.categoryTitle = categoryTitle;
        this.title = title;
    }

    /**
     * Implemented by the subclass; a null model is allowed.
     */
    public abstract void setViewModel(@Nullable MenuViewModel viewModel);

}
