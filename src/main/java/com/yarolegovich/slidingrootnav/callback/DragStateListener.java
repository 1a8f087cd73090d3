/*
 * Callback pair marking the start of a drag gesture and its end.
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    /**
     * isMenuOpened gives the state reached; the start above carries no state.
     */
    void onDragEnd(boolean isMenuOpened);
}
