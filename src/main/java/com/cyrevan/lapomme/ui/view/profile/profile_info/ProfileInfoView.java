package com.cyrevan.lapomme.ui.view.profile.profile_info;

/**
 * Declares no methods; it only types the host given to setBinding.
 */
public interface ProfileInfoView {


}
