/*
 * DialogFragment that takes its title, message and button texts from a
 * ConfirmationDialogViewModel. newInstance stores the view model and sets whether the dialog can
 * be cancelled. onCreateView binds it to the layout, fills the texts and replaces the button
 * listeners.
 */
package com.cyrevan.lapomme.ui.base.dialog.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ConfirmationDialogLayoutBinding;

/**
 * Shows a ConfirmationDialogViewModel in the confirmation_dialog_layout. Either button runs its callback
 * and closes the dialog.
 */
public class ConfirmationDialog extends DialogFragment {
    /**
     * Held only in this field; newInstance sets it, and it is not saved in the fragment's
     * arguments.
     */
    private ConfirmationDialogViewModel dialogViewModel;

    public static ConfirmationDialog newInstance(ConfirmationDialogViewModel dialogViewModel) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.dialogViewModel = dialogViewModel;
        // Controls whether the back key or a touch outside the dialog can close it.
        dialog.setCancelable(dialogViewModel.isCancelable());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConfirmationDialogLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.confirmation_dialog_layout, container, false);
        binding.setVariable(BR.viewModel, dialogViewModel);
        // Bound now, so the closing click listeners below replace the binding's own.
        binding.executePendingBindings();
        // The texts are set directly on the views, after the pending bindings have run.
        binding.titleText.setText(dialogViewModel.getTitle());
        binding.messageText.setText(dialogViewModel.getMessage());
        binding.confirmButton.setText(dialogViewModel.getConfirmText());
        binding.cancelButton.setText(dialogViewModel.getDismissText());
        binding.confirmButton.setOnClickListener(v -> {
            // dismiss comes first, so the view model's handler runs while the dialog is already
            // closing.
            dismiss();
            dialogViewModel.onConfirmClick();
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
            dialogViewModel.onCancelClick();
        });
        return binding.getRoot();
    }
}
