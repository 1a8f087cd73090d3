/*
 * Holds the views of a store row as public final fields: an icon, the name, description and
 * distance texts, and a divider. It also holds a bindable view model that the subclass's
 * setViewModel assigns.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;

/**
 * Base binding for a store row. The view fields are fixed at construction, and the subclass must
 * supply setViewModel, which accepts null.
 */
public abstract class StoreItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final View divider;

    /**
     * Assigned by setViewModel in the subclass and read there by executeBindings; when it is null,
     * every text is set to null and the divider flag is false.
     */
    @Bindable
    protected StoreItemViewModel viewModel;


    /**
     * Arguments are stored in the order given, so a subclass must pass the views in that same
     * order.
     */
    protected StoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconImage, TextView nameText,
                               TextView descriptionText, TextView distanceText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.distanceText = distanceText;
        this.divider = divider;
    }

    /**
     * The field is protected, so a caller holding only this base type must go through this method.
     */
    public abstract void setViewModel(@Nullable StoreItemViewModel viewModel);

}
