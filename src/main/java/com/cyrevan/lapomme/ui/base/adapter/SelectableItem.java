/*
 * One selectable entry holding a title, a selected flag and its data. Selection requests go first
 * to the owner's listener, and the item flips its own flag only when it is checkable.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.callback.IndexedValueCallback;

public class SelectableItem<T> {

    public boolean checkable = false;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean(false);
    private T data;

    private IndexedValueCallback<SelectableItem<T>> listener;


    public SelectableItem(T data, String title, boolean checkable, IndexedValueCallback<SelectableItem<T>> listener) {
        this.data = data;
        this.checkable = checkable;
        this.title.set(title);

        this.listener = listener;
    }

    public void setSelected(boolean selected) {

        // Requests that would not change the current state are dropped, so the listener only hears
        // real toggles.
        if (selected == this.selected.get()) {
            return;
        }

        if (listener != null) {
            // The index argument is always 0; the receiver identifies the item by the instance
            // passed.
            listener.onIndexedResult(0, this);
        }

        if (checkable) {
            this.selected.set(selected);
        }
    }

    public T getData() {
        return data;
    }
}
