/*
 * Fragment form of the product details screen, with the same layouts and the same note-field focus
 * handling as ProductDetailsActivity. From onStart until onPause it sets FLAG_LAYOUT_NO_LIMITS on
 * the host activity's window. It clears the flag on pause, so the host goes back to a normal
 * window layout.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import android.os.Bundle;
import android.view.WindowManager;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProductDetailsBindingBase;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.util.AppUtils;

public class ProductDetailsFragment extends BaseFragment<ProductDetailsBindingBase, ProductDetailsViewModel> implements ProductDetailsView {

    @Override
    public void onPause() {
        getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onPause();
    }

    @Override
    public void onStart() {
        // setFlags with the same value and mask turns on only this flag and leaves the window's
        // other flags as they were.
        getHostActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onStart();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_product_details_stub;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_details_layout;
    }

    @Override
    protected Class<ProductDetailsViewModel> getViewModelClass() {
        return ProductDetailsViewModel.class;
    }

    @Override
    protected int getStateVariableId() {
        return 1;
    }

    @Override
    protected boolean usesViewModel() {
        return false;
    }

    @Override
    public void setupArguments(Bundle args) {
        if (args != null && args.size() == 0) {}
    }

    @Override
    protected void bindViewModel(ProductDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    /**
     * Uses the fragment's Context for the keyboard calls, where the activity passes itself.
     */
    @Override
    public void setInputFocus(boolean active) {
        if (!active) {
            AppUtils.hideKeyboard(getContext(), getBinding().noteInput);
            getBinding().noteInput.clearFocus();
        } else {
            getBinding().noteInput.requestFocus();
            AppUtils.showKeyboard(getContext(), getBinding().noteInput);
        }
    }
}
