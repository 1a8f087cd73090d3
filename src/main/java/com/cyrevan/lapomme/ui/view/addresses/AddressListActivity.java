/*
 * Hosts the address list as an activity: it names AddressListViewModel as its view model, binds
 * itself as the view and uses address_list_layout with a loading stub whose content is
 * layout_address_list. Loading is off at start; the view model calls showLoading itself when it
 * fetches addresses.
 */
package com.cyrevan.lapomme.ui.view.addresses;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.AddressListLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class AddressListActivity extends BindingViewModelActivity<AddressListLayoutBinding, AddressListViewModel>
        implements AddressListView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.address_list_page);
    }

    @Override
    protected Class<AddressListViewModel> getViewModelClass() {
        return AddressListViewModel.class;
    }

    @Override
    protected void bindViewModel(AddressListViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.layout_address_list;
    }

    @Override
    public boolean isLoadingOnStart() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_list_layout;
    }
}
