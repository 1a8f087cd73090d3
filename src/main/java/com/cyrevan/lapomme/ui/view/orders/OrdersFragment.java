/*
 * Fragment form of the orders screen. It returns the same layout, stub layout, title and
 * empty-state message as OrdersActivity and binds itself to OrdersViewModel the same way. It
 * differs only in the BaseFragment hook names, such as createDefaultState and getContentLayoutId.
 */
package com.cyrevan.lapomme.ui.view.orders;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrdersBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public class OrdersFragment extends BaseFragment<OrdersBinding, OrdersViewModel> implements OrdersView {

    @Override
    public int getLayoutId() {
        return R.layout.orders_layout;
    }

    @Override
    protected ToolbarMessage createDefaultState() {
        // The empty-state action goes through the view model's goToMain, as in the activity.
        return new ToolbarMessage(R.drawable.ic_orders_empty_state, R.string.message_no_orders_short, R.string.message_no_orders_long, R.string.action_start_shopping, () -> getViewModel().goToMain());
    }

    @Override
    protected Class<OrdersViewModel> getViewModelClass() {
        return OrdersViewModel.class;
    }

    @Override
    public void setupArguments(Bundle args) {
        if (args != null && args.size() == 0) {}
    }

    @Override
    protected void bindViewModel(OrdersViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_orders_stub;
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.toolbar_title_orders);
    }
}
