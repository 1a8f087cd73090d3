package com.cyrevan.lapomme.ui.view.district_selector;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;

/**
 * One list row showing a district name, drawn with selector_item_layout.
 */
public class DistrictItemViewModel extends LayoutItem {

    public ObservableField<String> name;

    @Override
    protected int getLayoutRes() {
        return R.layout.selector_item_layout;
    }
}
