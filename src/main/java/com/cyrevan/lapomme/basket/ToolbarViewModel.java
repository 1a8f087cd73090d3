/*
 * Holds the observable toolbar state that a layout binds to: the title, badge count, action label
 * and visibility flags. On every resume it recomputes the title, elevation, offline layout and
 * button flags from BaseViewModel queries. It also starts copying the repository's basket count
 * into badgeCount. Taps leave through three routes: back and basket use BaseViewModel navigation,
 * the menu goes to the ToolbarNavigator returned by getBinding(), and the action button runs the
 * callback stored by showActionMessage.
 */
package com.cyrevan.lapomme.basket;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import app.strings.StringDecoder;

import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;

public class ToolbarViewModel extends BaseViewModel<ToolbarNavigator> implements View.OnClickListener {

    /**
     * Defaults until the first onResume: elevation, back button and offline layout are shown; the
     * menu button, action button and title text are hidden.
     */
    public ObservableBoolean elevated = new ObservableBoolean(true), showMenuButton = new ObservableBoolean(false),
            showBackButton = new ObservableBoolean(true), showActionButton = new ObservableBoolean(false), showOfflineLayout = new ObservableBoolean(true),
            hasTitle = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(StringDecoder.decodeString(325));
    public ObservableInt badgeCount = new ObservableInt(0);
    public ObservableField<String> actionLabel = new ObservableField<>(StringDecoder.decodeString(326));

    private Action actionCallback;
    /**
     * Points at this model, so anything bound to clickListener ends up in onClick and runs the
     * stored action callback.
     */
    public View.OnClickListener clickListener = this;

    public ToolbarViewModel(Class screenClass) {
        super(screenClass);
    }

    /**
     * Copies the repository's basket count into badgeCount, tied to the lifecycle owner.
     */
    private void observeBadgeCount() {

        getRepository().getBasketCount().observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                badgeCount.set(count);
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();

        String pageTitle = getCurrentPage();

        // Elevation is on only for users who are not guests.
        elevated.set(isNotGuestUser());
        // Arguments are matched by position: isOffline() sets showOfflineLayout, hasDrawer() sets
        // showMenuButton and showsBackButton() sets showBackButton.
        setupToolbar(pageTitle, isOffline(), hasDrawer(), showsBackButton());
        observeBadgeCount();
    }

    public void onBackClicked() {
        navigateBack();
    }

    public void openBasket() {
        navigateTo(BasketActivity.class, null);
    }

    public void onMenuClicked() {
        getBinding().toggleDrawer();
    }

    @Override
    public void setupToolbar(String pageTitle, boolean offline, boolean menuButton, boolean backButton) {
        title.set(pageTitle);
        // The title text shows only when the page title is non-empty; null counts as empty.
        hasTitle.set(!TextUtils.isEmpty(pageTitle));
        showMenuButton.set(menuButton);
        showOfflineLayout.set(offline);
        showBackButton.set(backButton);
    }

    @Override
    public void setTitle(String title) {
        // Changes only title; hasTitle keeps the value that setupToolbar last computed.
        this.title.set(title);
    }

    /**
     * Taps do nothing until showActionMessage has supplied a callback.
     */
    @Override
    public void onClick(View v) {

        if (actionCallback != null) {
            actionCallback.execute();
        }
    }

    /**
     * Later calls replace the label and the callback; nothing here sets showActionButton back to
     * false, so once shown the button stays shown.
     */
    @Override
    public void showActionMessage(String label, Action callback) {
        actionLabel.set(label);
        actionCallback = callback;

        showActionButton.set(true);
    }
}
