/*
 * Marker interface that the address details view model is typed against.
 */
package com.cyrevan.lapomme.ui.view.address_details;

public interface AddressDetailsView {
}
