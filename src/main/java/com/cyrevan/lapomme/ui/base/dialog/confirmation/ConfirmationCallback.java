/*
 * Two callbacks, one for each button of a confirmation dialog.
 */
package com.cyrevan.lapomme.ui.base.dialog.confirmation;

/**
 * Receives the buttons of a confirmation dialog.
 */
public interface ConfirmationCallback {
    void onConfirm();

    void onCancel();
}
