/*
 * Fragment form of the order details screen, using the same layouts and view model as
 * OrderDetailsActivity: order_details_layout as the layout, order_details_stub as the content
 * layout with loading stubs on, and orderNavTitle as its page title. It binds itself to
 * OrderDetailsViewModel, which reads the order from the arguments on resume.
 */
package com.cyrevan.lapomme.ui.view.order_details;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrderDetailsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class OrderDetailsFragment
        extends BaseFragment<OrderDetailsLayoutBinding, OrderDetailsViewModel>
        implements OrderDetailsView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.orderNavTitle);
    }

    @Override
    protected Class<OrderDetailsViewModel> getViewModelClass() {
        return OrderDetailsViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {}
    }

    @Override
    protected void bindViewModel(OrderDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.order_details_stub;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_layout;
    }

}
