/*
 * Holds the email shown on the confirmation screen, refreshed from the screen arguments on each
 * resume, and closes the screen on request.
 */
package com.cyrevan.lapomme.ui.view.forget_password.confirmation;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.ui.base.BaseViewModel;

import app.strings.StringDecoder;

public class ForgetPasswordConfirmationViewModel extends BaseViewModel<ForgetPasswordConfirmationView> {

    public ObservableField<String> email = new ObservableField<>("");

    public ForgetPasswordConfirmationViewModel(Class target) {
        super(target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the arguments lack this key, Bundle.getString returns null and the field is set to
        // null.
        email.set(getArguments().getString(StringDecoder.decodeString(442)));
    }

    public void closeScreen() {
        navigateBack();
    }
}
