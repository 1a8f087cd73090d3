/*
 * Shows the same basket screen as a fragment, with the same layouts, page name, empty-basket
 * message and view model as BasketActivity. The only differences are the base-class hooks it
 * overrides and its use of the host activity and context for the keyboard. It registers itself
 * with BasketViewModel as the BasketView, and the view model calls back into it to open or close
 * the promo keyboard.
 */
package com.cyrevan.lapomme.ui.view.basket;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.BasketBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;
import com.cyrevan.lapomme.util.AppUtils;

public class BasketFragment extends BaseFragment<BasketBinding, BasketViewModel> implements BasketView {
    @Override
    protected ToolbarMessage createDefaultState() {
        // The action runs only when the button is tapped. It goes through getViewModel, so the
        // view model is fetched at that moment.
        return new ToolbarMessage(R.drawable.ic_back, R.string.yOurbasket, R.string.noproducts, R.string.start_shop, () ->getViewModel().goToMain());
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
    public int getContentLayoutId() {
        return R.layout.basket_stub;
    }

    @Override
    protected void bindViewModel(BasketViewModel viewModel) {
        // The view model calls back through this binding to run setPromoKeyboardHidden.
        viewModel.setBinding(this);
    }


    @Override
    public void setupArguments(Bundle bundle) {
        if (bundle != null && bundle.size() == 0) {
        }
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    /**
     * A fragment is not a Context, so the keyboard is hidden through the host activity and shown
     * through getContext. Either call depends on the fragment being attached.
     */
    @Override
    public void setPromoKeyboardHidden(boolean hidden) {
        if (hidden) {
            AppUtils.hideKeyboardFromActivity(getActivity());
            getBinding().promoCodeInput.clearFocus();
        } else {
            getBinding().promoCodeInput.requestFocus();
            AppUtils.showKeyboard(getContext(), getBinding().promoCodeInput);
        }
    }
}
