/*
 * Hosts the products screen as an activity: it gives the base class products_layout, the binding's
 * content view, two stubs and the ProductsViewModel class, and the view model receives this
 * activity through setBinding in bindViewModel.
 */
package com.cyrevan.lapomme.ui.view.products;

import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ProductsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

/**
 * Activity host of the products screen. It shares products_layout, its stubs and
 * ProductsViewModel with ProductsFragment, so layout changes affect both.
 */
public class ProductsActivity extends BindingViewModelActivity<ProductsLayoutBinding, ProductsViewModel> implements ProductsView
{
    @Override
    protected View getContentView()
    {
        return getBinding().content;
    }

    /**
     * The loading stub fills the primary slot and the empty stub the secondary one;
     * ProductsFragment returns the same two stubs under its own method names.
     */
    @Override
    protected ViewStubProxy getPrimaryStub()
    {
        return getBinding().loadingStub;
    }

    @Override
    protected ViewStubProxy getSecondaryStub()
    {
        return getBinding().emptyStub;
    }

    @Override
    protected Class<ProductsViewModel> getViewModelClass()
    {
        return ProductsViewModel.class;
    }

    @Override
    protected void bindViewModel(final ProductsViewModel viewModel)
    {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub()
    {
        return true;
    }

    @Override
    protected int getStubLayoutId()
    {
        return R.layout.view_stub_recycler_view_item;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.products_layout;
    }
}
