/*
 * Activity host for the online payment screen, whose view model extends the shared web-view view
 * model. Besides the usual wiring (layout, view model type, setBinding, no base toolbar), it hands
 * the layout's WebView to the view model when it is created.
 */
package com.cyrevan.lapomme.ui.view.checkout.online_payment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OnlinePaymentLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

/**
 * Checkout Online Payment Activity
 */
public class OnlinePaymentActivity extends BindingViewModelActivity<OnlinePaymentLayoutBinding, OnlinePaymentViewModel>
        implements OnlinePaymentView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, once per creation of the activity, and gives the view
        // model the bound WebView from the layout.
        getViewModel().setupWebView(getBinding().webView);
    }

    @Override
    protected Class<OnlinePaymentViewModel> getViewModelClass() {
        return OnlinePaymentViewModel.class;
    }

    @Override
    protected void bindViewModel(OnlinePaymentViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_payment_layout;
    }

}
