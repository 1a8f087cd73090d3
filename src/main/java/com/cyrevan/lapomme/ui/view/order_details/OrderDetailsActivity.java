/*
 * Activity form of the order details screen: it inflates order_details_layout with the
 * order_details_stub stub and a loading stub, takes its page title from orderNavTitle, and binds
 * an OrderDetailsViewModel, which does the loading and filling of fields.
 */
package com.cyrevan.lapomme.ui.view.order_details;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrderDetailsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class OrderDetailsActivity
        extends BindingViewModelActivity<OrderDetailsLayoutBinding, OrderDetailsViewModel>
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
    protected void bindViewModel(OrderDetailsViewModel viewModel) {
        // Passes itself as the OrderDetailsView that the view model is typed on.
        viewModel.setBinding(this);
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.order_details_stub;
    }

    @Override
    public boolean isFullScreenDisabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_layout;
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

}
