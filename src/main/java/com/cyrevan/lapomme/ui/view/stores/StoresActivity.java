/*
 * Activity host for the stores list. It names the stores layout and its loading stub, binds itself
 * to StoresViewModel, and answers the model's two location requests. requestLastLocation asks the
 * fused location client for the last known position and forwards it only when it is non-null.
 * checkGpsEnabled wraps LocationHelper's answer in the model's BooleanCallback. The location
 * client is created in onCreate, so both calls need the activity to have been created first.
 */
package com.cyrevan.lapomme.ui.view.stores;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.StoreListBindingBase;
import com.cyrevan.lapomme.callback.BooleanCallback;
import com.cyrevan.lapomme.callback.LocationCallback;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.util.LocationHelper;
import com.cyrevan.lapomme.util.Logger;

public class StoresActivity extends BindingViewModelActivity<StoreListBindingBase, StoresViewModel> implements StoresView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.fragment_dw_options_stores_label);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    /*===========================
             LIFECYCLE
    ===========================*/

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stores_layout;
    }

    @Override
    protected int getStubLayoutId() {
        // Reuses the search screen's loading layout for the stub.
        return R.layout.loading_state_search;
    }

    @Override
    protected Class<StoresViewModel> getViewModelClass() {
        return StoresViewModel.class;
    }

    @Override
    protected void bindViewModel(StoresViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private FusedLocationProviderClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before requestLastLocation is called.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void requestLastLocation(final LocationCallback callback) {
        // Registering the listener with this activity ties it to the activity's lifecycle, so a
        // result that arrives after the activity stops is not delivered.
        locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // With no last known location, nothing is called back and the list keeps its
                // current order.
                if (location != null) {
                    // Only the latitude is logged, through logError; StoresFragment logs nothing
                    // here.
                    Logger.getInstance().logError("getLastLocation", "" + location.getLatitude());
                    callback.onLocation(location);
                }
            }
        });
    }

    @Override
    public void checkGpsEnabled(final BooleanCallback callback) {
        // StoresViewModel receives this result as gpsEnabled.
        LocationHelper locationHelper = new LocationHelper(getActivity());
        // A new LocationHelper is created from this activity on each call.
        locationHelper.checkGpsEnabled(new LocationHelper.OnLocationReadyListener() {
            @Override
            public void onResult(boolean granted) {
                callback.onResult(granted);
            }
        });
    }
}
