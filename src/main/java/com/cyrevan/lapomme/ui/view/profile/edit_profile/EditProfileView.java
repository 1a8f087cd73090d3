package com.cyrevan.lapomme.ui.view.profile.edit_profile;

/**
 * Declares no methods; it only types the host given to setBinding.
 */
public interface EditProfileView {
}
