/*
 * Loads stores or warehouses for the stores screen and, when location is available, orders them by
 * distance from the device. onResume reads a boolean argument that picks the mode, then calls
 * loadStores. showStores fills items and the matching backing list, then sortIfLocationAllowed
 * either asks the view for the last location or checks GPS and requests permissions. A location
 * from any of the three paths (direct, onResult or onRequestPermissionsResult) goes to
 * sortByLocation, which sorts the backing list, writes distance texts and rebuilds items. Tapping
 * a row either returns the warehouse to the caller or opens a map at the store.
 */
package com.cyrevan.lapomme.ui.view.stores;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.location.LocationManagerCompat;

import app.strings.StringDecoder;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.BooleanCallback;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Store;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoresViewModel extends BaseViewModel<StoresView> implements ResourceIdCallback, BooleanCallback {

    /**
     * Passed to adapter below; the code only changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<StoreItemViewModel> items = new ArrayList<>();

    public BindingRecyclerAdapter<StoreItemViewModel> adapter = new BindingRecyclerAdapter<>(items, this);

    /**
     * Set on every resume from the arguments; it picks which backing list sorting, row rebuilding
     * and row taps use.
     */
    private boolean useWarehouses;

    /**
     * Hold the last fetched entities. showStores fills only the one matching the fetched type, and
     * sortByLocation reorders it in place.
     */
    private List<Store> stores = new ArrayList<>();
    private List<Warehouse> warehouses = new ArrayList<>();

    public StoresViewModel(Class view) {
        super(view);
    }

    private void sortIfLocationAllowed() {
        // All three checks must pass: the location setting is on and both permissions are held.
        // Otherwise the GPS check and the permission request both start.
        if (isLocationEnabled(getBinding().getActivity()) &&
            hasPermission(StringDecoder.decodeString(526)) &&
            hasPermission(StringDecoder.decodeString(527))) {
            // Do sorting
            getBinding().requestLastLocation((location) -> sortByLocation(location));
        } else {
            // The GPS answer arrives in onResult, which sorts if both permissions are held by
            // then.
            getBinding().checkGpsEnabled(this);
            // Request code 300 is the value onRequestPermissionsResult matches.
            requestPermissions(new String[]{
                StringDecoder.decodeString(528),
                StringDecoder.decodeString(529)}, 300);
        }
    }

    /**
     * True when the device's location setting is on.
     */
    private boolean isLocationEnabled(Activity activity) {
        // getSystemService by class needs API 23; a null manager counts as disabled.
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    private void loadStores() {
        hideLoadingState();
        // Each branch fetches one type. Success goes to showStores; failure shows the error text
        // as a toast and leaves the previous rows.
        if (useWarehouses) {
            getRepository().fetchWarehouses(getRequestTag(), new ResultCallback<List<Warehouse>>() {
                @Override
                public void onSuccess(List<Warehouse> result) {
                    showStores(result);
                }

                @Override
                public void onError(ApiError error) {
                    hideLoadingState();
                    showToast(error.getMessage());
                }
            });
        } else {
            getRepository().fetchStores(getRequestTag(), new ResultCallback<List<Store>>() {
                @Override
                public void onSuccess(List<Store> result) {
                    showStores(result);
                }

                @Override
                public void onError(ApiError error) {
                    hideLoadingState();
                    showToast(error.getMessage());
                }
            });
        }
    }

    private void refreshItems() {
        // Rebuilds the rows from the backing list in its current order; each new
        // StoreItemViewModel reads the entity's distance again in its constructor.
        items.clear();
        if(useWarehouses) {
            for(Warehouse temp: warehouses) {
                items.add(new StoreItemViewModel(temp));
            }
        } else {
            for(Store temp: stores) {
                items.add(new StoreItemViewModel(temp));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Defaults to stores when the argument is missing; because it is read on each resume, the
        // mode follows the current arguments.
        useWarehouses = getArguments().getBoolean(StringDecoder.decodeString(377), false);
        // Loads again on every resume, so returning to the screen refetches the list.
        loadStores();
    }

    private void sortByLocation(Location location) {
        // Picks the backing list for the current mode; the other list is not sorted.
        sortByDistance( useWarehouses ? warehouses : stores,
                        location.getLatitude(),
                        location.getLongitude());
        refreshItems();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing happens for an empty result array, as after a cancelled request, or for a denied
        // first permission.
        if (requestCode == 300 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The permission is checked again and location must be on before the last location is
            // requested; with location off nothing further happens here.
            if (hasPermission(StringDecoder.decodeString(530))) {
                if (isLocationEnabled(getBinding().getActivity())) {
                    // Do sorting
                    getBinding().requestLastLocation( (location) -> sortByLocation(location));
                }
            }
        }
    }

    /**
     * T lets one method take either List<Store> or List<Warehouse>. Each element's runtime type
     * decides the row constructor and the backing list it joins.
     */
    private <T extends Store> void showStores(List<T> stores) {
        hideLoadingState();
        items.clear();
        // Both backing lists are cleared, so afterwards only the fetched type has entries.
        this.stores.clear();
        this.warehouses.clear();
        for (Store temp : stores) {
            StoreItemViewModel model;
            if(temp instanceof Warehouse) {
                model = new StoreItemViewModel();
                model.bindWarehouse((Warehouse) temp);
                warehouses.add((Warehouse) temp);
            } else {
                model = new StoreItemViewModel(temp);
                this.stores.add(temp);
            }
            items.add(model);
        }
        setEmptyState(items.size());
        // Sorting is tried only when there is at least one row, so an empty result requests no
        // permission.
        if (items.size() > 0) {
            sortIfLocationAllowed();
        }
        // Rows appear in fetched order first; a later location result re-sorts and rebuilds them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setResourceId(int position, int resourceId) {
        // position is used directly as an index into items.
        if(useWarehouses) {
            // Select warehouse
            Bundle bundle = new Bundle();
            // The selected Warehouse goes back serialized under a decoded key, and this screen
            // finishes with RESULT_OK.
            bundle.putSerializable(StringDecoder.decodeString(531), items.get(position).getWarehouse());
            finishWithResult(Activity.RESULT_OK, bundle);
        } else {
            // Store mode opens a map at the store's coordinates, passed as the strings that getLat
            // and getLan return.
            openMap(items.get(position).getStore().getLat(),
                    items.get(position).getStore().getLan());
        }
    }

    private static void sortByDistance(List<? extends Store> stores, double lastLatitude, double lastLongitude) {
        // If any entity has an empty latitude or longitude, the method returns before sorting,
        // leaving the order and the distance texts unchanged.
        for (Store temp : stores) {
            if (TextUtils.isEmpty(temp.getLan()) || TextUtils.isEmpty(temp.getLat())) {
                return;
            }
        }

        Collections.sort(
            stores, (object1, object2) -> {
                    // distanceBetween writes metres into results[0]; the three-slot array also has
                    // room for the bearings.
                    float[] results = new float[3];
                    if (!TextUtils.isEmpty(object1.getLan()) && !TextUtils.isEmpty(object1.getLat())) {
                        Location.distanceBetween(
                            lastLatitude,
                            lastLongitude,
                            Double.parseDouble(object1.getLat()),
                            Double.parseDouble(object1.getLan()),
                            results
                        );
                    }
                    Float distance1 = results[0];
                    // Metres become kilometres: 2500 m gives 2.5.
                    Float distanceKm1 = (distance1 / 1000.0f);
                    // Each comparison writes the distance text of both compared entities as a side
                    // effect, so the text is set on every entity the sort compares.
                    object1.setDistance(AppUtils.getFormattedString(R.string.store_distance,
                        String.format(
                            java.util.Locale.getDefault(),
                            StringDecoder.decodeString(534),
                            distanceKm1)
                        ));

                    float[] results2 = new float[3];
                    if (!TextUtils.isEmpty(object2.getLan()) && !TextUtils.isEmpty(object2.getLat())) {
                        Location.distanceBetween(
                                lastLatitude,
                                lastLongitude,
                                Double.parseDouble(object2.getLat()),
                                Double.parseDouble(object2.getLan()),
                                results2
                        );
                    }
                    Float distance2 = results2[0];
                    Float distanceKm2 = (distance2 / 1000.0f);
                    object2.setDistance(AppUtils.getFormattedString(R.string.store_distance,
                        String.format(
                            java.util.Locale.getDefault(),
                            StringDecoder.decodeString(535),
                            distanceKm2)
                        ));

                    // Orders nearest first by raw metres; the formatted texts play no part in the
                    // order.
                    return distance1.compareTo(distance2);
                }
            );
    }

    @Override
    public void onResult(boolean gpsEnabled) {
        // When GPS is off nothing happens, and the rows keep their fetched order.
        if (gpsEnabled) {
            // Both permissions must already be held; this path requests none.
            if (hasPermission(StringDecoder.decodeString(532)) &&
                hasPermission(StringDecoder.decodeString(533))) {
                // Do sorting
                getBinding().requestLastLocation( (location) -> sortByLocation(location));
            }
        }
    }
}
