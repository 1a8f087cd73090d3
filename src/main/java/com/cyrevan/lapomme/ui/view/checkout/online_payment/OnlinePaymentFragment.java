/*
 * Fragment host for the online payment screen, using the same layout and view model type as the
 * activity. It differs in two ways: it never passes a WebView to setupWebView, and it returns
 * false from isRetainState instead of keeping the base default.
 */
package com.cyrevan.lapomme.ui.view.checkout.online_payment;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.OnlinePaymentLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

/**
 * Checkout Online Payment Fragment
 */
public class OnlinePaymentFragment extends BaseFragment<OnlinePaymentLayoutBinding, OnlinePaymentViewModel>
        implements OnlinePaymentView {

    @Override
    protected Class<OnlinePaymentViewModel> getViewModelClass() {
        return OnlinePaymentViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    protected void bindViewModel(OnlinePaymentViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean isRetainState() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_payment_layout;
    }

}
