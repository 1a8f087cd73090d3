/*
 * Hosts the password change form as an activity, binding change_password_layout to
 * ChangePasswordViewModel through setBinding, titling the page with the change password string and
 * turning back off.
 */
package com.cyrevan.lapomme.ui.view.profile.change_password;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ChangePasswordLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class ChangePasswordActivity extends BindingViewModelActivity<ChangePasswordLayoutBinding, ChangePasswordViewModel> implements ChangePasswordView
{
    @Override
    protected Class<ChangePasswordViewModel> getViewModelClass()
    {
        return ChangePasswordViewModel.class;
    }

    @Override
    protected void bindViewModel(final ChangePasswordViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    @Override
    public String getCurrentPage()
    {
        return getString(R.string.account_change_password);
    }

    /**
     * ChangePasswordFragment has no such override and keeps its base class's value.
     */
    @Override
    public boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.change_password_layout;
    }
}
