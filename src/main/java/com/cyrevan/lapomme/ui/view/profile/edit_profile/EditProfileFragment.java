/*
 * Fragment form of the profile edit screen, sharing EditProfileViewModel, the edit_profile layout
 * and the edit_profile title with EditProfileActivity. It passes itself to the view model through
 * setBinding as the EditProfileView. No bundle values reach the view model from here; the view
 * model fetches the user itself on resume.
 */
package com.cyrevan.lapomme.ui.view.profile.edit_profile;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.databinding.ActivityEditProfileBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class EditProfileFragment extends BaseFragment<ActivityEditProfileBinding, EditProfileViewModel>
        implements EditProfileView {
    @Override
    protected Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }

    @Override
    public void setupArguments(Bundle bundle) {
        if (bundle != null && bundle.size() == 0) {
        }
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
}
