package com.cyrevan.lapomme.basket;

/**
 * Implemented by the basket view; receives menu taps from BasketViewModel.
 */
public interface BasketNavigator {
    void toggleDrawer();
}
