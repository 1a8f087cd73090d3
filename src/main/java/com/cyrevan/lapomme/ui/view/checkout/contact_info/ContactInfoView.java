package com.cyrevan.lapomme.ui.view.checkout.contact_info;

/**
 * Checkout Contact Info View
 */
public interface ContactInfoView {
}
