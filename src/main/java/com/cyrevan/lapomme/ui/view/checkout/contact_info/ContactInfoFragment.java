/*
 * Fragment host for the same contact-info screen. It uses the same layout and view model type as
 * ContactInfoActivity and registers itself through setBinding, but it keeps the base fragment's
 * defaults for toolbar and state handling because it overrides neither.
 */
package com.cyrevan.lapomme.ui.view.checkout.contact_info;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ContactInfoLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

/**
 * Checkout Contact Info Fragment
 */
public class ContactInfoFragment extends BaseFragment<ContactInfoLayoutBinding, ContactInfoViewModel>
        implements ContactInfoView {

    @Override
    protected Class<ContactInfoViewModel> getViewModelClass() {
        return ContactInfoViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    protected void bindViewModel(ContactInfoViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_info_layout;
    }

}
