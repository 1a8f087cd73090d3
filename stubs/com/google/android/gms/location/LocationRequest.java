package com.google.android.gms.location;

/**
 * Stand-in for Play services' location request: the priority and intervals the app asks for.
 */
public class LocationRequest {

    private int priority;
    private long interval;
    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Stores the value with no range check, unlike Play services, which rejects a negative
     * interval.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
