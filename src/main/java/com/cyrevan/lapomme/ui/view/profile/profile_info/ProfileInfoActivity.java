/*
 * Hosts the profile display screen as an activity. It names ProfileInfoViewModel as its view model
 * class and passes itself to that view model through setBinding as the ProfileInfoView. It
 * supplies the profile_info layout and profile title, and it reports that it is not the home
 * screen.
 */
package com.cyrevan.lapomme.ui.view.profile.profile_info;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.databinding.ActivityProfileInfoBinding;
import com.cyrevan.lapomme.ui.base.BaseActivity;

public class ProfileInfoActivity extends BaseActivity<ActivityProfileInfoBinding, ProfileInfoViewModel> implements ProfileInfoView {

    @Override
    protected Class<ProfileInfoViewModel> getViewModelClass() {
        return ProfileInfoViewModel.class;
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

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
