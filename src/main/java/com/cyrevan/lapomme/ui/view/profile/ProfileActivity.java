/*
 * Hosts the account screen as an activity, binding profile_layout to ProfileViewModel through
 * setBinding. It reports the account menu title as its current page and turns back off, which
 * ProfileFragment leaves to its base class.
 */
package com.cyrevan.lapomme.ui.view.profile;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProfileLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class ProfileActivity extends BindingViewModelActivity<ProfileLayoutBinding, ProfileViewModel> implements ProfileView
{
    @Override
    public boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public String getCurrentPage()
    {
        return getString(R.string.menu_account);
    }

    @Override
    protected Class<ProfileViewModel> getViewModelClass()
    {
        return ProfileViewModel.class;
    }

    @Override
    protected void bindViewModel(final ProfileViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.profile_layout;
    }
}
