/*
 * Row model for the stores list. It holds either a Store or a Warehouse and copies its name,
 * description text and distance into observable fields, which the row layout named by getLayoutRes
 * binds to.
 */
package com.cyrevan.lapomme.ui.view.stores;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.Store;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;

public class StoreItemViewModel extends LayoutItem {

    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableField<String> nameText = new ObservableField<>("");
    public ObservableField<String> descriptionText = new ObservableField<>("");
    public ObservableField<String> distanceText = new ObservableField<>("");

    private Store store;
    private Warehouse warehouse;


    public StoreItemViewModel(Store store) {
        this.store = store;
        // A Store row shows the store's address as its description; warehouse stays null.
        setFields(store.getName(),store.getAddress(),store.getDistance());
    }

    public StoreItemViewModel(Warehouse warehouse) {
        bindWarehouse(warehouse);
    }

    /**
     * Leaves all texts empty and both entities null until bindWarehouse is called, as
     * StoresViewModel.showStores does.
     */
    public StoreItemViewModel() {
    }

    public void bindWarehouse(Warehouse warehouse) {
        this.warehouse = warehouse;
        // Replaces all three texts, so binding a second warehouse overwrites the first; store is
        // left untouched.
        setFields(warehouse.getName(), warehouse.getDescription(), warehouse.getDistance());
    }

    public Store getStore() {
        return store;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public void setFields(String name, String description, String distance) {
        this.nameText.set(name);
        this.descriptionText.set(description);
        this.distanceText.set(distance);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.store_item_layout;
    }

}
