/*
 * Delivers one android.location.Location to a receiver through a single method.
 */
package com.cyrevan.lapomme.callback;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}
