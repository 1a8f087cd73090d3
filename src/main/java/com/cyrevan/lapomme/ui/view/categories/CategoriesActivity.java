/*
 * Shows the category list. It gives the base activity the binding layout, the view model class to
 * create and a placeholder stub layout for loading. Through setBinding the view model gets this
 * activity as its view.
 */
package com.cyrevan.lapomme.ui.view.categories;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CategoriesLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class CategoriesActivity extends BindingViewModelActivity<CategoriesLayoutBinding, CategoriesViewModel> implements CategoriesView {
    @Override
    public String getCurrentPage() {
        return getString(R.string.title_activity_categories);
    }

    @Override
    protected Class<CategoriesViewModel> getViewModelClass() {
        return CategoriesViewModel.class;
    }

    @Override
    protected void bindViewModel(CategoriesViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.placeholder_categories;
    }

    /**
     * Reports false to the base activity's loading-on-start check. The view model starts its own
     * load in onResume.
     */
    @Override
    public boolean isLoadingOnStart() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.categories_layout;
    }
}
