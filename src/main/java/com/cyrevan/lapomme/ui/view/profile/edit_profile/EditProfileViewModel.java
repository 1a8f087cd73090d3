/*
 * Drives the profile edit form. Each resume fetches the user and refills the name field and the
 * phone rows, and the row icon callback adds or removes extra phone rows. saveProfile validates
 * everything before sending a new User built from the form. Name errors go to nameError and
 * isNameInvalid, while each phone row carries its own error in its hint. The phoneItems list is
 * shared state: the adapter shows it, loading rebuilds it, the callback resizes it, and validation
 * and saving read it.
 */
package com.cyrevan.lapomme.ui.view.profile.edit_profile;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class EditProfileViewModel extends BaseViewModel<EditProfileView> {

    /**
     * Set while an update request is in flight; both the success and the error callback clear it.
     */
    public ObservableBoolean isSaving = new ObservableBoolean(false);
    public ObservableBoolean isNameInvalid = new ObservableBoolean(false);
    public ObservableBoolean isPhoneInvalid = new ObservableBoolean(false);

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> nameError = new ObservableField<>("");
    public ObservableField<String> phoneError = new ObservableField<>("");

    /**
     * Must stay declared before phoneAdapter: field initializers run in order, so the adapter
     * receives this list rather than null. Because the adapter holds this list object, loadProfile
     * empties and refills it instead of replacing it.
     */
    private ArrayList<ProfileFieldItem> phoneItems = new ArrayList<>();
    public BindingRecyclerAdapter<ProfileFieldItem> phoneAdapter =
            new BindingRecyclerAdapter<>(phoneItems, new ResourceIdCallback() {
        @Override
        public void setResourceId(int position, int resourceId) {
            // The primary row adds another phone (up to three), the others remove themselves
            if (resourceId == R.id.img_cop) {
                // Only the primary row adds rows, up to three in total. With two rows a
                // tap adds a third; with three it does nothing.
                if (phoneItems.get(position).primary && phoneItems.size() < 3) {
                    phoneItems.add(new ProfileFieldItem());
                    phoneAdapter.notifyDataSetChanged();
                } else if (!phoneItems.get(position).primary) {
                    // Removing by position shifts each later row down by one, and
                    // notifyItemRemoved reports just that row to the adapter.
                    phoneItems.remove(position);
                    phoneAdapter.notifyItemRemoved(position);
                }
            }
        }
    });

    public EditProfileViewModel(Class screenClass) {
        super(screenClass);
    }

    /**
     * Replaces the form with the fetched copy: a user with no numbers gets one blank primary row,
     * otherwise the first number becomes the primary row. Because onResume calls this, unsaved
     * edits are overwritten whenever the screen resumes.
     */
    private void loadProfile() {
        getRepository().fetchUser(getLifecycleOwner(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User result) {
                name.set(result.name);
                phoneItems.clear();
                if (AppUtils.isListEmpty(result.phoneNumbersList)) {
                    phoneItems.add(new ProfileFieldItem(
                            "", true, true));
                } else {
                    for (int i = 0; i < result.phoneNumbersList.size(); i++) {
                        phoneItems.add(new ProfileFieldItem(result.phoneNumbersList.get(i),
                                i == 0, true));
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
     * Checks the name and the phones independently, so errors for both show after one tap; the
     * result is true only when both pass.
     */
    private boolean validateInput() {
        isNameInvalid.set(false);
        isPhoneInvalid.set(false);
        boolean valid = false, validName = false;

        if (TextUtils.isEmpty(name.get()) || !AppUtils.isValidName(Objects.requireNonNull(name.get()))) {
            validName = false;
            // Picks the message by length. An empty name gets the formatted invalid_data text. A
            // name failing isValidName gets error_long_name above 20 characters, error_space_name
            // at 3 to 20, and error_short_name at 1 or 2; for example, 25 characters yields
            // error_long_name.
            nameError.set(TextUtils.isEmpty(name.get())?
                    AppUtils.getFormattedString(R.string.invalid_data, getString(R.string.name)) :
                    Objects.requireNonNull(name.get()).length() > 2 ?
                            Objects.requireNonNull(name.get()).length() > 20 ?
                                    getString(R.string.error_long_name) : getString(R.string.error_space_name) :
                            getString(R.string.error_short_name));
            isNameInvalid.set(true);
        } else {
            validName = true;
            if (!TextUtils.isEmpty(nameError.get())) {
                nameError.set("");
            }
        }

        valid = validatePhones();

        return validName && valid;
    }

    private boolean validatePhones() {
        // With no rows yet (the user not loaded) there is no primary phone, so nothing passes.
        boolean valid = !phoneItems.isEmpty() && isPhoneValid(0);
        // The && short-circuits, so after the first failing row the later rows are not checked and
        // keep their previous hints.
        for (int i = 0; i < phoneItems.size(); i++) {
            valid = valid && isPhoneValid(i);
        }
        return valid;
    }

    private boolean isPhoneValid(int position) {
        final String phone = Objects.requireNonNull(phoneItems.get(position).text.get());

        // Only the primary row must be filled; a blank extra row passes here and is then left out
        // by saveProfile.
        if (phoneItems.get(position).primary && TextUtils.isEmpty(phone)) {
            phoneItems.get(position).hint.set(AppUtils.getFormattedString(
                    R.string.invalid_data, getString(R.string.phone)));
            return false;
        } else if (!TextUtils.isEmpty(phone) && !AppUtils.isValidPhone(phone)) {
            phoneItems.get(position).hint.set(getString(R.string.invalid_phone));
            return false;
        }
        phoneItems.get(position).hint.set("");
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
    }

    /**
     * Sends a fresh User holding only the name and the non-blank phone texts. For example, one
     * filled row plus one blank extra row sends a one-element list.
     */
    public void saveProfile() {
        if (validateInput()) {
            isSaving.set(true);
            User user = new User();
            user.name = Objects.requireNonNull(name.get());
            user.phoneNumbersList = new ArrayList<>();
            for (ProfileFieldItem item : phoneItems) {
                if (!TextUtils.isEmpty(item.text.get()))
                    user.phoneNumbersList.add(item.text.get());
            }
            getRepository().updateProfile(getLifecycleOwner(), user, new ResultCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    isSaving.set(false);
                    showError(getString(R.string.profile_thanks));
                    // Leaves the screen only after a successful update; on error the form stays as
                    // typed.
                    navigateBack();
                }

                @Override
                public void onError(ApiError error) {
                    isSaving.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }
}
