/*
 * Wraps a layout whose content is itself a nested binding, exposes it as contentBinding and holds
 * a bindable ProductItem. The constructor stores the nested binding and then registers it with
 * setContainedBinding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.product.item.ProductItem;

public abstract class ContainerBinding
        extends ViewDataBinding {

    @NonNull
    public final ContainedBinding contentBinding;
    @Bindable
    protected ProductItem viewModel;

    // constructor
    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, ContainedBinding contentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.contentBinding = contentBinding;
        // Registering the nested binding links it to this parent, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.contentBinding);
    }
}
