/*
 * Shows the settings screen inside a fragment host, with the same layout, page name and view model
 * as SettingsActivity. It binds itself to SettingsViewModel as the SettingsView.
 */
package com.cyrevan.lapomme.ui.view.settings;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.SettingsLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.util.AppUtils;

public class SettingsFragment extends BaseFragment<SettingsLayoutBinding, SettingsViewModel> implements SettingsView {

    @Override
    public String getCurrentPage() {
        // Resolved through AppUtils rather than the fragment's own getString.
        return AppUtils.getString(R.string.page_settings);
    }

    /*===========================
             LIFECYCLE
    ===========================*/
    @Override
    public boolean isRetainState() {
        // Returns true, so BaseFragment's retain-state option is on for this screen.
        return true;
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
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    protected void bindViewModel(SettingsViewModel viewModel) {
        viewModel.setBinding(this);
    }
}
