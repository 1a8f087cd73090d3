/*
 * Gives the shared binding activity base what the contact screen needs: the view model class to
 * create, the contact_us_layout resource and a disabled back option. bindViewModel then hands this
 * activity to the model.
 */
package com.cyrevan.lapomme.ui.view.contact_us;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ActivityContactUsBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

/**
 * Contact screen whose buttons call into ContactUsViewModel; the model gets this activity through
 * setBinding in bindViewModel.
 */
public class ContactUsActivity extends BindingViewModelActivity<ActivityContactUsBinding, ContactUsViewModel> implements ContactUsView {

    @Override
    protected Class<ContactUsViewModel> getViewModelClass() {
        return ContactUsViewModel.class;
    }

    @Override
    protected void bindViewModel(ContactUsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * Reports back navigation as off for this screen.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_us_layout;
    }
}
