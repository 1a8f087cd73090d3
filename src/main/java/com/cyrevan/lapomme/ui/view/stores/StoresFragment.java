/*
 * Fragment host for the stores list, mirroring StoresActivity. It names the stores layout and
 * loading layout, binds itself to StoresViewModel, and answers the model's last-location and GPS
 * requests. The fused location client is built in onCreate from the host activity, and location
 * listeners are scoped to that activity. GPS checks use the fragment's own context instead.
 */
package com.cyrevan.lapomme.ui.view.stores;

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
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.util.LocationHelper;

public class StoresFragment extends BaseFragment<StoreListBindingBase, StoresViewModel> implements StoresView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.fragment_dw_options_stores_label);
    }

    @Override
    protected Class<StoresViewModel> getViewModelClass() {
        return StoresViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
    }

    /*===========================
             LIFECYCLE
    ===========================*/
    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        // Same loading layout that StoresActivity returns from getStubLayoutId.
        return R.layout.loading_state_search;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stores_layout;
    }

    @Override
    protected void bindViewModel(StoresViewModel viewModel) {
        viewModel.setBinding(this);
    }

    private FusedLocationProviderClient locationClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; requestLastLocation reads it, so that method must not be
        // called before this fragment is created.
        locationClient = LocationServices.getFusedLocationProviderClient(getHostActivity());
    }

    @Override
    public void requestLastLocation(final LocationCallback callback) {
        // The success listener is bound to the host activity's lifecycle rather than the
        // fragment's.
        locationClient.getLastLocation().addOnSuccessListener(getHostActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null last location is dropped without a callback, as in StoresActivity.
                if (location != null) {
                    callback.onLocation(location);
                }
            }
        });
    }

    @Override
    public void checkGpsEnabled(final BooleanCallback callback) {
        // getContext() is null while the fragment is detached, so this call needs the fragment to
        // be attached.
        LocationHelper locationHelper = new LocationHelper(getContext());
        locationHelper.checkGpsEnabled(new LocationHelper.OnLocationReadyListener() {
            @Override
            public void onResult(boolean granted) {
                callback.onResult(granted);
            }
        });
    }
}
