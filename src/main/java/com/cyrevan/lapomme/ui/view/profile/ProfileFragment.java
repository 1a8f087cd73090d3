/*
 * Hosts the account screen as a fragment: it inflates profile_layout, reports the account menu
 * title as its page and passes itself to ProfileViewModel. It matches ProfileActivity except that
 * it keeps the base class's isBackEnabled.
 */
package com.cyrevan.lapomme.ui.view.profile;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProfileLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class ProfileFragment extends BaseFragment<ProfileLayoutBinding, ProfileViewModel> implements ProfileView
{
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
    public void setupArguments(Bundle data)
    {
        if (data != null && data.size() == 0) {}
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
