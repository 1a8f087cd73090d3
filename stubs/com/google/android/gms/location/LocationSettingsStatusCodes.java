package com.google.android.gms.location;

/**
 * Stand-in for Play services' location settings status codes: the one the app tells apart.
 */
public final class LocationSettingsStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
