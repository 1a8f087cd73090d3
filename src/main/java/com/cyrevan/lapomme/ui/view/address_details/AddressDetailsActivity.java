/*
 * Hosts the address edit form: it names AddressDetailsViewModel as the view model to create, binds
 * itself to it as the view, and inflates address_details_layout. It turns off the loading stub and
 * loading on start, so the form shows at once.
 */
package com.cyrevan.lapomme.ui.view.address_details;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.AddressDetailsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class AddressDetailsActivity
        extends BindingViewModelActivity<AddressDetailsLayoutBinding, AddressDetailsViewModel>
        implements AddressDetailsView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.address_details_page);
    }

    @Override
    protected Class<AddressDetailsViewModel> getViewModelClass() {
        return AddressDetailsViewModel.class;
    }

    @Override
    protected void bindViewModel(AddressDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return false;
    }

    @Override
    public boolean isLoadingOnStart() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_details_layout;
    }
}
