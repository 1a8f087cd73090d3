/*
 * Drawer menu row for a recycler adapter. The title text is resolved from the string resource
 * once, when the row is built. The resource id is kept so the row can be identified later.
 */
package com.cyrevan.lapomme.menu.item;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

/**
 * Menu row. Its title resource id is also the key MenuViewModel switches on when the row is
 * tapped.
 */
public class DrawerMenuItem extends LayoutItem {

    /**
     * Observable so the row layout can bind to it. It starts as an empty string and is filled by
     * the constructor.
     */
    public ObservableField<String> title = new ObservableField<>("");

    @StringRes
    private int titleResId;

    public DrawerMenuItem(@StringRes int titleResId) {
        this.titleResId = titleResId;

        // Resolved once, here; later changes to the resource are not picked up.
        title.set(AppUtils.getString(titleResId));
    }

    @Override
    public int getLayoutRes() {
        // The adapter inflates this layout for each row.
        return R.layout.drawer_menu_item_layout;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
