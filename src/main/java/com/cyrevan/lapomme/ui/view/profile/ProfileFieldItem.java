package com.cyrevan.lapomme.ui.view.profile;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;

/**
 * A bindable text field row. It defaults to enabled and not primary unless the three-argument
 * constructor sets otherwise.
 */
public class ProfileFieldItem extends LayoutItem
{
    public ObservableField<String> text = new ObservableField<>("");
    public ObservableField<String> hint = new ObservableField<>("");
    public boolean enabled = true;
    public boolean primary = false;

    @Override
    public int getLayoutRes()
    {
        return R.layout.profile_info_phone_item_layout;
    }

    public ProfileFieldItem()
    {
    }

    public ProfileFieldItem(final String data, boolean primary, final boolean enabled)
    {
        text.set(data);
        this.primary = primary;
        this.enabled = enabled;
    }
}
