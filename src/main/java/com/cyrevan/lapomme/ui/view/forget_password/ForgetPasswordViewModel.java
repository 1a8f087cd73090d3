/*
 * Checks the typed email and, when it passes, asks the repository for a password reset.
 * sendResetRequest runs validateEmail first and holds isLoading up while the request runs. On
 * success it replaces this screen with the confirmation screen, carrying the email in a bundle.
 */
package com.cyrevan.lapomme.ui.view.forget_password;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationActivity;

import java.util.Objects;

import app.strings.StringDecoder;

public class ForgetPasswordViewModel extends BaseViewModel<ForgetPasswordView> {

    /**
     * Both fields start from entries of the string decoder table.
     */
    public ObservableField<String> email = new ObservableField<>(StringDecoder.decodeString(443));
    public ObservableField<String> emailError = new ObservableField<>(StringDecoder.decodeString(444));

    public ObservableBoolean isEmailValid = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    public ForgetPasswordViewModel(Class screenClass) {
        super(screenClass);
    }

    private boolean validateEmail() {
        // Cleared first so a failed check never keeps an earlier true.
        isEmailValid.set(false);

        // TextUtils.isEmpty is true for null, so requireNonNull only ever sees a non-empty value.
        if (TextUtils.isEmpty(email.get()) || !AppUtils.isValidEmail(Objects.requireNonNull(email.get()))) {
            // An empty field gets the not-empty message formatted with a field name string; a
            // malformed one gets the correct-email message.
            emailError.set(TextUtils.isEmpty(email.get()) ? AppUtils.getFormattedString(R.string.text_should_be_not_empty, getString(R.string.text_profile_name_filed)) : getString(R.string.text_enter_correct_email));
        } else {
            isEmailValid.set(true);
            // A valid email sets a pass message instead of clearing the error.
            emailError.set(getString(R.string.text_pass_valid_field));
        }

        return isEmailValid.get();
    }

    public void sendResetRequest() {
        if (validateEmail()) {
            isLoading.set(true);
            getRepository().requestPasswordReset(getLifecycleOwner(), email.get(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    isLoading.set(false);
                    Bundle bundle = new Bundle();
                    // The email is stored under a key taken from the decoder table.
                    bundle.putString(StringDecoder.decodeString(442), email.get());
                    replaceScreen(ForgetPasswordConfirmationActivity.class, bundle);
                }

                @Override
                public void onError(ApiError error) {
                    isLoading.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }
}
