/*
 * Plugs the sign-in form into the shared binding activity. It names SignInViewModel as the model
 * class, authorization_layout as the layout and the sign_in string as the current page, and it
 * passes itself to the model as its AuthorizationView.
 */
package com.cyrevan.lapomme.ui.view.authorization;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.AuthorizationLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel;

/**
 * Sign-in screen, opened from the drawer and, for result 100, from the login gates. On success the
 * view model finishes it with RESULT_OK.
 */
public class AuthorizationActivity extends BindingViewModelActivity<AuthorizationLayoutBinding, SignInViewModel> implements AuthorizationView {

    @Override
    protected Class<SignInViewModel> getViewModelClass() {
        return SignInViewModel.class;
    }

    @Override
    protected void bindViewModel(SignInViewModel viewModel) {
        // setBinding receives this activity, typed through the AuthorizationView interface it
        // implements.
        viewModel.setBinding(this);
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.sign_in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.authorization_layout;
    }
}
