/*
 * Model for one titled group of choices in an expandable list, wrapping each source element in a
 * SelectableItem. Taps on items come back through onItemChecked. In single-choice mode the group
 * moves the selected mark, records selectedIndex and shows the chosen title as its summary. In
 * multi-choice mode it only forwards the tap. In both modes the group's index and the item's data
 * go to the caller's IndexedValueCallback.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.IndexedValueCallback;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectableGroup<T> {

    public String title;
    private List<SelectableItem<T>> items;

    private boolean multiChoice;
    /**
     * Position of the single-choice selection in items, or -1 when nothing is chosen; validate
     * checks for -1.
     */
    private int selectedIndex = -1;

    public enum SelectionMode {
        NORMAL_VIEW,
        SINGLE_CHECKABLE,
        MULTI_CHECKABLE
    }

    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean showError = new ObservableBoolean(false);
    public ObservableField<String> summary = new ObservableField<>("");

    public SelectableGroup(int index, String title, List<T> list, IndexedValueCallback<T> listener) {
        this(index, title, list, SelectionMode.NORMAL_VIEW, listener);
    }

    public SelectableGroup(int index, String title, List<T> list, SelectionMode mode, IndexedValueCallback<T> listener) {

        this.title = title;
        // Only MULTI_CHECKABLE counts as multi-choice; NORMAL_VIEW and SINGLE_CHECKABLE both take
        // the single-choice path.
        multiChoice = mode == SelectionMode.MULTI_CHECKABLE;
        summary.set(AppUtils.getString(multiChoice ? R.string.select_one : R.string.tap_to_expand));

        populateItems(index, list, multiChoice, listener);
    }

    private void populateItems(int index, List<T> list, boolean multiChoice, IndexedValueCallback<T> listener) {
        items = new ArrayList<>();

        // An empty source leaves items empty but non-null, so getItems().size() returns 0.
        if (AppUtils.isListEmpty(list)) {
            return;
        }

        for (T item : list) {
            // The group's index is captured in each item's callback so the caller learns which
            // group the tap came from; the index the item itself passes is ignored.
            items.add(new SelectableItem<>(item, getItemText(item), multiChoice, (i, t) -> onItemChecked(index, t, multiChoice, listener)));
        }
    }

    /**
     * The default is a plain cast, so it only works when T is String; any other type throws
     * ClassCastException during construction unless this is overridden.
     */
    protected String getItemText(T item) {
        return (String) item;
    }

    private void onItemChecked(int index, SelectableItem<T> selectableItem, boolean multiChoice, IndexedValueCallback<T> listener) {

        if (multiChoice) {

            if (listener != null) {
                listener.onIndexedResult(index, selectableItem.getData());
            }

            return;
        }

        // indexOf gives the tapped item's position; for example, tapping the third item gives 2.
        int selectedIndex = items.indexOf(selectableItem);

        if (selectedIndex != -1 && (selectedIndex < items.size())) {
            SelectableItem<T> currentItem = items.get(selectedIndex);
            currentItem.selected.set(true);
            showError.set(false);
            summary.set(items.get(selectedIndex).title.get());
        }

        // Unmarks the previously chosen item before selectedIndex is overwritten.
        if (this.selectedIndex != -1) {
            SelectableItem<T> prevItem = items.get(this.selectedIndex);
            prevItem.selected.set(false);
        }

        this.selectedIndex = selectedIndex;

        if (listener != null) {
            listener.onIndexedResult(index, selectableItem.getData());
        }

    }

    public void collapse() {
        expanded.set(false);
    }

    public void expand() {
        expanded.set(true);
    }

    public List<SelectableItem<T>> getItems() {
        return items;
    }

    protected boolean validate() {

        // Only single-choice groups can fail: with no selection, the error flag is raised and the
        // summary switches to the select prompt. Multi-choice groups always pass.
        showError.set(!multiChoice && selectedIndex == -1);

        if (showError.get()) {
            summary.set(AppUtils.getString(R.string.select));
            return false;
        }

        return true;
    }

    @LayoutRes
    protected int getGroupLayoutRes() {
        return R.layout.simple_expandable_group_layout;
    }

    @LayoutRes
    protected int getChildLayoutRes() {
        return R.layout.simple_expand_child_check_layout;
    }

}
