/*
 * Activity host for the order summary step. It supplies the layout, the view model type and
 * setBinding like the other checkout screens, takes its page title from checkout_and_pay, and
 * routes navigation clicks to the view model's onBackPressed, so a placed order sends the user to
 * the main screen instead of back.
 */
package com.cyrevan.lapomme.ui.view.checkout.order_summary;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OrderSummaryLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

/**
 * Checkout Order Summary Activity
 */
public class OrderSummaryActivity extends BindingViewModelActivity<OrderSummaryLayoutBinding, OrderSummaryViewModel>
        implements OrderSummaryView {

    @Override
    public String getCurrentPage() {
        return getString(R.string.checkout_and_pay);
    }

    @Override
    public void onNavigationClick() {
        // The boolean result is not used; the view model itself either finishes the screen or
        // navigates to the main screen.
        getViewModel().onBackPressed();
    }

    @Override
    protected Class<OrderSummaryViewModel> getViewModelClass() {
        return OrderSummaryViewModel.class;
    }

    @Override
    protected void bindViewModel(OrderSummaryViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasToolbar() {
        // No toolbar of the base activity; the title comes from getCurrentPage.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_summary_layout;
    }

}
