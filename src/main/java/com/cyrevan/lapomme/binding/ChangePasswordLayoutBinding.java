/*
 * Holds the form's views as final fields assigned once in the constructor from a subclass's mapped
 * view array. ChangePasswordLayoutBindingImpl pushes view model state into these views during its
 * binding passes, and its listeners copy typed text back into the view model.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordViewModel;

/**
 * Base for the change-password layout binding; it exposes the submit button and three password
 * inputs and holds the bound view model for subclasses.
 */
public abstract class ChangePasswordLayoutBinding extends ViewDataBinding {


    /**
     * The argument order is: button, then the current, new and confirm inputs. The subclass passes
     * 7 as localFieldCount, one for each observable it registers.
     */
    protected ChangePasswordLayoutBinding(Object bindingComponent, View root, int localFieldCount, LoadingButton button, EditText currentPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, View includeChangePassword) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = button;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
    }

    /**
     * These views never change after construction. Every binding pass and listener in the subclass
     * writes to or reads from these same instances.
     */
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final EditText currentPasswordInput;
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final EditText confirmPasswordInput;


    // variable values
    @Bindable
    protected ChangePasswordViewModel viewModel;
}
