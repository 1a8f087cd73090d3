/*
 * Holds a confirmation dialog's confirm and cancel buttons, its title and message views, and its
 * view model. The binding work is handed to a subclass, which passes in the views it has looked
 * up.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;

/**
 * Base for a confirmation dialog layout with confirm and cancel buttons, title and message. It
 * holds dialogViewModel but declares no setter for it.
 */
public abstract class ConfirmationDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * May be null. The subclass reads it at bind time and again when a button is clicked, so a
     * null model leaves the texts null and ignores clicks.
     */
    @Bindable
    protected ConfirmationDialogViewModel dialogViewModel;

    /**
     * The views arrive already looked up. localFieldCount sizes ViewDataBinding's table of
     * observable registrations.
     */
    protected ConfirmationDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, Button cancelButton, TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
