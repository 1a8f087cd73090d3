/*
 * Abstract binding base that holds a ToolbarViewModel as its bindable variable. The constructor
 * only forwards the component, root view and observable slot count, and subclasses implement
 * setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.basket.ToolbarViewModel;

/**
 * Toolbar stub content of the tablet drawer wrapper, driven by the toolbar's ToolbarViewModel.
 */
public abstract class TabletContentBinding extends ViewDataBinding {
    @Bindable
    protected ToolbarViewModel viewModel;

    protected TabletContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);
}
