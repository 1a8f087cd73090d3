/*
 * Shows the orders list as a full activity. Its overrides return the orders layout, a loading stub
 * layout, the toolbar title and the empty-state message. bindViewModel hands the activity to
 * OrdersViewModel, which does the fetching and fills the list.
 */
package com.cyrevan.lapomme.ui.view.orders;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrdersBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public class OrdersActivity extends BindingViewModelActivity<OrdersBinding, OrdersViewModel> implements OrdersView {

    @Override
    protected ToolbarMessage createScreenState() {
        // Empty state for when there are no orders. Its action calls goToMain, which starts
        // MainActivity as the new root.
        return new ToolbarMessage(R.drawable.ic_orders_empty_state, R.string.message_no_orders_short, R.string.message_no_orders_long, R.string.action_start_shopping, () -> getViewModel().goToMain());
    }

    @Override
    public int getLayoutId() {
        return R.layout.orders_layout;
    }

    @Override
    protected Class<OrdersViewModel> getViewModelClass() {
        return OrdersViewModel.class;
    }

    @Override
    protected void bindViewModel(OrdersViewModel viewModel) {
        // Passing the activity lets the view model reach it through the OrdersView type it is
        // declared with.
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.layout_orders_stub;
    }

    @Override
    public boolean isFullScreenDisabled() {
        return false;
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.toolbar_title_orders);
    }
}
