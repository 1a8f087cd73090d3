package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;

/**
 * Base binding for a store row. The view fields are fixed at construction, and the subclass must
 * supply setViewModel, which accepts null.
 */
public abstract class StoreItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView27;
    @NonNull
    public final TextView textView34;
    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final View view;

    @Bindable
    protected StoreItemViewModel viewModel;


    /**
     * Arguments are stored in the order given, so a subclass must pass the views in that same
     * order.
     */
    protected StoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView27, TextView textView34,
                               TextView textView11, TextView textView23, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView27 = imageView27;
        this.textView34 = textView34;
        this.textView11 = textView11;
        this.textView23 = textView23;
        this.view = view;
    }

    public abstract void setViewModel(@Nullable StoreItemViewModel viewModel);

}
