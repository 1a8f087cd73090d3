/*
 * What StoresViewModel needs from its host: the Activity, plus the last location and GPS state
 * through callbacks.
 */
package com.cyrevan.lapomme.ui.view.stores;

import android.app.Activity;

import com.cyrevan.lapomme.callback.BooleanCallback;
import com.cyrevan.lapomme.callback.LocationCallback;

public interface StoresView {

    Activity getActivity();

    void requestLastLocation(LocationCallback callback);

    void checkGpsEnabled(BooleanCallback callback);

}
