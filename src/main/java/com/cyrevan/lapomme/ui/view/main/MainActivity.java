/*
 * Presents the home screen as a data-bound activity driven by MainViewModel through the MainView
 * methods. It tells its base class to use a tablet layout, a drawer, a search bar and a loading
 * stub that inflates the main content, and it disables back. The view model calls clearCollections
 * and addCollection to rebuild the collection rows, and clearSearchText and clearSearchFocus to
 * reset the search bar.
 */
package com.cyrevan.lapomme.ui.view.main;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CollectionItemBinding;
import com.cyrevan.lapomme.binding.MainBinding;
import com.cyrevan.lapomme.data.model.Collection;
import com.cyrevan.lapomme.collection.CollectionViewModel;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.util.AppUtils;

public class MainActivity extends BindingViewModelActivity<MainBinding, MainViewModel> implements MainView {

    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    protected boolean usesTabletLayout() {
        return true;
    }

    @Override
    public boolean usesDrawerLayout() {
        return true;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void bindViewModel(MainViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean hasSearchBar() {
        return true;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.main_content;
    }

    @Override
    protected int getStubMargin() {
        return 1;
    }

    @Override
    public void clearSearchText() {
        getBinding().searchBar.searchInput.setText("");
    }

    @Override
    public void clearSearchFocus() {
        // Called from the view model's scroll listener, so any scroll of the content hides the
        // keyboard and unfocuses the search input.
        AppUtils.hideKeyboardFromActivity(this);
        getBinding().searchBar.searchInput.clearFocus();
    }

    @Override
    public void addCollection(@LayoutRes int layoutId, Collection collection) {
        // Each collection gets its own row binding, inflated without a parent and then appended to
        // the container, so rows appear in the order of the calls.
        CollectionItemBinding binding = CollectionItemBinding.inflate(LayoutInflater.from(this), null, false);
        getBinding().collectionsContainer.addView(binding.getRoot());

        CollectionViewModel viewModel = new CollectionViewModel(MainActivity.class, collection);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        // The row view model gets its navigator and lifecycle owner and is resumed here directly,
        // before it is bound to the row.
        viewModel.onResume();

        binding.setViewModel(viewModel);
        binding.actionView.setOnClickListener(view -> viewModel.openCollectionProducts());
        // Flushes the bindings now so the row shows its data at once rather than on the next
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public void clearCollections() {
        if(getBinding().collectionsContainer!=null){
            getBinding().collectionsContainer.removeAllViews();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
