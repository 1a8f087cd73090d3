/*
 * Marker interface for the checkout view model's view; no methods.
 */
package com.cyrevan.lapomme.ui.view.checkout.check_out_info;

public interface CheckOutView {
}
