/*
 * Binds a favourites screen's pull-to-refresh layout and product list to a FavouritesViewModel.
 * Replacing the view model (bit 0x2) or a full rebind (0x4) rereads the refresh listener, the
 * adapter and the refreshing flag. A change to the observable favouritesRefreshing (bit 0x1) takes
 * part only in the refresh-layout update. executeBindings takes and clears the bits and updates
 * the views whose masks match.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.favourites.FavouritesViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class FavouritesLayoutBinding extends ActivityFavouritesBinding {

    /**
     * There are no included layouts or id-only views; mapBindings finds both views, the root
     * refresh layout and the list, by their binding markers.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.favouritesRefreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FavouritesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Uses one observable slot, which updateRegistration(0, ...) uses for favouritesRefreshing.
     * Slot 0 is also the root view, cast to SwipeRefreshLayout.
     */
    private FavouritesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SwipeRefreshLayout) bindings[0]
                , (RecyclerView) bindings[1]);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass sees only 0x4, which every mask includes, so both views are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 selects viewModel. Another id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (14 == variableId) {
            setViewModel((FavouritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavouritesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 falls in both masks, so a new view model rebinds the adapter and the refresh
            // state and moves the registration to its favouritesRefreshing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public FavouritesViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavouritesRefreshing(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFavouritesRefreshing(int fieldId) {
        // Only a whole-object change of the observable marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        FavouritesViewModel viewModel = this.viewModel;
        OnRefreshListener viewModelFavouritesRefreshListener = null;
        // 0x6 is viewModel or full rebind. The listener and adapter are plain fields, so they are
        // reread only when the view model is replaced or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.favouritesRefreshListener
            viewModelFavouritesRefreshListener = viewModel.favouritesRefreshListener;
        }
        ObservableBoolean viewModelFavouritesRefreshing = null;
        boolean viewModelFavouritesRefreshingGet = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.favouritesRefreshing
                viewModelFavouritesRefreshing = viewModel.favouritesRefreshing;
            }
            // With a null field, this drops any registration on the previous view model's
            // observable.
            updateRegistration(0, viewModelFavouritesRefreshing);
            if (viewModelFavouritesRefreshing != null) {
                viewModelFavouritesRefreshingGet = viewModelFavouritesRefreshing.get();
            }
        }
        BindingRecyclerAdapter<com.cyrevan.lapomme.product.item.ProductItem> viewModelAdapter = null;
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.adapter;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the listener and the refreshing value together; the value is false when there
            // is no view model.
            BindingAdapters.bindRefreshListener(this.refreshLayout, viewModelFavouritesRefreshListener, viewModelFavouritesRefreshingGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, the list gets a null adapter.
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }
}
