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

public class BasketViewModel extends BaseViewModel<BasketNavigator> implements View.OnClickListener {

    public ObservableBoolean showCheckoutButton = new ObservableBoolean(true), showSpinner = new ObservableBoolean(false),
            showSummary = new ObservableBoolean(true), showActionButton = new ObservableBoolean(false), showDelivery = new ObservableBoolean(true),
            hasSubtitle = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(StringDecoder.decodeString(325));
    public ObservableInt badgeCount = new ObservableInt(0);
    public ObservableField<String> actionLabel = new ObservableField<>(StringDecoder.decodeString(326));

    private Action actionCallback;
    public View.OnClickListener clickListener = this;

    public BasketViewModel(Class viewModel) {
        super(viewModel);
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

        String summary = getCurrentPage();

        showCheckoutButton.set(isNotGuestUser());
        // Arguments are matched by position: isOffline() sets showDelivery, hasDrawer() sets
        // showSpinner and showsBackButton() sets showSummary.
        setupToolbar(summary, isOffline(), hasDrawer(), showsBackButton());
        observeBadgeCount();
    }

    public void requestHideProgress() {
        navigateBack();
    }

    public void openBasket() {
        navigateTo(BasketActivity.class, null);
    }

    public void onCheckoutClicked() {
        getBinding().onCheckout();
    }

    @Override
    public void setupToolbar(String summary, boolean hasCart, boolean isGuest, boolean isActive) {
        title.set(summary);
        // The subtitle shows only when the summary is non-empty; null counts as empty.
        hasSubtitle.set(!TextUtils.isEmpty(summary));
        showSpinner.set(isGuest);
        showDelivery.set(hasCart);
        showSummary.set(isActive);
    }

    @Override
    public void setTitle(String title) {
        this.title.set(title);
    }

    /**
     * Taps do nothing until setAction has supplied a callback.
     */
    @Override
    public void onClick(View v) {

        if (actionCallback != null) {
            actionCallback.execute();
        }
    }

    @Override
    public void showActionMessage(String label, Action callback) {
        actionLabel.set(label);
        actionCallback = callback;

        showActionButton.set(true);
    }
}
