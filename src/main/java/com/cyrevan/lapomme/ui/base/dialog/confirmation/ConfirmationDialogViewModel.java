/*
 * Holds a confirmation dialog's texts and callback, and passes its two button clicks on to that
 * callback. All texts are fixed when the model is built. The owner may switch cancelability off
 * with setCancelable before the dialog reads isCancelable. The dialog then reads the getters and
 * calls onConfirmClick or onCancelClick.
 */
package com.cyrevan.lapomme.ui.base.dialog.confirmation;

import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.ui.base.BaseNavigator;

/**
 * The model of a confirmation dialog: its texts, its callback and whether it may be cancelled.
 */
public class ConfirmationDialogViewModel {
    private final String title;
    private final String message;
    private final String dismissText;
    private final String confirmText;
    private final ConfirmationCallback callback;
    private final Class screenClass;
    private LifecycleOwner lifecycleOwner;
    private BaseNavigator navigator;
    private boolean cancelable = true;

    /**
     * The confirm text comes before the dismiss text in the parameters, the reverse of the field
     * order, so callers must pass them in that order.
     */
    public ConfirmationDialogViewModel(String title, String message, String confirmText, String dismissText,
                               ConfirmationCallback callback, Class screenClass) {
        this.title = title;
        this.message = message;
        this.dismissText = dismissText;
        this.confirmText = confirmText;
        this.callback = callback;
        this.screenClass = screenClass;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDismissText() {
        return dismissText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Both click handlers call straight through, so a null callback fails only on the first click,
     * not at construction.
     */
    public void onConfirmClick() {
        callback.onConfirm();
    }

    public void onCancelClick() {
        callback.onCancel();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setNavigator(BaseNavigator navigator) {
        this.navigator = navigator;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
