/*
 * Hosts the profile edit screen as an activity. It names EditProfileViewModel as its view model
 * class and hands itself to that view model through setBinding as the EditProfileView. It supplies
 * the edit_profile layout and page title, and it reports that it is not the home screen.
 */
package com.cyrevan.lapomme.ui.view.profile.edit_profile;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.databinding.ActivityEditProfileBinding;
import com.cyrevan.lapomme.ui.base.BaseActivity;

public class EditProfileActivity extends BaseActivity<ActivityEditProfileBinding, EditProfileViewModel> implements EditProfileView {

    @Override
    protected Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }

    @Override
    protected void bindViewModel(EditProfileViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.edit_profile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_profile_layout;
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

}
