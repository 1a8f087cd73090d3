/*
 * Binds a SearchViewModel to the search screen: a refreshable RecyclerView of results, a loading
 * ViewStub and an included search bar binding. Dirty bits are 0x1 refreshing, 0x2 searchText, 0x4
 * new view model and 0x8 full rebind. executeBindings reads and re-registers the observables whose
 * bits are set, writes the results list, refresh state and search bar variables, then runs the
 * search bar's own pending bindings so parent and child settle in one pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to the nested search bar.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * search_layout: the search bar (query, suggestions) and the product results of a SearchViewModel.
 */
public class SearchLayoutBindingImpl extends SearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the binding slots; the entry for root index 0 says slot 1 holds the
        // included search_bar_layout, which mapBindings inflates as a SearchBarLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"search_bar_layout"}, new int[] {1}, new int[] {R.layout.search_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The loading stub is found by id and placed at index 4.
        sViewsWithIds.put(R.id.search_loading_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 root, 1 search bar, 2 refresh layout, 3 RecyclerView and 4
        // ViewStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: registration index 0 is viewModel.refreshing and index 1 is
        // viewModel.searchText, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.cyrevan.lapomme.binding.SearchBarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentView.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the search bar as a child binding, so its rebind requests are handled through
        // this binding.
        setContainedBinding(this.searchBar);
        // Lets a layout inflated from the stub later be bound as part of this binding.
        this.loadingStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask in executeBindings, so a full invalidation rereads
                // everything and is the only path that installs the two lambdas.
                mDirtyFlags = 0x8L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included search bar counts as pending work here.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, the same id setViewModel notifies; other ids return
        // false.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.search.SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        // Only BR._all, a whole-value change, marks the field dirty; other ids return false and
        // schedule nothing.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(androidx.databinding.ObservableField<java.lang.String> viewModelSearchText, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.search.SearchViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        java.lang.String viewModelSearchTextGet = null;

        // 0xd = 0x1 | 0x4 | 0x8: a refreshing change, a new view model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Registering null when there is no view model drops the listener on the previous
                // model's field.
                updateRegistration(0, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
        }

        // 0xe = 0x2 | 0x4 | 0x8: a searchText change, a new view model or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.searchText;
                }
                updateRegistration(1, viewModelSearchText);
                if (viewModelSearchText != null) {
                    // read viewModel.searchText.get()
                    viewModelSearchTextGet = viewModelSearchText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // These fields are read without observation under mask 0xc, so replacing the adapter
            // or queryListener on the same view model reaches the views only after setViewModel or
            // invalidateAll.
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.mboundView3, viewModel != null ? viewModel.adapter : null);
            this.searchBar.setSuggestionAdapter(viewModel != null ? viewModel.suggestionAdapter : null);
            this.searchBar.setMessageCallback(viewModel != null ? viewModel.queryListener : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The refresh listener and the current refreshing flag go to bindRefreshListener
            // together; with no view model they are null and false.
            com.cyrevan.lapomme.util.BindingAdapters.bindRefreshListener(this.contentView, viewModel != null ? viewModel.refreshListener : null, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setSearchHint sets the child's 0x10 bit, which executeBindingsOn below applies in
            // this same pass.
            this.searchBar.setSearchHint(viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The lambda reads this.viewModel at call time, so it follows a later setViewModel
            // without being reinstalled and does nothing when the model is null.
            this.searchBar.setStringCallback(value -> {
                com.cyrevan.lapomme.ui.view.search.SearchViewModel current = this.viewModel;
                if (current != null) {
                    current.searchSuggestions(value);
                }
            });
            // Only the suggestion position is forwarded; the parent, view and id arguments are
            // ignored.
            this.searchBar.setOnSuggestionClick((parent, view, position, id) -> {
                com.cyrevan.lapomme.ui.view.search.SearchViewModel current = this.viewModel;
                if (current != null) {
                    current.onSuggestionClick(position);
                }
            });
        }
        // Must come after the search bar setters above, so the bits they set are applied in this
        // pass rather than a later one.
        executeBindingsOn(searchBar);
    }
}
