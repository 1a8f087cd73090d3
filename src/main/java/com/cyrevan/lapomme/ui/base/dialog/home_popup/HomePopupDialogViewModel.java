/*
 * Carries the home popup's four display strings as observable fields for the binding, and routes
 * the layout's positive and negative clicks to a HomePopupListener. The strings are set once in
 * the constructor, and nothing here changes them later.
 */
package com.cyrevan.lapomme.ui.base.dialog.home_popup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.ui.base.BaseNavigator;

/**
 * The model of the home popup: header image, title, description and button text, bound by the
 * popup_dialog_layout binding.
 */
public class HomePopupDialogViewModel {
    public ObservableField<String> headerText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> noteText = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    private final HomePopupListener listener;
    private final Class screenClass;
    private LifecycleOwner lifecycleOwner;
    private BaseNavigator navigator;

    /**
     * Each argument goes to the field in the same position: image to headerText, title to
     * subtitleText, description to noteText and button to buttonText.
     */
    public HomePopupDialogViewModel(String image, String title, String description, String button,
                            HomePopupListener listener, Class screenClass) {
        headerText.set(image);
        subtitleText.set(title);
        noteText.set(description);
        buttonText.set(button);
        this.listener = listener;
        this.screenClass = screenClass;
    }

    /**
     * Positive maps to onActionClick and negative maps to onDismiss.
     */
    public void onPositiveClick() {
        listener.onActionClick();
    }

    public void onNegativeClick() {
        listener.onDismiss();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setNavigator(BaseNavigator navigator) {
        this.navigator = navigator;
    }
}
