/*
 * Shows the user's profile. Each resume, and each reloadProfile call, asks the repository through
 * observeUser, stores the User it delivers and rebuilds the phone rows from it. saveProfile
 * validates the held User and sends it as is, execute opens the edit screen, and
 * openChangePassword opens the password screen. Once user holds a value, phoneItems holds at least
 * one row, because both are set in the same callback.
 */
package com.cyrevan.lapomme.ui.view.profile.profile_info;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem;
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordActivity;
import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileActivity;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ProfileInfoViewModel extends BaseViewModel<ProfileInfoView> implements Action {

    public ObservableBoolean isSaving = new ObservableBoolean(false);

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> nameError = new ObservableField<>("");
    public ObservableField<String> phoneError = new ObservableField<>("");
    /**
     * Null until the first successful load; saveProfile and execute check it before reading it.
     */
    public ObservableField<User> user = new ObservableField<>();

    private ArrayList<ProfileFieldItem> phoneItems = new ArrayList<>();

    public BindingRecyclerAdapter<ProfileFieldItem> phoneAdapter =
            new BindingRecyclerAdapter<>(phoneItems, new ResourceIdCallback() {
                @Override
                public void setResourceId(int position, int resourceId) {
                    // Phone rows have no actions on this screen
                }
            });

    public ProfileInfoViewModel(Class screenClass) {
        super(screenClass);
    }

    private void loadProfile() {
        getRepository().observeUser(getLifecycleOwner(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User result) {
                // A User equal to the one already held is ignored, so the rows are not rebuilt and
                // their hints stay as they were.
                if (result.equals(user.get()))
                    return;
                user.set(result);
                phoneItems.clear();
                if (AppUtils.isListEmpty(result.phoneNumbersList)) {
                    // A user without numbers still gets one blank primary row, which lets
                    // validatePhones read row 0 without a size check.
                    phoneItems.add(new ProfileFieldItem(
                            "", true, false));
                } else {
                    for (int i = 0; i < result.phoneNumbersList.size(); i++) {
                        phoneItems.add(new ProfileFieldItem(result.phoneNumbersList.get(i),
                                i == 0, false));
                    }
                }
                phoneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Clears both error fields first, so a message from an earlier attempt does not remain once
     * the input is fixed. An empty name yields required_name; a non-empty name failing isValidName
     * yields error_space_name.
     */
    private boolean validateInput() {
        boolean valid = false, validName = false;
        nameError.set("");
        phoneError.set("");

        if (TextUtils.isEmpty(Objects.requireNonNull(user.get()).name) ||
                !AppUtils.isValidName(Objects.requireNonNull(user.get()).name)) {
            validName = false;
            nameError.set(getString(TextUtils.isEmpty(Objects.requireNonNull(user.get()).name)?
                    R.string.required_name : R.string.error_space_name));
        } else {
            validName = true;
        }

        // Phones are only checked once the name is valid
        valid = validName && validatePhones();

        return valid;
    }

    /**
     * Relies on row 0 existing, which loading guarantees whenever user is set. The &&
     * short-circuits, so rows after the first failure are not checked.
     */
    private boolean validatePhones() {
        boolean valid = isPhoneValid(0);
        for (int i = 0; i < phoneItems.size(); i++) {
            valid = valid && isPhoneValid(i);
        }
        return valid;
    }

    private boolean isPhoneValid(int position) {
        final String phone = Objects.requireNonNull(phoneItems.get(position).text.get());

        if (phoneItems.get(position).primary && TextUtils.isEmpty(phone)) {
            phoneItems.get(position).hint.set(AppUtils.getFormattedString(
                    R.string.invalid_data, getString(R.string.phone)));
            return false;
        } else if (!TextUtils.isEmpty(phone) && !AppUtils.isValidPhone(phone)) {
            phoneItems.get(position).hint.set(getString(R.string.invalid_phone));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While notifications are switched on, a login prompt shows with this object as its
        // action, and the profile still loads afterwards.
        if (getRepository().areNotificationsEnabled()) {
            showActionMessage(getString(R.string.login_to_op), this);
        }
        loadProfile();
    }

    /**
     * Opens the password screen with no arguments.
     */
    public void openChangePassword() {
        navigateTo(ChangePasswordActivity.class, null);
    }

    /**
     * isSaving is cleared in both callbacks. On success only the thank-you message appears, and
     * the screen stays open.
     */
    public void saveProfile() {
        // Nothing is checked or sent before the user has loaded.
        if (user.get() != null && validateInput()) {
            isSaving.set(true);
            getRepository().updateProfile(getLifecycleOwner(), user.get(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    isSaving.set(false);
                    showError(getString(R.string.profile_thanks));
                }

                @Override
                public void onError(ApiError error) {
                    isSaving.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }

    @Override
    public void execute() {
        // Once the user has loaded, passes NAME always, and passes PHONE only when the user has at
        // least one number, using the first one. The edit screen loads the user itself.
        Bundle bundle = new Bundle();
        if (user.get() != null) {
            bundle.putString("NAME", Objects.requireNonNull(user.get()).name);
            if (!AppUtils.isListEmpty(Objects.requireNonNull(user.get()).phoneNumbersList))
                bundle.putString("PHONE", Objects.requireNonNull(user.get()).phoneNumbersList.get(0));
        }
        // Navigation happens even before the user loads, in which case the bundle is empty.
        navigateTo(EditProfileActivity.class, bundle);
    }

    /**
     * Runs the same load as onResume; the rows change only if the User received differs from the
     * one held.
     */
    public void reloadProfile() {
        loadProfile();
    }
}
