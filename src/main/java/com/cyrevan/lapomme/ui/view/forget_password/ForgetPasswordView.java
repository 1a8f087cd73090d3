/*
 * Empty marker type for the view side of the password reset screen.
 */
package com.cyrevan.lapomme.ui.view.forget_password;

public interface ForgetPasswordView {
}
