/*
 * Marker interface with no methods; OrderDetailsViewModel is typed on it.
 */
package com.cyrevan.lapomme.ui.view.order_details;

public interface OrderDetailsView {}
