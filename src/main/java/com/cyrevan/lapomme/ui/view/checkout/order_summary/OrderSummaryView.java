package com.cyrevan.lapomme.ui.view.checkout.order_summary;

/**
 * Checkout Order Summary View
 */
public interface OrderSummaryView {
}
