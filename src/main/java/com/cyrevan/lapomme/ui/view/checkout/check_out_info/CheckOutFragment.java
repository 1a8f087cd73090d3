/*
 * Fragment form of the checkout-details screen. It has the same layout, binding and view model as
 * CheckOutActivity, plus a placeholder content layout for loading.
 */
package com.cyrevan.lapomme.ui.view.checkout.check_out_info;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CheckOutInfoBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class CheckOutFragment extends BaseFragment<CheckOutInfoBinding, CheckOutViewModel> implements CheckOutView {
    @Override
    public String getCurrentPage() {
        return getString(R.string.default_activity_title);
    }

    @Override
    protected Class<CheckOutViewModel> getViewModelClass() {
        return CheckOutViewModel.class;
    }

    /**
     * Returns on null or empty bundles without reading a key; the view model reads its own
     * arguments in submit.
     */
    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments == null) return;
        if (arguments.size() == 0) return;
    }

    @Override
    protected void bindViewModel(CheckOutViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.placeholder_check_out_info;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_out_layout;
    }
}
