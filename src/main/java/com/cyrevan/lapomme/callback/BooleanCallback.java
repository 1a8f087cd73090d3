/*
 * Single-method callback that hands one boolean result to its receiver.
 */
package com.cyrevan.lapomme.callback;

public interface BooleanCallback {
    void onResult(boolean value);
}
