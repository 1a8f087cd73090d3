/*
 * Backs the password change form. The three text fields hold the input, validateInput checks them
 * and fills a flag and a message for each field, and changePassword sends a valid old and new pair
 * to the repository while isLoading marks the request as running.
 */
package com.cyrevan.lapomme.ui.view.profile.change_password;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.Objects;

public class ChangePasswordViewModel extends BaseViewModel<ChangePasswordView>
{
    public ObservableField<String> oldPassword = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");

    public ObservableBoolean showOldPasswordError = new ObservableBoolean(false);
    public ObservableBoolean showNewPasswordError = new ObservableBoolean(false);
    public ObservableBoolean showConfirmError = new ObservableBoolean(false);

    public ObservableField<String> oldPasswordError = new ObservableField<>("");
    public ObservableField<String> newPasswordError = new ObservableField<>("");
    public ObservableField<String> confirmPasswordError = new ObservableField<>("");

    /**
     * Set just before the repository call.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    public ChangePasswordViewModel(final Class<ChangePasswordView> viewType)
    {
        super(viewType);
    }

    private boolean validateInput()
    {
        boolean valid = true;

        // All flags drop first and each check below raises its own again, so every failing field
        // shows at once instead of stopping at the first.
        showConfirmError.set(false);
        showNewPasswordError.set(false);
        showOldPasswordError.set(false);

        // isEmpty is true for null, so requireNonNull is reached only when there is text. An empty
        // field gets the required message naming the field, and text that fails hasMinimumLength
        // gets the length message.
        if (TextUtils.isEmpty(oldPassword.get()) || !AppUtils.hasMinimumLength(Objects.requireNonNull(oldPassword.get())))
        {
            valid = false;
            oldPasswordError.set(TextUtils.isEmpty(oldPassword.get()) ? AppUtils.getFormattedString(R.string.required_error, getString(R.string.password))
                    : getString(R.string.passw_length_msg));
            showOldPasswordError.set(true);
        }
        else if (!TextUtils.isEmpty(oldPasswordError.get()))
        {
            // A field that passes loses its earlier message
            oldPasswordError.set("");
        }

        if (TextUtils.isEmpty(newPassword.get()) || !AppUtils.hasMinimumLength(Objects.requireNonNull(newPassword.get())))
        {
            valid = false;
            newPasswordError.set(TextUtils.isEmpty(newPassword.get()) ? AppUtils.getFormattedString(R.string.required_error, getString(R.string.new_password))
                    : getString(R.string.passw_length_msg));
            showNewPasswordError.set(true);
        }
        else if (!TextUtils.isEmpty(newPasswordError.get()))
        {
            newPasswordError.set("");
        }

        // The confirmation has no length check of its own; it must equal newPassword exactly.
        // Example: a new value "abcdef12" with a confirmation "abcdef13" gives password_error, and
        // an empty confirmation gives the required message.
        if (TextUtils.isEmpty(confirmPassword.get()) || !Objects.equals(confirmPassword.get(), newPassword.get()))
        {
            valid = false;
            confirmPasswordError.set(TextUtils.isEmpty(confirmPassword.get()) ? AppUtils.getFormattedString(R.string.required_error, getString(R.string.password2))
                    : getString(R.string.password_error));
            showConfirmError.set(true);
        }
        else if (!TextUtils.isEmpty(confirmPasswordError.get()))
        {
            confirmPasswordError.set("");
        }

        return valid;
    }

    /**
     * Does nothing when validation fails. isLoading stays true until one of the callbacks clears
     * it.
     */
    public void changePassword()
    {
        if (validateInput())
        {
            isLoading.set(true);

            // Only the old and new passwords are sent; the confirmation is checked only here.
            getRepository().changePassword(getLifecycleOwner(), oldPassword.get(), newPassword.get(), new ResultCallback<Void>()
            {
                @Override
                public void onSuccess(final Void result)
                {
                    isLoading.set(false);

                    showMessage(getString(R.string.passw_changed));

                    // On success the screen closes after the message is shown.
                    finishScreen();
                }

                @Override
                public void onError(final ApiError error)
                {
                    // On error the screen stays open with the entered values, so the form can be
                    // submitted again.
                    showError(error.getMessage());

                    isLoading.set(false);
                }
            });
        }
    }
}
