/*
 * Hands one String message to its receiver through a single method.
 */
package com.cyrevan.lapomme.callback;

public interface MessageCallback {
    void onResult(String message);
}
