/*
 * Shows product details as a full activity and implements ProductDetailsView, so the view model
 * can move focus and the keyboard to and from the note field. The other overrides return layout
 * ids and flags for the BindingViewModelActivity base. The activity serves as its own Context.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import android.content.Context;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProductDetailsBindingBase;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.util.AppUtils;

public class ProductDetailsActivity extends BindingViewModelActivity<ProductDetailsBindingBase, ProductDetailsViewModel> implements ProductDetailsView {

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.layout_product_details_stub;
    }

    @Override
    protected int getStubMargin() {
        return 1;
    }

    @Override
    protected Class<ProductDetailsViewModel> getViewModelClass() {
        return ProductDetailsViewModel.class;
    }

    @Override
    protected void bindViewModel(ProductDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * Order matters: focus is requested before the keyboard is shown, so the keyboard opens for a
     * field that already has focus. On the way out the keyboard is hidden before focus is cleared.
     */
    @Override
    public void setInputFocus(boolean active) {
        if (!active) {
            AppUtils.hideKeyboard(this, getBinding().noteInput);
            getBinding().noteInput.clearFocus();
        } else {
            getBinding().noteInput.requestFocus();
            AppUtils.showKeyboard(this, getBinding().noteInput);
        }
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_details_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean usesActivityViewModel() {
        return false;
    }
}
