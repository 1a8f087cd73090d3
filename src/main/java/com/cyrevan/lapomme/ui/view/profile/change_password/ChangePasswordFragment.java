/*
 * Hosts the password change form as a fragment: it inflates change_password_layout, reports the
 * change password title as its page and hands itself to ChangePasswordViewModel, like
 * ChangePasswordActivity.
 */
package com.cyrevan.lapomme.ui.view.profile.change_password;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ChangePasswordLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordLayoutBinding, ChangePasswordViewModel> implements ChangePasswordView
{
    @Override
    public String getCurrentPage()
    {
        return getString(R.string.account_change_password);
    }

    @Override
    protected Class<ChangePasswordViewModel> getViewModelClass()
    {
        return ChangePasswordViewModel.class;
    }

    @Override
    public void setupArguments(Bundle data)
    {
        if (data != null && data.size() == 0) {}
    }

    @Override
    protected void bindViewModel(final ChangePasswordViewModel viewModel)
    {
        // Same hand-off as the activity's bindViewModel, with this fragment as the target.
        viewModel.setBinding(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.change_password_layout;
    }
}
