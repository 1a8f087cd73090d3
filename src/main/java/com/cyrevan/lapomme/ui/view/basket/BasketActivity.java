/*
 * Shows the basket screen as an activity. It gives the base class the layouts, the page name and
 * the empty-basket toolbar message, and binds itself to BasketViewModel as its BasketView. The
 * view model then uses that link to ask for the promo-code keyboard to open or close.
 */
package com.cyrevan.lapomme.ui.view.basket;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.BasketBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;
import com.cyrevan.lapomme.util.AppUtils;

public class BasketActivity extends BindingViewModelActivity<BasketBinding, BasketViewModel> implements BasketView {
    @Override
    protected ToolbarMessage createScreenState() {
        // The empty-basket message's button calls back into the view model's goToMain, which opens
        // MainActivity.
        return new ToolbarMessage(R.drawable.ic_back, R.string.yOurbasket, R.string.noproducts, R.string.start_shop, () -> getViewModel().goToMain());
    }

    @Override
    public boolean isRetainState() {
        return false;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.basket_stub;
    }

    @Override
    public int getLayoutId() {
        return R.layout.basket_layout;
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.page_basket);
    }

    @Override
    protected Class<BasketViewModel> getViewModelClass() {
        return BasketViewModel.class;
    }

    @Override
    protected void bindViewModel(BasketViewModel viewModel) {
        // Hands this activity to the view model, so that its calls to setPromoKeyboardHidden reach
        // the method below.
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public void setPromoKeyboardHidden(boolean hidden) {
        // Hiding closes the keyboard before dropping focus. Showing takes focus first, so the
        // keyboard opens for the promo field.
        if (hidden) {
            AppUtils.hideKeyboardFromActivity(this);
            getBinding().promoCodeInput.clearFocus();
        } else {
            getBinding().promoCodeInput.requestFocus();
            AppUtils.showKeyboard(this, getBinding().promoCodeInput);
        }
    }
}
