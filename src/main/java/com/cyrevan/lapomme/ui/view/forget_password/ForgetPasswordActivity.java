/*
 * Hosts the password reset request screen. It gives the binding activity base
 * ForgetPasswordViewModel as its model class, forget_password_layout as its layout and the reset
 * page name, and passes itself to the model in bindViewModel.
 */
package com.cyrevan.lapomme.ui.view.forget_password;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ForgetPasswordLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class ForgetPasswordActivity extends BindingViewModelActivity<ForgetPasswordLayoutBinding, ForgetPasswordViewModel> implements ForgetPasswordView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.text_forgot_password_page);
    }

    @Override
    protected Class<ForgetPasswordViewModel> getViewModelClass() {
        return ForgetPasswordViewModel.class;
    }

    @Override
    protected void bindViewModel(ForgetPasswordViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * The back option is off for this screen.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_layout;
    }
}
