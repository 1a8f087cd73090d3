/*
 * Binds the vertical product row by reusing ProductItemHorizontalLayoutBinding as is. The
 * constructor only forwards both arguments and adds no fields or bindings of its own.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * product_item_vertical_layout: the same views and ids as product_item_horizontal_layout, under its own root tag.
 */
public class ProductItemVerticalLayoutBinding extends ProductItemHorizontalLayoutBinding {

    public ProductItemVerticalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
