/*
 * Empty view contract that the confirmation activity implements for its view model.
 */
package com.cyrevan.lapomme.ui.view.forget_password.confirmation;

public interface ForgetPasswordConfirmationView {
}
