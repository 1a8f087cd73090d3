/*
 * Abstract data-binding base for the settings screen. It exposes the toggle switch and the label
 * as public final fields for callers, and it declares the bindable viewModel field that a concrete
 * subclass assigns and then reads when it pushes values into those two views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.settings.SettingsViewModel;

/**
 * Keeps only the toggle switch and the setting label of the settings layout.
 */
public abstract class SettingsLayoutBinding
        extends ViewDataBinding {

    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final TextView settingLabel;
    /**
     * Protected so the subclass can assign it in its setter and read it in its binding pass and
     * click callbacks. It is null until a view model is set.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    // constructor
    protected SettingsLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout toggleRow, ConstraintLayout comingSoonRow, SwitchCompat toggleSwitch, TextView settingLabel, View btnToggle, TextView toggleLabel, View button, TextView toggleText) {
        // Of the eight views passed in, only toggleSwitch and settingLabel are stored. The rows,
        // buttons and other labels are dropped but must still be passed in order.
        super(bindingComponent, root, localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.settingLabel = settingLabel;
    }
}
