/*
 * Makes sure location is switched on before a location-based action runs. If the GPS provider is
 * already on, checkGpsEnabled reports true at once. Otherwise it asks the Play services settings
 * client whether the stored request's settings are met. On success the listener gets true. On a
 * resolvable failure the system dialog opens, and its outcome returns to the activity's
 * onActivityResult with request code 300. On the unavailable status it logs and shows a toast. The
 * context must be an Activity, since the listeners and the resolution call cast it.
 */
package com.cyrevan.lapomme.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationHelper {

    /**
     * Cast to Activity in checkGpsEnabled, so it has to be an Activity for the non-GPS path.
     */
    private Context context;

    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settingsClient = LocationServices.getSettingsClient(context);
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(100);
        // The update interval is 10 seconds, and updates may arrive as fast as every 2 seconds.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(2000L);
        // Built once here and reused by every checkGpsEnabled call.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest);
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public void checkGpsEnabled(OnLocationReadyListener listener) {
        // This direct check skips the Play services round trip when GPS is already on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null)
                listener.onResult(true);
            return;
        }

        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        if (listener != null)
                            listener.onResult(true);
                    }
                }).addOnFailureListener((Activity) context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The status code decides the branch. Codes other than the two handled cases do
                // nothing.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The result of this dialog reaches the activity's onActivityResult
                            // under request code 300, not this listener.
                            rae.startResolutionForResult((Activity) context, 300);
                        } catch (IntentSender.SendIntentException sie) {
                            Logger.getInstance().logError("Constraints", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        Logger.getInstance().logError("Constraints", errorMessage);
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public interface OnLocationReadyListener {
        void onResult(boolean enabled);
    }


}
