/*
 * Reuses ConfirmationDialogLayoutBindingImpl's view lookup, dirty-bit handling and bindings
 * unchanged; the constructor only passes the component and the root through.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * base_dialog: the same views and ids as confirmation_dialog_layout, under its own root tag.
 */
public class BaseDialogBinding extends ConfirmationDialogLayoutBindingImpl {

    public BaseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
