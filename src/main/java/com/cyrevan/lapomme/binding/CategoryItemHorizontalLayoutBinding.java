/*
 * Adds no state or behaviour: the constructor passes straight through to
 * CategoryItemLayoutBinding. That class maps the view slots, registers the two fields and
 * schedules the first rebind.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Category card of the horizontal home strip (category_item_horizontal_layout): the same views,
 * ids and bindings as category_item_layout, under its own root tag.
 */
public class CategoryItemHorizontalLayoutBinding extends CategoryItemLayoutBinding {

    public CategoryItemHorizontalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
