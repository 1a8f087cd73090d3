/*
 * Single-method callback that hands one int result to its receiver.
 */
package com.cyrevan.lapomme.callback;

public interface IntCallback {
    void onResult(int value);
}
