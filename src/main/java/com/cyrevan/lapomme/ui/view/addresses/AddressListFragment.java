/*
 * Shows the address list as a fragment, sharing AddressListViewModel and both layouts with
 * AddressListActivity. It binds itself to the view model as the view, reports the list page name
 * from resources, and turns on loading stubs with layout_address_list as their content layout.
 */
package com.cyrevan.lapomme.ui.view.addresses;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.AddressListLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class AddressListFragment
        extends BaseFragment<AddressListLayoutBinding, AddressListViewModel>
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
    public void setupArguments(Bundle args) {
        if (args != null && args.size() == 0) {

        }
    }

    @Override
    protected void bindViewModel(AddressListViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_address_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_list_layout;
    }


}
