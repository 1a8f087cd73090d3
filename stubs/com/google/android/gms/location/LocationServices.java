package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' location entry point: Google Play services cannot run on this
 * machine's host (Robolectric), so the clients read the device's own location service.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
