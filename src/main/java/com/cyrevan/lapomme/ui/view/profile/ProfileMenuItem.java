/*
 * Represents one row of the account menu: the no-argument constructor makes a header row, and the
 * three-argument one makes a menu row whose title resource also identifies it when
 * ProfileViewModel handles a click.
 */
package com.cyrevan.lapomme.ui.view.profile;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

public class ProfileMenuItem extends LayoutItem
{
    /**
     * Stays 0 for header rows.
     */
    private int stringRes = 0;
    private boolean header;

    public ProfileMenuItem()
    {
        header = true;
    }

    @Override
    public int getLayoutRes()
    {
        return header ? R.layout.item_header : R.layout.profile_item_layout;
    }

    public int getStringRes()
    {
        return stringRes;
    }

    /**
     * Field initializers run before any constructor body, so these fields exist when the
     * constructor below fills them.
     */
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public Drawable icon;

    public ProfileMenuItem(@DrawableRes int iconRes, @StringRes int stringRes, @StringRes int descriptionRes)
    {
        // An iconRes of 0 leaves icon null.
        if (iconRes != 0)
            icon = AppUtils.getDrawable(iconRes);

        this.stringRes = stringRes;

        title.set(AppUtils.getString(stringRes));
        subtitle.set(AppUtils.getString(descriptionRes));

        header = false;
    }
}
