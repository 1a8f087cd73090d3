/*
 * Declares the screen-side operations that BaseViewModel forwards to: navigation to
 * BindingViewModelActivity screens or navigation-graph ids, result delivery, toolbar setup,
 * messages and dialogs, permission checks and requests, and outside intents for phone, email, URL
 * and map. A view model holds one implementation, set through setNavigator, and most of its
 * helpers call straight into it. The navigator must therefore be set before any of those helpers
 * run.
 */
package com.cyrevan.lapomme.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IdRes;

import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel;

import java.util.Calendar;

public interface BaseNavigator {
    int getContainerId();

    /**
     * BaseViewModel.dispatchResult passes getContainerId() as id and its own fragment id as
     * requestCode, so id names the container rather than a screen.
     */
    void dispatchFragmentResult(int id, int requestCode, Bundle result);

    boolean showsBackButton();

    void showDatePicker(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar minCalendar);

    void navigateForResult(Class<? extends BindingViewModelActivity> destination,
                           int requestCode, Bundle result);

    boolean hasDrawer();

    void navigateTo(Class<? extends BindingViewModelActivity> destination, Bundle result);

    void navigateToId(@IdRes int id, Bundle args);

    /**
     * BaseViewModel.showMessage always passes Snackbar.LENGTH_LONG as the duration.
     */
    void showMessage(String message, int duration);

    void showActionMessage(String text, Action callback);

    void showMessageWithTitle(String title, String text);

    void setupToolbar(String title, boolean offline, boolean menuButton, boolean backButton);

    void requestPermissions(String[] permissions, int requestCode);

    void setToolbarElevated(boolean elevated);

    boolean isSettingEnabled(Context context);

    boolean isNotGuestUser();

    void setActionButtonVisible(boolean visible);

    void showConfirmation(ConfirmationDialogViewModel dialog, String tag);

    String getCurrentPage();

    void requestPermissions(String[] permissions);

    void setSubtitle(String subtitle);

    void hideKeyboard();

    void showHomePopup(HomePopupDialogViewModel dialog, String tag);

    boolean hasPermission(String permission);

    boolean isOffline();

    void showToast(String message);

    void replaceWith(Class<? extends BindingViewModelActivity> destination, Bundle result);

    /**
     * BaseViewModel.navigateBackTo passes getContainerId() as requestCode and the caller's id as
     * resultCode.
     */
    void navigateBackTo(int requestCode, int resultCode, Bundle result);

    void setTitle(String title);

    void finish();

    void showError(String value);

    void showDialogMessage(String title, String message);

    void onNavigationClick();

    void dismissDialog();

    void showNotification(String text);

    /**
     * Reached from BaseViewModel.navigateIfAllowed, and only while that view model's
     * ignoreNavigation flag is false.
     */
    void openScreenClearing(Class<? extends BindingViewModelActivity> baseActivityClass, Bundle result);

    void popBackStackTo(String title);

    void finishWithResult(int resultCode, Bundle data);

    void callPhone(String phoneNumber);

    void sendEmail(String[] emailAddress);

    void openUrl(String url);

    void openMap(String latitude, String longitude);

    /**
     * Backs BaseViewModel.getArguments, which restoreState reads on resume to find a saved
     * navigation target.
     */
    Bundle getScreenArguments();
}
