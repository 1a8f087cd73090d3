package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' fused location client: the last location is the newest fix that
 * the device's location providers hold (null when none has one).
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;

    /**
     * Unlike Play services, this stub builds its client from the device's LocationManager.
     */
    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        // Returns a task that is already complete, holding the newest last-known fix among the
        // enabled LocationManager providers rather than a fused location.
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return Tasks.forResult(newest);
    }
}
