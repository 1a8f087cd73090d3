/*
 * Declares the checkout contact form's name, email and phone inputs, its loading confirm button
 * and the ContactInfoViewModel slot, leaving the binding logic to a subclass.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.view.checkout.contact_info.ContactInfoViewModel;

/**
 * Checkout contact info screen: name, email and phone inputs and the confirm button.
 */
public abstract class ContactInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LoadingButton confirmButton;

    /**
     * Written by the subclass's setViewModel and read by its input listeners and click callback,
     * so it may be null at any of those points.
     */
    @Bindable
    protected ContactInfoViewModel viewModel;

    protected ContactInfoLayoutBinding(Object bindingComponent, View root, int localFieldCount, EditText nameInput, EditText emailInput, EditText phoneInput, LoadingButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.confirmButton = confirmButton;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable ContactInfoViewModel viewModel);
}
