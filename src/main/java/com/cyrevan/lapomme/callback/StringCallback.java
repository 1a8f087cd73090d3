package com.cyrevan.lapomme.callback;

/**
 * Delivers one String value to the listener.
 */
public interface StringCallback {
    void onResult(String value);
}
