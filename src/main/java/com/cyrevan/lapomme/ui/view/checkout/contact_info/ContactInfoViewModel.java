/*
 * Collects the buyer's name, email and phone during checkout, checks them and moves on to the
 * order summary. onResume fills the fields from the stored profile for logged-in users. submit
 * runs validateInput, which sets each field's error text and visibility; logged-in users then have
 * their profile saved, and openOrderSummary runs only if that save succeeds. openOrderSummary
 * reads the choices from earlier steps out of the screen arguments, builds a CheckoutGuest from
 * them plus the three fields, adds it to the same bundle and opens the summary.
 */
package com.cyrevan.lapomme.ui.view.checkout.contact_info;

import static app.strings.StringDecoder.decodeString;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.CheckoutGuest;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryActivity;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.Date;
import java.util.Objects;

/**
 * Checkout Contact Info ViewModel
 */
public class ContactInfoViewModel extends BaseViewModel<ContactInfoView> {

    //Observables and related attributes
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * These observables are bound to the input fields. onResume overwrites them from the profile,
     * and validateInput and openOrderSummary read them.
     */
    public ObservableField<String> name = new ObservableField<>(decodeString(382));
    public ObservableField<String> email = new ObservableField<>(decodeString(383));
    public ObservableField<String> phone = new ObservableField<>(decodeString(384));


    //Errors and related attributes
    public ObservableField<String> nameError = new ObservableField<>(decodeString(385));
    public ObservableField<String> emailError = new ObservableField<>(decodeString(386));
    public ObservableField<String> phoneError = new ObservableField<>(decodeString(387));
    /**
     * validateInput resets all three flags at its start and sets a flag only for a field that
     * fails, so errors from an earlier submit disappear once that field passes.
     */
    public ObservableBoolean isNameErrorVisible = new ObservableBoolean(false);
    public ObservableBoolean isEmailErrorVisible = new ObservableBoolean(false);
    public ObservableBoolean isPhoneErrorVisible = new ObservableBoolean(false);

    public ContactInfoViewModel(Class<?> screenClass) {
        super(screenClass);
    }

    /**
     * getArguments() must return a bundle here, because every value is read from it without a null
     * check. Missing int keys give 0, a missing string gives null and a missing boolean gives
     * false.
     */
    private void openOrderSummary() {
        int warehouseId = getArguments().getInt(decodeString(375));
        int addressId = getArguments().getInt(decodeString(374));

        String paymentMethod = getArguments().getString(decodeString(366));
        String shippingMethod = getArguments().getString(decodeString(367));

        String promoCode = getArguments().getString(decodeString(369));

        // A missing flag reads as false, so delivery is the default branch.
        boolean isPickup = getArguments().getBoolean(decodeString(371));

        Integer storeId = null;
        String deliveryDate = null;

        CheckoutGuest checkout;

        if (isPickup) {

            // When no warehouse was passed, storeId stays null and is sent as null.
            Warehouse warehouse = (Warehouse) getArguments().getSerializable(decodeString(373));
            if (warehouse != null) {
                storeId = warehouse.getId();
            }

            Date date = (Date) getArguments().getSerializable(decodeString(372));
            deliveryDate = AppUtils.formatDateIso(date);
        }

        if (isPickup) {
            // Pickup checkouts carry the date and store, and delivery checkouts carry the address
            // and warehouse ids instead. In both cases an empty or missing promo code is sent as
            // null rather than as an empty string.
            checkout = new CheckoutGuest(deliveryDate, storeId, shippingMethod, paymentMethod,
                    TextUtils.isEmpty(promoCode) ? null : promoCode, email.get(), name.get(), phone.get());
        } else {
            checkout = new CheckoutGuest(addressId, warehouseId, shippingMethod, paymentMethod,
                    TextUtils.isEmpty(promoCode) ? null : promoCode, email.get(), name.get(), phone.get());
        }


        //Pass the received extras on to the next screen
        Bundle bundle = getArguments();
        // The bundle from getArguments is extended rather than replaced, so all earlier extras
        // plus the new checkout reach OrderSummaryActivity. Its view model reads the checkout back
        // under the same key.
        bundle.putSerializable(decodeString(396), checkout);

        navigateTo(OrderSummaryActivity.class, bundle);
    }

    /**
     * Returns true only when all three fields pass. Every check runs even after an earlier one
     * fails, so all invalid fields show their errors at once.
     */
    private boolean validateInput() {
        boolean isValid = true;

        isNameErrorVisible.set(false);
        isEmailErrorVisible.set(false);
        isPhoneErrorVisible.set(false);

        String empty = getString(R.string.empty);

        // The name message is chosen as follows. An empty name gets the required message. A name
        // that isValidName rejects gets the min-length message at 2 characters or fewer, the
        // max-length message above 20, and the forbidden-name message for 3 to 20 characters. For
        // example, a rejected "Al" (2) shows the min-length error and a rejected 25-character name
        // shows the max-length error.
        if (TextUtils.isEmpty(name.get()) || !AppUtils.isValidName(Objects.requireNonNull(name.get()))) {
            nameError.set(TextUtils.isEmpty(name.get()) ?
                    AppUtils.getFormattedString(R.string.error_required_ph, getString(R.string.hint_full_name))
                    : (Objects.requireNonNull(name.get()).length() > 2 ?
                    (Objects.requireNonNull(name.get()).length() > 20 ? getString(R.string.error_name_max_length) :
                            getString(R.string.error_forbidden_name))
                    : getString(R.string.error_name_min_length)));
            isNameErrorVisible.set(true);
            isValid = false;
        } else {
            if (!TextUtils.isEmpty(nameError.get())) {
                // When the field passes and still holds error text, that text is swapped. It
                // becomes a decoded constant if it equals R.string.empty, and R.string.empty
                // otherwise. Visibility was already cleared above.
                nameError.set(Objects.equals(nameError.get(), empty) ? decodeString(397) : empty);
            }
        }

        if (TextUtils.isEmpty(email.get()) || !AppUtils.isValidEmail(Objects.requireNonNull(email.get()))) {
            // An empty email gets the required message and any other rejected email gets the
            // invalid message. Both are formatted with the email label.
            emailError.set(AppUtils.getFormattedString(TextUtils.isEmpty(email.get()) ? R.string.error_required_ph :
                    R.string.error_invalid_ph, getString(R.string.email)));
            isEmailErrorVisible.set(true);
            isValid = false;
        } else {
            if (!TextUtils.isEmpty(emailError.get())) {
                emailError.set(Objects.equals(emailError.get(), empty) ? decodeString(398) : empty);
            }
        }

        if (TextUtils.isEmpty(phone.get()) || !AppUtils.isValidPhone(Objects.requireNonNull(phone.get()))) {
            // Like the email check, but a rejected non-empty number uses the invalid-phone message
            // and the mobile-number hint as its label.
            phoneError.set(AppUtils.getFormattedString(TextUtils.isEmpty(phone.get()) ?
                            R.string.error_required_ph : R.string.error_invalid_phone,
                    getString(R.string.hint_mobile_number)));
            isPhoneErrorVisible.set(true);
            isValid = false;
        } else {
            if (!TextUtils.isEmpty(phoneError.get())) {
                phoneError.set(Objects.equals(phoneError.get(), empty) ? decodeString(399) : empty);
            }
        }

        return isValid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fields are prefilled from the stored profile only when isUserLoggedIn() is true. Only
        // the first phone number is used; with an empty list, the phone field keeps its value.
        if (isUserLoggedIn()) {
            // This request runs on every resume. If the result arrives after the user has typed,
            // the typed values are replaced by the profile values.
            getRepository().getUserProfile(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    name.set(user.name);
                    email.set(user.email);
                    if (!AppUtils.isListEmpty(user.phoneNumbersList)) {
                        phone.set(user.phoneNumbersList.get(0));
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // On failure a toast is shown and the fields keep whatever they already held.
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * Invalid input stops here with its errors shown. The requireNonNull calls below cannot fail
     * because validateInput has already rejected null or empty values. A failed profile save shows
     * a toast and stays on this screen, and guests go straight to the summary.
     */
    public void submit() {
        if (validateInput()) {
            if (isUserLoggedIn()) {
                // showLoading is undone by hideLoadingState in both callbacks, so the loading
                // state ends whether the save succeeds or fails.
                showLoading(true);
                getRepository().updateUserProfile(getLifecycleOwner(), new User(Objects.requireNonNull(email.get()),
                        Objects.requireNonNull(name.get()), Objects.requireNonNull(phone.get())), new ResultCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        hideLoadingState();
                        openOrderSummary();
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoadingState();
                        showToast(error.getMessage());
                    }
                });
            } else {
                openOrderSummary();
            }
        }
    }
}
