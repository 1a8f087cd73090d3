/*
 * Shows the settings screen as an activity without a toolbar. It names its page, layout and view
 * model class, and binds itself to SettingsViewModel as the SettingsView.
 */
package com.cyrevan.lapomme.ui.view.settings;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.SettingsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.util.AppUtils;

public class SettingsActivity extends BindingViewModelActivity<SettingsLayoutBinding, SettingsViewModel> implements SettingsView {

    /*===========================
             LIFECYCLE
    ===========================*/
    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public String getCurrentPage() {
        // Same page name that SettingsFragment uses, resolved through AppUtils.
        return AppUtils.getString(R.string.page_settings);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    protected Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    protected void bindViewModel(SettingsViewModel viewModel) {
        viewModel.setBinding(this);
    }
}
