/*
 * Single-method callback told of every change in drag progress.
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {

    /**
     * Receives the current slide offset on each change.
     */
    void onDrag(float progress);
}
