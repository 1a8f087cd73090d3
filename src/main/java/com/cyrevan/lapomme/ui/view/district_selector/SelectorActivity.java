/*
 * Hosts the district picker. It gives the binding activity base DistrictSelectorViewModel as the
 * model class and selector_layout as the layout, and passes itself to the model in bindViewModel.
 */
package com.cyrevan.lapomme.ui.view.district_selector;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.DistrictSelectorBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class SelectorActivity extends BindingViewModelActivity<DistrictSelectorBinding, DistrictSelectorViewModel> implements DistrictSelectorView {

    @Override
    protected Class<DistrictSelectorViewModel> getViewModelClass() {
        return DistrictSelectorViewModel.class;
    }

    @Override
    protected void bindViewModel(DistrictSelectorViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * No loading stub is shown on this screen.
     */
    @Override
    public boolean hasLoadingStub() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.selector_layout;
    }

    @Override
    protected boolean usesActivityViewModel() {
        return false;
    }
}
