/*
 * Abstract binding for an address row that shows name and phone text with edit and delete icons,
 * tied to an AddressItemViewModel. A concrete subclass maps the views, supplies them through the
 * constructor and performs all rebinding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;

/**
 * The four view references are final and are set once in the constructor. viewModel is the only
 * bindable variable declared here.
 */
public abstract class AddressItemLayoutBinding extends ViewDataBinding {

    /**
     * count is passed to ViewDataBinding unchanged, as the number of observable fields this
     * binding may register.
     */
    protected AddressItemLayoutBinding(Object component, View root, int count,
                                 TextView nameText, TextView phoneText, ImageView editIcon, ImageView deleteIcon,
                                 ImageView menuIcon, View mainView) {
        super(component, root, count);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
    }

    /**
     * No setter is declared in this class, so any change to this field is made by a subclass.
     */
    @Bindable
    protected AddressItemViewModel viewModel;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView deleteIcon;
}
