/*
 * Abstract half of the address details binding: it holds the seven form views and the bindable
 * AddressDetailsViewModel. AddressDetailsLayoutBindingImpl maps the views from the layout, passes
 * them here in parameter order, and implements setViewModel and all rebinding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsViewModel;

/**
 * Address details screen: city and district spinners, the street, building, floor and flat
 * inputs and the save button.
 */
public abstract class AddressDetailsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Spinner citySpinner;
    @NonNull
    public final Spinner districtSpinner;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final EditText streetInput;
    @NonNull
    public final EditText buildingInput;
    @NonNull
    public final EditText floorInput;
    @NonNull
    public final EditText flatInput;

    /**
     * Protected, because the implementation's inverse listeners, save click handler and
     * executeBindings read it directly.
     */
    @Bindable
    protected AddressDetailsViewModel viewModel;

    /**
     * Parameter order matches the bindings-array indices 1 to 7 that the implementation casts; the
     * implementation passes 12 as localFieldCount.
     */
    protected AddressDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount, Spinner citySpinner, Spinner districtSpinner, LoadingButton saveButton, EditText streetInput, EditText buildingInput, EditText floorInput, EditText flatInput) {
        super(bindingComponent, root, localFieldCount);
        this.citySpinner = citySpinner;
        this.districtSpinner = districtSpinner;
        this.saveButton = saveButton;
        this.streetInput = streetInput;
        this.buildingInput = buildingInput;
        this.floorInput = floorInput;
        this.flatInput = flatInput;
    }

    public abstract void setViewModel(@Nullable AddressDetailsViewModel viewModel);
}
