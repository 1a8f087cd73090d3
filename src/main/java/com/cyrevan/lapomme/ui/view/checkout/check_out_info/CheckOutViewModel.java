/*
 * Gathers checkout choices: delivery to an address in a time slot, or collection from a store on a
 * date, plus a payment method. onResume loads addresses and time slots. chooseAddress and
 * chooseStore open pickers, and their results return through onActivityResult under request codes
 * 101 and 102. submit checks the branch that deliveryType selects and packs the choices into a
 * bundle. It then moves to contact info or the order summary, depending on whether the user's
 * profile is complete.
 */
package com.cyrevan.lapomme.ui.view.checkout.check_out_info;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.PaymentMethod;
import com.cyrevan.lapomme.data.model.TimeSection;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;
import com.cyrevan.lapomme.ui.view.addresses.AddressListActivity;
import com.cyrevan.lapomme.ui.view.checkout.contact_info.ContactInfoActivity;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryActivity;
import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;
import com.cyrevan.lapomme.ui.view.stores.StoresActivity;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class CheckOutViewModel extends BaseViewModel<CheckOutView> implements ResourceIdCallback {
    /**
     * Holds the collection date from showDatePicker and is handed back to the picker as its start
     * value. submit sends its time.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Only 1 selects the store-collection branch in submit; any other value takes the
     * address-delivery branch.
     */
    public ObservableInt deliveryType = new ObservableInt(0);
    public ObservableBoolean hasStoreSelected = new ObservableBoolean(false);
    public StoreItemViewModel storeSelection = new StoreItemViewModel();
    public ObservableField<String> selectedDate = new ObservableField<>(StringDecoder.decodeString(356));

    public ObservableBoolean hasAddress = new ObservableBoolean(false);
    public AddressItemViewModel addressSelection = new AddressItemViewModel(true);
    public ObservableField<String> districtText = new ObservableField<>(StringDecoder.decodeString(357));
    public ObservableField<String> timeSlotText = new ObservableField<>(StringDecoder.decodeString(358));

    /**
     * Index 0 is the choose-time prompt and index i maps to timeSections[i - 1], so timeSlotIndex
     * 0 means no slot is picked.
     */
    public ObservableArrayList<String> timeSlotNames = new ObservableArrayList<>();
    public ObservableInt timeSlotIndex = new ObservableInt(0);
    /**
     * Kept parallel to timeSlotNames minus the prompt; loadTimeSlots clears and refills both
     * together.
     */
    private List<TimeSection> timeSections = new ArrayList<>();

    /**
     * Two fixed entries, cash then other; selectedPaymentIndex points at the one marked selected.
     */
    private ArrayList<PaymentMethodItem> paymentMethodItems;
    public BindingRecyclerAdapter<PaymentMethodItem> paymentAdapter;
    private String paymentCode;

    private int selectedPaymentIndex;
    public ObservableBoolean isOtherPayment;


    /**
     * Seeds the payment list with cash pre-selected at index 0, matching selectedPaymentIndex and
     * paymentCode. The delivery message uses the repository's selected district, or a
     * StringDecoder string when no district is set.
     */
    public CheckOutViewModel(Class screenClass) {
        super(screenClass);
        new ObservableField<>(StringDecoder.decodeString(359));
        paymentMethodItems = new ArrayList<>();
        paymentCode = StringDecoder.decodeString(361);
        selectedPaymentIndex = 0;
        isOtherPayment = new ObservableBoolean(true);
        paymentMethodItems.add(new PaymentMethodItem(new PaymentMethod(R.string.text_cash, StringDecoder.decodeString(361)), true));
        paymentMethodItems.add(new PaymentMethodItem(new PaymentMethod(R.string.other, StringDecoder.decodeString(362))));
        paymentAdapter = new BindingRecyclerAdapter<>(paymentMethodItems, this);
        District selectedDistrict = getRepository().getSelectedDistrict();
        String district = selectedDistrict == null ? StringDecoder.decodeString(363) : selectedDistrict.getName();

        districtText.set(AppUtils.getFormattedString(R.string.delivery_message_format, district));
    }

    /**
     * Fetches time sections asynchronously and rebuilds the names on success; on error, retry
     * calls this method again. The slot label is set at once from the slot name that submit saved,
     * not from the fetched list.
     */
    private void loadTimeSlots() {
        hideLoadingState();
        getRepository().loadTimeSections(getLifecycleOwner(), new ResultCallback<List<TimeSection>>() {
            @Override
            public void onSuccess(List<TimeSection> sections) {
                hideLoadingState();
                timeSections.clear();
                timeSlotNames.clear();
                timeSections.addAll(sections);
                // The first entry is a prompt, not a real time slot
                timeSlotNames.add(getString(R.string.choose_time));
                for (TimeSection t : timeSections) {
                    timeSlotNames.add(t.getWorkingTime());
                }
            }

            @Override
            public void onError(ApiError apiError) {
                hideLoadingState();
                showErrorWithRetry(apiError.getCode(), apiError.getMessage(), () -> loadTimeSlots());
            }
        });
        if (getRepository().getSelectedTimeSlot() != null) {
            timeSlotText.set(getRepository().getSelectedTimeSlot());
        } else timeSlotText.set(getString(R.string.select_slot));
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionButtonVisible(false);
        hideLoadingState();
        getRepository().loadAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> addresses) {
                hideLoadingState();
                // With a selected district, binds the first address in that district and returns;
                // if none matches, hasAddress is left unchanged. Without a district, the first
                // address is bound. Example: district id 7 with addresses in districts 3, 7 and 7
                // binds the second address.
                if (!(AppUtils.isListEmpty(addresses))) {
                    District district = getRepository().getSelectedDistrict();
                    int id = district == null ? -1 : district.getId();
                    if (id != -1) {
                        for (int i = 0; i < addresses.size(); i++) {
                            if (id == addresses.get(i).getDistrictId()) {
                                addressSelection.bind(addresses.get(i));
                                hasAddress.set(true);
                                return;
                            }
                        }
                    } else {
                        addressSelection.bind(addresses.get(0));
                        hasAddress.set(true);
                    }
                }
            }

            // A failed load keeps the current selection and shows no message.
            @Override
            public void onError(ApiError apiError) {
                hideLoadingState();
            }
        });
        loadTimeSlots();
    }

    /**
     * Sends the current address id only when hasAddress is true.
     */
    public void chooseAddress() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decodeString(364), true);
        if (hasAddress.get()) {
            bundle.putInt(StringDecoder.decodeString(365), addressSelection.getAddress().getId());
        }
        // 101 must match the address branch in onActivityResult.
        navigateForResult(AddressListActivity.class, 101, bundle);
    }


    /**
     * The chosen Warehouse comes back through onActivityResult.
     */
    public void chooseStore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decodeString(377), true);
        // 102 must match the store branch in onActivityResult.
        navigateForResult(StoresActivity.class, 102, bundle);
    }

    /**
     * Each failed check shows a toast and returns before anything is sent. The bundle carries the
     * payment code, two values copied from this screen's arguments, and then the extras for the
     * chosen branch.
     */
    public void submit() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decodeString(366), paymentCode);
        bundle.putString(StringDecoder.decodeString(367), getArguments().getString(StringDecoder.decodeString(337)));
        bundle.putString(StringDecoder.decodeString(369), getArguments().getString(StringDecoder.decodeString(339)));

        // Collection needs both a store and a date; it then sends the calendar's time and the
        // chosen Warehouse.
        if (deliveryType.get() == 1) {
            if (!hasStoreSelected.get()) {
                showToast(getString(R.string.message_choose_store));
                return;
            } else if (TextUtils.isEmpty(selectedDate.get())) {
                showToast(getString(R.string.message_choose_collection));
                return;
            }
            bundle.putBoolean(StringDecoder.decodeString(371), true);
            bundle.putSerializable(StringDecoder.decodeString(372), calendar.getTime());
            bundle.putSerializable(StringDecoder.decodeString(373), storeSelection.getWarehouse());
        } else {
            if (!hasAddress.get()) {
                showToast(getString(R.string.message_address_required));
                return;
            } else if (timeSlotIndex.get() == 0) {
                showToast(getString(R.string.msg_select_slot));
                return;
            }

            bundle.putInt(StringDecoder.decodeString(374), addressSelection.getAddress().getId());
            // Index 0 of the slot list is the prompt entry
            bundle.putInt(StringDecoder.decodeString(375), timeSections.get(timeSlotIndex.get() - 1).getId());
            // Example: timeSlotIndex 2 sends the id of timeSections[1] and saves timeSlotNames[2].
            // loadTimeSlots later shows that saved name as the slot label.
            getRepository().saveSelectedTimeSlot(timeSlotNames.get(timeSlotIndex.get()));
            bundle.putSerializable(StringDecoder.decodeString(376), addressSelection.getAddress());
        }

        // Every path below calls hideLoadingState, the error path included.
        showLoading(true);
        // When isUserLoggedIn is true, the user is fetched to choose the next screen. Otherwise
        // contact info always opens.
        if (isUserLoggedIn()) {
            getRepository().loadUser(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    hideLoadingState();
                    // A missing email or an empty phone list counts as incomplete and opens
                    // contact info; otherwise the order summary opens.
                    navigateNext(TextUtils.isEmpty(user.email) || AppUtils.isListEmpty(user.phoneNumbersList), bundle);
                }

                @Override
                public void onError(ApiError apiError) {
                    hideLoadingState();
                    showToast(apiError.getMessage());
                }
            });
        } else {
            hideLoadingState();
            navigateNext(true, bundle);
        }
    }

    /**
     * Writes year, month and day into the shared calendar and keeps its time of day, which is the
     * time the calendar was created.
     */
    public void showDatePicker() {
        showDatePicker((view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            selectedDate.set(AppUtils.formatDateLong(calendar.getTime()));
        }, calendar);
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType.set(deliveryType);
    }

    private void navigateNext(boolean hasIncompleteInfo, Bundle bundle) {
        navigateTo(hasIncompleteInfo ? ContactInfoActivity.class : OrderSummaryActivity.class, bundle);
    }

    /**
     * The request codes match those in chooseAddress and chooseStore, and other codes go to the
     * base class. A result other than RESULT_OK leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle bundle) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (bundle != null && bundle.containsKey(StringDecoder.decodeString(274))) {
                    Address selectedAddress = (Address) bundle.getSerializable(StringDecoder.decodeString(274));
                    // containsKey alone allows a null value, so requireNonNull throws if the key
                    // maps to null.
                    addressSelection.bind(Objects.requireNonNull(selectedAddress));
                    hasAddress.set(true);
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (bundle != null) {
                    Warehouse warehouse = (Warehouse) bundle.getSerializable(StringDecoder.decodeString(531));
                    // A null Warehouse is ignored, which keeps any earlier store choice.
                    if (warehouse != null) {
                        storeSelection.bindWarehouse(warehouse);
                        storeSelection.visible.set(false);
                        hasStoreSelected.set(true);
                    }
                }
            }
        } else super.onActivityResult(requestCode, resultCode, bundle);
    }

    /**
     * Payment tap handler. Re-tapping the current item does nothing; otherwise the old item is
     * deselected before the new one is selected, so one stays selected. Example: tapping position
     * 1 while 0 is selected stores the other entry's code and sets isOtherPayment true.
     */
    @Override
    public void setResourceId(int position, int id) {
        if (selectedPaymentIndex == position) return;
        paymentMethodItems.get(selectedPaymentIndex).selected.set(false);
        paymentMethodItems.get(position).selected.set(true);
        selectedPaymentIndex = position;
        paymentCode = paymentMethodItems.get(position).getCode();
        isOtherPayment.set(Objects.equals(paymentCode, StringDecoder.decodeString(362)));
    }
}
