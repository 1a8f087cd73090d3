/*
 * Empty marker type for the account screen's hosts and ProfileViewModel.
 */
package com.cyrevan.lapomme.ui.view.profile;

public interface ProfileView
{
}
