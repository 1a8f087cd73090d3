/*
 * Adapts SelectableGroup to product options: Variant items show their value, Toppings items show
 * their name, and any other type uses the base text. The five-argument constructor maps its
 * boolean to multi- or single-checkable mode.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import com.cyrevan.lapomme.callback.IndexedValueCallback;
import com.cyrevan.lapomme.data.model.Toppings;
import com.cyrevan.lapomme.data.model.Variant;
import com.cyrevan.lapomme.ui.base.adapter.SelectableGroup;

import java.util.ArrayList;
import java.util.List;

public class SelectionGroup<T> extends SelectableGroup<T> {
    public SelectionGroup(int position, String header, List<T> items, IndexedValueCallback<T> listener) {
        super(position, header, items, listener);
    }

    @Override
    protected String getItemText(T item) {
        if (item instanceof Variant) {
            return ((Variant) item).getValue();
        }
        if (item instanceof Toppings) {
            return ((Toppings) item).getName();
        }
        return super.getItemText(item);
    }

    public SelectionGroup(int position, String header, List<T> items, boolean multiSelect, IndexedValueCallback<T> listener) {
        super(position, header, items, multiSelect ? SelectionMode.MULTI_CHECKABLE : SelectionMode.SINGLE_CHECKABLE, listener);
    }

    /**
     * Checks groups in order and returns false at the first invalid one. An empty list returns
     * true.
     */
    public static <T> boolean allSelected(ArrayList<SelectionGroup<T>> groups) {
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).validate()) return false;
        }
        return true;
    }
}
