package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout included by a ContainerBinding.
 */
public abstract class ContainedBinding extends ViewDataBinding {
    protected ContainedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
