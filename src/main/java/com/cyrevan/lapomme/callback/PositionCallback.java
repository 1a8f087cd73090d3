/*
 * Reports one int position to its receiver through a single method.
 */
package com.cyrevan.lapomme.callback;

public interface PositionCallback {
    void onPosition(int position);
}
