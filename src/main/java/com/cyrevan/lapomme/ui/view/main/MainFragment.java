/*
 * Fragment form of the home screen, implementing the same MainView contract as MainActivity with
 * matching search-bar and collection-row code. It gives its base class the main layout, the main
 * content layout for loading stubs, a state variable id and the view-model class, and hides the
 * back button. The collection rows it creates use the fragment as their navigator and lifecycle
 * owner.
 */
package com.cyrevan.lapomme.ui.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.CollectionItemBinding;
import com.cyrevan.lapomme.binding.MainBinding;
import com.cyrevan.lapomme.data.model.Collection;
import com.cyrevan.lapomme.collection.CollectionViewModel;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.Objects;

public class MainFragment extends BaseFragment<MainBinding, MainViewModel> implements MainView {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    protected int getStateVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.main_content;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void setupArguments(Bundle args) {
        if (args == null || args.size() != 0)
            return;
    }

    @Override
    protected void bindViewModel(MainViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public void clearSearchText() {
        getBinding().searchBar.searchInput.setText("");
    }

    @Override
    public void clearSearchFocus() {
        // requireNonNull throws a NullPointerException if the fragment has no host activity,
        // rather than passing null to the keyboard helper.
        AppUtils.hideKeyboardFromActivity(Objects.requireNonNull(getActivity()));
        getBinding().searchBar.searchInput.clearFocus();
    }

    @Override
    public void addCollection(@LayoutRes int layoutId, Collection collection) {
        // Rows must be added while the fragment is attached, because the inflater comes from the
        // host activity.
        CollectionItemBinding binding = CollectionItemBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        getBinding().collectionsContainer.addView(binding.getRoot());

        // The fragment class is passed as the row view model's target, as MainActivity passes its
        // own class.
        CollectionViewModel viewModel = new CollectionViewModel(MainFragment.class, collection);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        viewModel.onResume();

        binding.setViewModel(viewModel);
        binding.actionView.setOnClickListener(view -> viewModel.openCollectionProducts());
        binding.executePendingBindings();
    }

    @Override
    public void clearCollections() {
        // The null check skips clearing when the binding has no container view.
        if(getBinding().collectionsContainer!=null){
            getBinding().collectionsContainer.removeAllViews();
        }
    }

}
