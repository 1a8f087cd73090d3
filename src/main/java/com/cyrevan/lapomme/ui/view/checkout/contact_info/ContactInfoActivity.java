/*
 * Hosts the checkout contact-info screen as an activity. It names ContactInfoViewModel as its view
 * model type, inflates contact_info_layout, turns off the base toolbar and registers itself with
 * the view model through setBinding.
 */
package com.cyrevan.lapomme.ui.view.checkout.contact_info;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ContactInfoLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

/**
 * Checkout Contact Info Activity
 */
public class ContactInfoActivity extends BindingViewModelActivity<ContactInfoLayoutBinding, ContactInfoViewModel>
        implements ContactInfoView {

    @Override
    protected Class<ContactInfoViewModel> getViewModelClass() {
        return ContactInfoViewModel.class;
    }

    @Override
    protected void bindViewModel(ContactInfoViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_info_layout;
    }

}
