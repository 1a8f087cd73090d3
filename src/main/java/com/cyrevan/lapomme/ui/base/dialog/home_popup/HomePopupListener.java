/*
 * Callback pair for the home popup's action and dismiss buttons.
 */
package com.cyrevan.lapomme.ui.base.dialog.home_popup;

/**
 * Receives the buttons of the home popup.
 */
public interface HomePopupListener {
    void onActionClick();

    void onDismiss();
}
