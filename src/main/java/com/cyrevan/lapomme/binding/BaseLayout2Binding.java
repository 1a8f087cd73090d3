/*
 * Binds the base_layout_2 layout by reusing BaseCurvyLayoutBinding as it is: the constructor
 * passes the component and root straight up, so all view mapping and binding happen there.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * base_layout_2: the same views and ids as base_curvy_layout, under its own root tag.
 */
public class BaseLayout2Binding extends BaseCurvyLayoutBinding {

    public BaseLayout2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
