/*
 * Turns a prepared home-popup model into a visible dialog fragment. newInstance stores the model
 * on a new fragment, and onCreateView inflates the layout and binds that model as the layout's
 * viewModel variable.
 */
package com.cyrevan.lapomme.ui.base.dialog.home_popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;

/**
 * Shows a HomePopupDialogViewModel in the popup_dialog_layout.
 */
public class HomePopupDialog extends DialogFragment {
    private HomePopupDialogViewModel dialogViewModel;

    /**
     * Use this instead of the constructor, since it is the only place the model is assigned.
     */
    public static HomePopupDialog newInstance(HomePopupDialogViewModel dialogViewModel) {
        HomePopupDialog dialog = new HomePopupDialog();
        dialog.dialogViewModel = dialogViewModel;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned root in its own
        // window.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.popup_dialog_layout, container, false);
        binding.setVariable(BR.viewModel, dialogViewModel);
        return binding.getRoot();
    }
}
