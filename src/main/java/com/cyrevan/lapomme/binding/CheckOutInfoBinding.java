package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutViewModel;

/**
 * Keeps the checkout info views that other code refers to, plus the bindable CheckOutViewModel.
 */
public abstract class CheckOutInfoBinding
        extends ViewDataBinding {

    @NonNull
    public final TextView stateLabel;
    @NonNull
    public final TextView districtLabel;
    @NonNull
    public final LoadingButton confirmButton;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final LoadingButton cancelButton;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RecyclerView summaryList;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final TextView noteLabel;
    @Bindable
    protected CheckOutViewModel viewModel;

    // constructor
    protected CheckOutInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView stateLabel, TextView districtLabel, LoadingButton confirmButton, TextView addressLabel, TextView phoneLabel, LoadingButton cancelButton, RecyclerView itemsList, RecyclerView summaryList, LinearLayout leftPanel, LinearLayout rightPanel, View summaryHeader, View nameDivider, View emailDivider, View phoneDivider, View addressDivider, View stateDivider, View districtDivider, Spinner countrySpinner, TabLayout tabs, TextView productHeader, TextView employeeLabel, TextView nameLabel, TextView emailLabel, TextView countryLabel, TextView divider, TextView total, TextView totalLabel, TextView noteHeader, TextView noteLabel) {
        // 29 views are passed in but only 16 are kept. The dividers, headers and remaining labels
        // are dropped, yet every argument must still be passed in exactly this order.
        super(bindingComponent, root, localFieldCount);
        this.stateLabel = stateLabel;
        this.districtLabel = districtLabel;
        this.confirmButton = confirmButton;
        this.addressLabel = addressLabel;
        this.phoneLabel = phoneLabel;
        this.cancelButton = cancelButton;
        this.itemsList = itemsList;
        this.summaryList = summaryList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.countrySpinner = countrySpinner;
        this.tabs = tabs;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.totalLabel = totalLabel;
        this.noteLabel = noteLabel;
    }
}
