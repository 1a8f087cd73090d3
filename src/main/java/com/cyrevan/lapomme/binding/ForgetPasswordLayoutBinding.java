/*
 * Base class for the forget-password layout binding. It holds the email field and submit button as
 * public final views, and it holds a bindable ForgetPasswordViewModel. A subclass maps the views
 * and passes them in through the constructor.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordViewModel;

/**
 * Keeps only the email field and the submit button of the forget-password layout.
 */
public abstract class ForgetPasswordLayoutBinding
        extends ViewDataBinding {

    @NonNull
    public final EditText emailField;
    @NonNull
    public final LoadingButton submitButton;
    /**
     * Starts null. ForgetPasswordLayoutBindingImpl.setViewModel assigns it before any binding pass
     * reads it.
     */
    @Bindable
    protected ForgetPasswordViewModel viewModel;

    // constructor
    protected ForgetPasswordLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView tabLabel, TextView errorText, EditText emailField, LoadingButton submitButton) {
        // tabLabel and errorText are accepted but not stored, and no field refers to them.
        super(bindingComponent, root, localFieldCount);
        this.emailField = emailField;
        this.submitButton = submitButton;
    }
}
