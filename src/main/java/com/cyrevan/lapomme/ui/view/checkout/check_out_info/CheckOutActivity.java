/*
 * Checkout-details screen as an activity. It binds the checkout layout to CheckOutViewModel and
 * turns off the toolbar. While loading it shows a placeholder layout with a stub margin of 1,
 * under the default activity title.
 */
package com.cyrevan.lapomme.ui.view.checkout.check_out_info;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CheckOutInfoBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class CheckOutActivity extends BindingViewModelActivity<CheckOutInfoBinding, CheckOutViewModel> implements CheckOutView {
    @Override
    public String getCurrentPage() {
        return getString(R.string.default_activity_title);
    }

    @Override
    protected Class<CheckOutViewModel> getViewModelClass() {
        return CheckOutViewModel.class;
    }

    @Override
    protected void bindViewModel(CheckOutViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }


    /**
     * Margin value for the base activity's stub handling; the fragment form does not override it.
     */
    @Override
    protected int getStubMargin() {
        return 1;
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.placeholder_check_out_info;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_out_layout;
    }
}
