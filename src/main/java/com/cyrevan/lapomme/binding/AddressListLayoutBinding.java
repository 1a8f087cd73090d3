/*
 * Declares the view references and the view-model slot for the address list screen; the generated
 * subclass assigns them and implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.ui.view.addresses.AddressListViewModel;

/**
 * Address list screen: the list, the "new address" row and the confirm button.
 */
public abstract class AddressListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NewAddressItemLayoutBinding addressItemLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Protected so that the subclass's setViewModel, executeBindings and click handler can read it
     * directly.
     */
    @Bindable
    protected AddressListViewModel viewModel;

    protected AddressListLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, NewAddressItemLayoutBinding addressItemLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.addressItemLayout = addressItemLayout;
        // Registers the included new-address binding as a child, so its rebind requests go through
        // this binding.
        setContainedBinding(this.addressItemLayout);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable AddressListViewModel viewModel);
}
