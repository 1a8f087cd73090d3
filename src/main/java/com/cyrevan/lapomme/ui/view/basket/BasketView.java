/*
 * Lets the basket view model ask its screen to show or hide the promo keyboard.
 */
package com.cyrevan.lapomme.ui.view.basket;

public interface BasketView {
    void setPromoKeyboardHidden(boolean hidden);
}
