/*
 * Empty marker type for the password form's hosts and its view model.
 */
package com.cyrevan.lapomme.ui.view.profile.change_password;

public interface ChangePasswordView
{
}
