/*
 * Declares the views and the view-model field that the forget-password confirmation binding
 * subclass fills in and keeps bound.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationViewModel;

/**
 * Base for the forget-password confirmation layout binding; it exposes the confirm button and
 * message text.
 */
public abstract class ForgetPasswordConfirmationLayoutBinding extends ViewDataBinding {


    /**
     * Stores the button and message views; localFieldCount goes to ViewDataBinding as the number
     * of observable slots.
     */
    protected ForgetPasswordConfirmationLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, TextView messageText, TextView contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageText;


    // variable values
    @Bindable
    protected ForgetPasswordConfirmationViewModel viewModel;
}
