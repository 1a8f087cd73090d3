/*
 * Fragment host for the order summary step, matching the activity in layout, view model and title.
 * Back presses arrive through handleBack instead of a navigation click and end in the same
 * onBackPressed, which goes to the main screen once an order is placed and otherwise finishes.
 */
package com.cyrevan.lapomme.ui.view.checkout.order_summary;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrderSummaryLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

/**
 * Checkout Order Summary Fragment
 */
public class OrderSummaryFragment extends BaseFragment<OrderSummaryLayoutBinding, OrderSummaryViewModel>
        implements OrderSummaryView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.checkout_and_pay);
    }

    @Override
    public void handleBack() {
        getViewModel().onBackPressed();
    }

    @Override
    protected Class<OrderSummaryViewModel> getViewModelClass() {
        return OrderSummaryViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    protected void bindViewModel(OrderSummaryViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_summary_layout;
    }

}
