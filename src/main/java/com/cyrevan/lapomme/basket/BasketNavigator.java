package com.cyrevan.lapomme.basket;

/**
 * Implemented by the basket view; receives checkout taps from BasketViewModel.
 */
public interface BasketNavigator {
    void onCheckout();
}
