/*
 * Declares the views and view model slot of a collection section binding and inflates its layout,
 * leaving the binding logic to a subclass. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with collection_layout, and the three-argument form supplies the
 * default binding component.
 */
package com.cyrevan.lapomme.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.collection.CollectionViewModel;

/**
 * Home collection section: title, product list and the "view all" action.
 */
public abstract class CollectionItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView actionView;

    /**
     * Assigned by the subclass's setViewModel, which also marks it dirty and requests a rebind.
     */
    @Bindable
    protected CollectionViewModel viewModel;

    protected CollectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView, TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.actionView = actionView;
    }

    /**
     * Implementations store the model and request a rebind. In CollectionLayoutBinding a null
     * model binds a null title and a null adapter.
     */
    public abstract void setViewModel(@Nullable CollectionViewModel viewModel);

    @NonNull
    public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for collection_layout, typed as this base class. root and
        // attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<CollectionItemBinding>inflateInternal(inflater, R.layout.collection_layout, root, attachToRoot, component);
    }
}
