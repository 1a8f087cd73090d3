/*
 * Hosts the products screen as a fragment, giving the base fragment the same layout, content view,
 * stubs and view model class as ProductsActivity, and handing itself to ProductsViewModel in
 * bindViewModel.
 */
package com.cyrevan.lapomme.ui.view.products;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProductsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

/**
 * Fragment form of the products screen. It inflates the same products_layout layout and stubs as
 * ProductsActivity.
 */
public class ProductsFragment extends BaseFragment<ProductsLayoutBinding, ProductsViewModel> implements ProductsView
{
    @Override
    protected View getContentView()
    {
        return getBinding().content;
    }

    @Override
    protected ViewStubProxy getLoadingStub()
    {
        return getBinding().loadingStub;
    }

    @Override
    protected ViewStubProxy getEmptyStub()
    {
        return getBinding().emptyStub;
    }

    @Override
    protected Class<ProductsViewModel> getViewModelClass()
    {
        return ProductsViewModel.class;
    }

    @Override
    public void setupArguments(Bundle data)
    {
        if (data != null && data.size() == 0) {}
    }

    @Override
    protected void bindViewModel(final ProductsViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    /**
     * This is the same recycler item resource that the activity returns from getStubLayoutId,
     * supplied here as the content layout id.
     */
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.view_stub_recycler_view_item;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.products_layout;
    }

    /**
     * Returns true like the activity's hasLoadingStub, so both hosts declare the loading stub in
     * use.
     */
    @Override
    public boolean usesLoadingStubs()
    {
        return true;
    }
}
