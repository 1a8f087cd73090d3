/*
 * Hosts the search screen as a standalone activity. It names the search layout, the loading stub
 * and its layout, the content view and the view model class. It then hands itself to
 * SearchViewModel as the SearchView that the model calls back for the Activity and for keyboard
 * hiding. Its screen-state message pairs a no-results title with a no-results search label.
 */
package com.cyrevan.lapomme.ui.view.search;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.SearchLayoutBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;
import com.cyrevan.lapomme.util.AppUtils;

public class SearchActivity extends BindingViewModelActivity<SearchLayoutBinding, SearchViewModel> implements SearchView {

    /*===========================
               STATES
    ===========================*/
    @Override
    protected ToolbarMessage createScreenState() {
        // Both texts come from this activity's string resources, so they follow the current
        // locale.
        return new ToolbarMessage(getString(R.string.no_results_label), getString(R.string.no_results_search_label));
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.page_search);
    }


    /*===========================
             LIFECYCLE
    ===========================*/

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    protected View getContentView() {
        return getBinding().contentView;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.loading_state_search;
    }

    @Override
    protected ViewStubProxy getPrimaryStub() {
        return getBinding().loadingStub;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    protected void bindViewModel(SearchViewModel viewModel) {
        // Gives the view model this activity as its SearchView, which the model later reaches
        // through getBinding() for hideKeyboard and getActivity.
        viewModel.setBinding(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideKeyboard() {
        // Unlike SearchFragment, this leaves focus on the search input.
        AppUtils.hideKeyboardFromActivity(this);
    }

}
