/*
 * Sets up the forget-password confirmation screen as a data-bound activity, giving its base class
 * the layout, the view-model class and whether a toolbar is shown.
 */
package com.cyrevan.lapomme.ui.view.forget_password.confirmation;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ForgetPasswordConfirmationLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class ForgetPasswordConfirmationActivity extends BindingViewModelActivity<ForgetPasswordConfirmationLayoutBinding, ForgetPasswordConfirmationViewModel> implements ForgetPasswordConfirmationView {

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_confirmation_layout;
    }

    @Override
    protected Class<ForgetPasswordConfirmationViewModel> getViewModelClass() {
        return ForgetPasswordConfirmationViewModel.class;
    }

    @Override
    protected void bindViewModel(ForgetPasswordConfirmationViewModel viewModel) {
        // The activity itself is passed in as the view, through the empty view interface it
        // implements.
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
