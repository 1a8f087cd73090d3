/*
 * Empty marker type for the view side of the contact screen.
 */
package com.cyrevan.lapomme.ui.view.contact_us;

public interface ContactUsView {
}
