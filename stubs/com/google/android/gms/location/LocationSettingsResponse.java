package com.google.android.gms.location;

/**
 * Stand-in for Play services' answer to a location settings check; its callers only wait for it.
 */
public class LocationSettingsResponse {
}
