/*
 * Defines the common shape of an order row binding: a subclass finds the views and passes them up
 * through the constructor, and this class keeps them in final fields. The bindable view model
 * field is left for the subclass to set, observe and push into these views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.orders.OrderItemViewModel;

/**
 * Base binding for one order row, exposing its icon and three text views. viewModel holds the
 * OrderItemViewModel.
 */
public abstract class OrderItemLayoutBinding extends ViewDataBinding {

    @Bindable
    protected OrderItemViewModel viewModel;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView date;


    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots.
     */
    protected OrderItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView icon, ImageView click, TextView name, TextView price,
                               TextView date) {
        // The superclass must be built first, so the views are stored only after it; being final,
        // they stay fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.price = price;
        this.date = date;
    }

}
