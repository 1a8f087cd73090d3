/*
 * Fragment form of the profile display screen, sharing ProfileInfoViewModel, the profile_info
 * layout and the profile title with ProfileInfoActivity. It passes itself to the view model
 * through setBinding as the ProfileInfoView. No bundle values are forwarded to the view model,
 * which loads the user itself on resume.
 */
package com.cyrevan.lapomme.ui.view.profile.profile_info;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.databinding.ActivityProfileInfoBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class ProfileInfoFragment extends BaseFragment<ActivityProfileInfoBinding, ProfileInfoViewModel>
        implements ProfileInfoView {
    @Override
    protected Class<ProfileInfoViewModel> getViewModelClass() {
        return ProfileInfoViewModel.class;
    }

    @Override
    public void setupArguments(Bundle bundle) {
        if (bundle != null && bundle.size() == 0) {
        }
    }

    @Override
    protected void bindViewModel(ProfileInfoViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.profile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_info_layout;
    }
}
