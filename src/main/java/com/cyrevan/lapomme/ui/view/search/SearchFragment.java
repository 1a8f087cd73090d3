/*
 * Adapts the search screen to a fragment host. It supplies the layout, view model class, loading
 * stub and content view to BaseFragment, and binds itself to SearchViewModel as the SearchView.
 * Its default toolbar state shows a single empty-search label. Keyboard hiding goes through the
 * host activity.
 */
package com.cyrevan.lapomme.ui.view.search;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.SearchLayoutBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;
import com.cyrevan.lapomme.util.AppUtils;

/**
 * Search screen hosted as a fragment. It uses the same search_layout layout and SearchViewModel
 * as SearchActivity.
 */
public class SearchFragment extends BaseFragment<SearchLayoutBinding, SearchViewModel> implements SearchView {

    /*===========================
               STATES
    ===========================*/
    @Override
    protected ToolbarMessage createDefaultState() {
        // A one-text message, unlike the two-part no-results state that SearchActivity builds.
        return new ToolbarMessage(AppUtils.getString(R.string.search_empty_label));
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboardFromActivity(getHostActivity());
        // Also drops focus from the search text field once the keyboard is hidden;
        // SearchActivity's version does not do this.
        getBinding().searchBar.searchInput.clearFocus();
    }


    /*===========================
            LIFECYCLE
    ===========================*/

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
        viewModel.setBinding(this);
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    public int getContentLayoutId() {
        // Same loading layout that SearchActivity returns from getStubLayoutId.
        return R.layout.loading_state_search;
    }

    @Override
    protected ViewStubProxy getLoadingStub() {
        return getBinding().loadingStub;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    protected View getContentView() {
        return getBinding().contentView;
    }
}
