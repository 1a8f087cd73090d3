/*
 * Holds typed references to the views of a checkout screen layout, so callers reach them as fields
 * instead of looking them up, along with a bindable CheckOutViewModel slot. The constructor passes
 * the binding component, root view and local field count to ViewDataBinding, then copies each kept
 * view into a final field. Because every field is final, the references are fixed once the binding
 * is built. Being abstract, the class is only ever instantiated through a subclass.
 */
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

public abstract class CheckOutInfoBinding
        extends ViewDataBinding {

    @NonNull
    public final TextView validationText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final LoadingButton confirmButton;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final LoadingButton storeConfirmButton;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RecyclerView summaryList;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TabLayout tabsLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView validationEmailText;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected CheckOutViewModel mViewModel;

    // constructor
    protected CheckOutInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView validationText, TextView totalText, LoadingButton confirmButton, TextView addressLabel, TextView phoneLabel, LoadingButton storeConfirmButton, RecyclerView itemsList, RecyclerView summaryList, LinearLayout leftPanel, LinearLayout rightPanel, View summaryHeader, View nameDivider, View emailDivider, View phoneDivider, View addressDivider, View stateDivider, View districtDivider, Spinner spinner, TabLayout tabsLayout, TextView productHeader, TextView employeeLabel, TextView nameText, TextView validationEmailText, TextView countryLabel, TextView divider, TextView total, TextView totalLabel, TextView noteHeader, TextView subtitleText) {
        // Java requires the super call first; ViewDataBinding takes localFieldCount as the number
        // of observable fields the layout expressions watch.
        super(bindingComponent, root, localFieldCount);
        // @NonNull on these fields promises that the caller passes non-null views, and the
        // constructor stores each argument exactly as given.
        this.validationText = validationText;
        this.totalText = totalText;
        this.confirmButton = confirmButton;
        this.addressLabel = addressLabel;
        this.phoneLabel = phoneLabel;
        this.storeConfirmButton = storeConfirmButton;
        this.itemsList = itemsList;
        this.summaryList = summaryList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.spinner = spinner;
        this.tabsLayout = tabsLayout;
        this.nameText = nameText;
        this.validationEmailText = validationEmailText;
        this.totalLabel = totalLabel;
        this.subtitleText = subtitleText;
    }
}
