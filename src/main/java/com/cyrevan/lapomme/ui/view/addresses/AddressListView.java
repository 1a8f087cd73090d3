/*
 * Marker interface that the address list view model is typed against.
 */
package com.cyrevan.lapomme.ui.view.addresses;

public interface AddressListView {
}
