/*
 * Backs the sign-in form. The layout binds the email and password fields and their error fields,
 * and its buttons call login, register or openForgotPassword. Login and register share one path:
 * validate both fields, raise the loading flag, send a User built from the fields to the
 * repository, and let the shared session callback clear the flag. That callback then either
 * finishes the screen or shows the server's message as a toast.
 */
package com.cyrevan.lapomme.ui.view.authorization.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationView;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordActivity;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.Objects;

/**
 * Sign-in form: email and password, submit (login), register (sign up with the same two fields)
 * and the forgotten-password link. A successful login or sign-up finishes the screen with
 * RESULT_OK.
 */
public class SignInViewModel extends BaseViewModel<AuthorizationView> {

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");

    public ObservableField<String> emailError = new ObservableField<>("");
    public ObservableField<String> passwordError = new ObservableField<>("");
    public ObservableBoolean emailErrorVisible = new ObservableBoolean(false);
    public ObservableBoolean passwordErrorVisible = new ObservableBoolean(false);

    public SignInViewModel(Class screenClass) {
        super(screenClass);
    }

    /**
     * Checks both fields, so each invalid one gets its message at once. Returns false if any check
     * fails.
     */
    private boolean validateInput() {
        boolean valid = true;

        // Both flags are cleared first, so a field fixed since the last try loses its message even
        // while the other field still fails.
        emailErrorVisible.set(false);
        passwordErrorVisible.set(false);

        // TextUtils.isEmpty is true for null, so the short-circuit lets requireNonNull see only a
        // non-empty value. The second isEmpty picks the required message over the invalid one.
        if (TextUtils.isEmpty(email.get()) || !AppUtils.isValidEmail(Objects.requireNonNull(email.get()))) {
            emailError.set(AppUtils.getFormattedString(TextUtils.isEmpty(email.get()) ? R.string.error_required_ph :
                    R.string.error_invalid_ph, getString(R.string.email)));
            emailErrorVisible.set(true);
            valid = false;
        }

        if (TextUtils.isEmpty(password.get()) || !AppUtils.hasMinimumLength(Objects.requireNonNull(password.get()))) {
            // An empty password gets the required message built with the password label. A
            // non-empty one that fails hasMinimumLength gets the fixed length message.
            passwordError.set(TextUtils.isEmpty(password.get()) ? AppUtils.getFormattedString(R.string.required_error, getString(R.string.password))
                    : getString(R.string.passw_length_msg));
            passwordErrorVisible.set(true);
            valid = false;
        }

        return valid;
    }

    /**
     * Submit button: logs in with the entered email and password.
     */
    public void login() {
        // While a request is in flight, every further tap returns here, so only one submission is
        // sent at a time. Validation is skipped too, so the shown messages stay as they are.
        if (loading.get() || !validateInput()) {
            return;
        }
        loading.set(true);
        getRepository().login(getLifecycleOwner(), new User(Objects.requireNonNull(email.get()), password.get()), sessionCallback());
    }

    /**
     * Register button: signs up with the entered email and password.
     */
    public void register() {
        if (loading.get() || !validateInput()) {
            return;
        }
        loading.set(true);
        getRepository().registerUser(getLifecycleOwner(), new User(Objects.requireNonNull(email.get()), password.get()), sessionCallback());
    }

    /**
     * Forgotten-password link: opens the password reset screen.
     */
    public void openForgotPassword() {
        navigateTo(ForgetPasswordActivity.class, null);
    }

    /**
     * A new callback is made per request. Both branches drop the loading flag first, so the
     * buttons work again after an error.
     */
    private ResultCallback<User> sessionCallback() {
        return new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                loading.set(false);
                finishWithResult(Activity.RESULT_OK, null);
            }

            @Override
            public void onError(ApiError error) {
                loading.set(false);
                showToast(error.getMessage());
            }
        };
    }
}
