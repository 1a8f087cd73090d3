/*
 * Fragment form of the category screen, using the same binding layout and view model class as the
 * activity. Its placeholder layout is reported as the content stub for loading.
 */
package com.cyrevan.lapomme.ui.view.categories;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CategoriesLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class CategoriesFragment extends BaseFragment<CategoriesLayoutBinding, CategoriesViewModel> implements CategoriesView {
    @Override
    public String getCurrentPage() {
        return getString(R.string.title_activity_categories);
    }

    @Override
    protected Class<CategoriesViewModel> getViewModelClass() {
        return CategoriesViewModel.class;
    }

    /**
     * Returns early on a null or an empty bundle, and reads no key from the bundle in any case.
     */
    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments == null) return;
        if (arguments.size() == 0) return;
    }

    @Override
    protected void bindViewModel(CategoriesViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.placeholder_categories;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    public boolean hasDrawer() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.categories_layout;
    }
}
