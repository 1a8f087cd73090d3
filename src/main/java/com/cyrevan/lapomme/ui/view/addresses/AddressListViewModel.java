/*
 * Backs the saved-addresses list, used either to manage addresses or, in select mode, to pick one
 * for the current district. onResume reads the mode and reloads; loadAddresses fills addressItems
 * and records the highlighted row in selectedIndex. Tapping a row moves the highlight or opens
 * AddressDetailsActivity for editing, remembering the row in pendingEditPosition. The details
 * result either reloads the list or, with the delete flag for an edited row, removes the row at
 * once and deletes it remotely, keeping the address in addressCache so a failed delete can restore
 * it.
 */
package com.cyrevan.lapomme.ui.view.addresses;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsActivity;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AddressListViewModel
        extends BaseViewModel<AddressListView>
        implements ResourceIdCallback {
    /**
     * Matched in onActivityResult; results for any other request code go to the base class.
     */
    private static final int ACTIVITY_REQUEST_ADDRESS_DETAILS = 101;

    public AddressListViewModel(Class screenClass) {
        super(screenClass);
    }

    public ObservableBoolean isSelectMode = new ObservableBoolean(false);
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);

    private ArrayList<AddressItemViewModel> addressItems = new ArrayList<>();
    /**
     * Row opened for editing, or -1 when the details screen was opened for a new address; tells a
     * delete result which row it refers to.
     */
    private int pendingEditPosition = -1;
    private Map<Integer, Address> addressCache = new HashMap<>();
    /**
     * Highlighted row in select mode, -1 when none; returnSelectedAddress reads it.
     */
    private int selectedIndex = -1;

    public BindingRecyclerAdapter<AddressItemViewModel> adapter =
            new BindingRecyclerAdapter<>(addressItems, this);

    /**
     * isRefreshing is cleared again by either callback of loadAddresses.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefreshing.set(true);
            loadAddresses();
        }
    };

    /**
     * Empties the list and its highlight and notifies the adapter before the request, so stale
     * rows are not shown while loading. A missing selected id defaults to 0.
     */
    private void loadAddresses() {
        int selectedAddressId = getArguments().getInt(StringDecoder.decodeString(365), 0);
        addressItems.clear();
        selectedIndex = -1;

        adapter.notifyDataSetChanged();
        showLoading();

        getRepository().getAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> object) {
                hideLoadingState();
                isRefreshing.set(false);
                // In select mode only addresses in the current district are shown; districtId is
                // -1 when there is no current district.
                District currentDistrict = getRepository().getCurrentDistrict();
                int districtId = currentDistrict == null ? -1 : currentDistrict.getId();
                for (int i = 0; i < object.size(); i++) {
                    // index the address will get in addressItems, if it is shown
                    if (object.get(i).getId() == selectedAddressId
                            && (!isSelectMode.get() || object.get(i).getDistrictId() == districtId))
                        selectedIndex = addressItems.size();
                    if (isSelectMode.get()) {
                        if(object.get(i).getDistrictId() == districtId)
                            addressItems.add(new AddressItemViewModel(object.get(i), isSelectMode.get(),
                                    (object.get(i).getId() == selectedAddressId)));
                    }else{
                        addressItems.add(new AddressItemViewModel(object.get(i), isSelectMode.get(),
                                (object.get(i).getId() == selectedAddressId)));
                    }
                }
                /*Select first address if non selected*/
                if (addressItems.size() > 0) {
                    // Highlights the first row when the requested id was not among the shown rows,
                    // so in select mode a row is chosen whenever the list is non-empty.
                    if(isSelectMode.get() && selectedIndex==-1) {
                        addressItems.get(0).isSelected.set(true);
                        selectedIndex = 0;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                hideLoadingState();
                isRefreshing.set(false);
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isSelectMode.set(getArguments().getBoolean(StringDecoder.decodeString(364), false));
        loadAddresses();
    }

    /**
     * Returns the highlighted row's address; expects selectedIndex to point at a row.
     */
    public void returnSelectedAddress() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decodeString(274), addressItems.get(selectedIndex).getAddress());
        finishWithResult(Activity.RESULT_OK, bundle);
    }

    /**
     * Passes select mode as the details screen's preselect flag, so a new address picked from here
     * is limited to the current district.
     */
    public void openNewAddress() {
        Bundle bundle = new Bundle();
        pendingEditPosition = -1;
        bundle.putBoolean(StringDecoder.decodeString(276), isSelectMode.get());
        navigateForResult(AddressDetailsActivity.class, ACTIVITY_REQUEST_ADDRESS_DETAILS, bundle);
    }

    @Override
    public void setResourceId(int position, int id) {
        if (isSelectMode.get()) {
            if (selectedIndex != position && position<=addressItems.size()) {
                addressItems.get(position).isSelected.set(true);
                if (selectedIndex!=-1 && selectedIndex<addressItems.size())
                    addressItems.get(selectedIndex).isSelected.set(false);
                selectedIndex = position;
            }
        } else {
            Bundle bundle = new Bundle();
            pendingEditPosition = position;
            bundle.putSerializable(StringDecoder.decodeString(273), addressItems.get(position).getAddress());
            navigateForResult(AddressDetailsActivity.class, ACTIVITY_REQUEST_ADDRESS_DETAILS, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        // Only RESULT_OK with the delete flag and an edited row deletes; every other result for
        // this request reloads the list.
        if (requestCode == ACTIVITY_REQUEST_ADDRESS_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBoolean(StringDecoder.decodeString(287), false)) {
                    if (pendingEditPosition != -1) {
                        // Removed and notified before the request so the row disappears at once;
                        // the address is cached under its old position for deleteAddress to
                        // restore on error.
                        Address address = addressItems.remove(pendingEditPosition).getAddress();
                        adapter.notifyDataSetChanged();
                        addressCache.put(pendingEditPosition, address);
                        deleteAddress(address, pendingEditPosition);
                    } else loadAddresses();
                } else loadAddresses();
            } else loadAddresses();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The row is already out of the list. On success, drops the cached entry and reloads. On
     * error, puts back a row built from the cached address at the same position.
     */
    private void deleteAddress(Address address, final int position) {
        getRepository().deleteAddress(address, getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                addressCache.remove(position);
                loadAddresses();
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
                addressItems.add(position, new AddressItemViewModel(Objects.requireNonNull(addressCache.get(position))));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
