/*
 * Keeps the products screen in step with a ProductsViewModel: the pull-to-refresh listener and its
 * state, the list adapter, and the sub-category tabs with their titles, click listener and
 * visibility. Bits 0x1 isRefreshing, 0x2 subCategoryTitles and 0x4 tabsHidden are set by the
 * observable callbacks, 0x8 by setViewModel, and 0x10 by invalidateAll, always under the lock on
 * this. executeBindings takes the bits, rereads and re-registers only the observables whose masks
 * they hit, and then calls the matching BindingAdapters. The plain adapter and click-listener
 * fields are rebound only when the view model changes or after invalidateAll.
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
 * products_layout: sub-category tabs and the refreshable product list of a ProductsViewModel.
 */
public class ProductsLayoutBindingImpl extends ProductsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the two stubs, which have ids but no binding expressions, at slots 4 and 5 of the
     * binding array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_loading_stub, 4);
        sViewsWithIds.put(R.id.products_empty_stub, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.tabs.TabLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the tabs, 2 the refresh layout, 3 the list, and 4 and 5 the
        // loading and empty stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.content.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers this binding as the owner of each stub proxy.
        this.loadingStub.setContainingBinding(this);
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough, because every mask tested in executeBindings
                // contains it.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the pass. The views change when executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted. A value of any other type throws ClassCastException.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.products.ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.products.ProductsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every view mask (0x18, 0x19, 0x1a and 0x1c), so a new view model
            // rereads everything and moves the registrations onto its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 isRefreshing, 1
        // subCategoryTitles, 2 tabsHidden.
        switch (localFieldId) {
            case 0 :
                return onChangeIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSubCategoryTitles((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTabsHidden((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsRefreshing(androidx.databinding.ObservableBoolean viewModelIsRefreshing, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other field id is ignored and
        // returns false.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubCategoryTitles(androidx.databinding.ObservableArrayList<java.lang.String> viewModelSubCategoryTitles, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabsHidden(androidx.databinding.ObservableBoolean viewModelTabsHidden, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during the pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. With no view model, every value below binds as null or false.
        com.cyrevan.lapomme.ui.view.products.ProductsViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet = false;
        androidx.databinding.ObservableArrayList<java.lang.String> viewModelSubCategoryTitles = null;
        androidx.databinding.ObservableArrayList<java.lang.String> viewModelSubCategoryTitlesGet = null;
        androidx.databinding.ObservableBoolean viewModelTabsHidden = null;
        boolean viewModelTabsHiddenGet = false;

        // 0x19 is isRefreshing (0x1) plus viewModel (0x8) plus full refresh (0x10). The other
        // masks combine the same way.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing;
                }
                // Moves slot 0's listener onto the current isRefreshing field, so its changes
                // reach onChangeIsRefreshing.
                updateRegistration(0, viewModelIsRefreshing);
                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.subCategoryTitles
                    viewModelSubCategoryTitles = viewModel.subCategoryTitles;
                }
                // Slot 1 follows the current title list.
                updateRegistration(1, viewModelSubCategoryTitles);
                if (viewModelSubCategoryTitles != null) {
                    // read viewModel.subCategoryTitles
                    viewModelSubCategoryTitlesGet = viewModelSubCategoryTitles;
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabsHidden
                    viewModelTabsHidden = viewModel.tabsHidden;
                }
                // Slot 2 follows the current tabsHidden field.
                updateRegistration(2, viewModelTabsHidden);
                if (viewModelTabsHidden != null) {
                    // read viewModel.tabsHidden.get()
                    viewModelTabsHiddenGet = viewModelTabsHidden.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // adapter and subCategoryClickListener are plain fields. They are rebound only when
            // the view model changes or after invalidateAll (0x18).
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.mboundView3, viewModel != null ? viewModel.adapter : null);
            com.cyrevan.lapomme.util.BindingAdapters.bindTabListener(this.mboundView1, viewModel != null ? viewModel.subCategoryClickListener : null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The listener and the refreshing state are passed together. An isRefreshing change
            // alone (0x1) still hits 0x19, so both are passed again.
            com.cyrevan.lapomme.util.BindingAdapters.bindRefreshListener(this.content, viewModel != null ? viewModel.refreshListener : null, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The tabs are visible when tabsHidden is false. A missing view model or a missing
            // field gives false, so the tabs show.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.mboundView1, !viewModelTabsHiddenGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null list skips the call, which leaves the tabs as they were last bound.
            if (viewModelSubCategoryTitlesGet != null) {
                com.cyrevan.lapomme.util.BindingAdapters.bindTabAdapter(this.mboundView1, viewModelSubCategoryTitlesGet);
            }
        }
    }
}
