/*
 * Holds the views and the bindable view model of a district picking layout as a data binding base
 * class. A concrete subclass calls the protected constructor with the inflated root and its child
 * views. The final fields then expose those views to callers, while bound expressions read the
 * view model field.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.district_selector.DistrictSelectorViewModel;

public abstract class DistrictSelectorBinding extends ViewDataBinding {


    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores the
     * title text, submit button and the two spinners in the final fields.
     */
    protected DistrictSelectorBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LoadingButton submitButton, ImageView cancelButton, Spinner countrySpinner, Spinner stateSpinner, TextView cityText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final Spinner stateSpinner;


    // variable values
    @Bindable
    protected DistrictSelectorViewModel viewModel;
}
