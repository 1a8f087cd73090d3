/*
 * Binds a CategoriesViewModel to the categories screen. The refresh listener and refreshing state
 * go to the SwipeRefreshLayout, the adapter goes to the RecyclerView, and isEmpty drives the empty
 * text's visibility. Dirty bits come from three sources: setViewModel marks 0x4, the two
 * registered ObservableBooleans mark 0x1 and 0x2 through onFieldChange, and invalidateAll sets
 * 0x8. Each executeBindings pass takes and clears those bits under the lock, rereads only the
 * parts whose mask matches, and passes them to the BindingAdapters helpers.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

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
import com.cyrevan.lapomme.ui.view.categories.CategoriesViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class CategoriesLayoutBindingImpl extends CategoriesLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no id table, so the three slots of the mapped array come only from the layout's
        // tagged views, with the root in slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.isRefreshing
        flag 1 (0x2L): viewModel.isEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CategoriesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoriesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields: local id 0 is isRefreshing and id 1 is isEmpty, matching the
        // updateRegistration calls and the onFieldChange cases. Slot 0 is both the root and the
        // refreshLayout field.
        super(bindingComponent, root, 2
                , (SwipeRefreshLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8. Every mask in executeBindings (0xc, 0xd, 0xe) contains 0x8, so one
            // pass rebinds all three views.
            mDirtyFlags = 0x8L;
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
        if (14 == variableId) {
            setViewModel((CategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoriesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 appears in 0xc, 0xd and 0xe, so a new view model rereads the listener, the
            // adapter and both flags, and it moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own property id 14 before the pass is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public CategoriesViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefreshing(fieldId);
            case 1 :
                return onChangeViewModelIsEmpty(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(int fieldId) {
        // Only a whole-value notification (BR._all) marks the field dirty. Any other field id
        // returns false and schedules nothing. The isEmpty handler below follows the same rule for
        // bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(int fieldId) {
        if (fieldId == BR._all) {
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
        CategoriesViewModel viewModel = this.viewModel;
        OnRefreshListener viewModelOnRefreshListener = null;
        // The listener and the adapter depend only on a new view model (0x4) or a full rebind
        // (0x8). A change to isRefreshing or isEmpty alone never rereads them.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel.onRefreshListener
            viewModelOnRefreshListener = viewModel.onRefreshListener;
        }
        ObservableBoolean viewModelIsRefreshing = null;
        // Stays false when the view model or its isRefreshing field is null.
        boolean viewModelIsRefreshingGet = false;
        // 0xd covers isRefreshing, the view model and a full rebind. For example, if only
        // isRefreshing fires, dirtyFlags is 0x1: 0x1 & 0xd is nonzero, but 0x1 & 0xc and 0x1 & 0xe
        // are zero, so only this block and the refresh layout update run.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.isRefreshing
                viewModelIsRefreshing = viewModel.isRefreshing;
            }
            // Called even when the field is null, so that after the view model is replaced or
            // cleared, registration 0 moves off the old ObservableBoolean.
            updateRegistration(0, viewModelIsRefreshing);
            if (viewModelIsRefreshing != null) {
                viewModelIsRefreshingGet = viewModelIsRefreshing.get();
            }
        }
        BindingRecyclerAdapter<com.cyrevan.lapomme.category.item.CategoryItem> viewModelAdapter = null;
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.adapter;
        }
        ObservableBoolean viewModelIsEmpty = null;
        // Stays false when the view model or isEmpty is null, and that false is what bindVisibleIf
        // receives.
        boolean viewModelIsEmptyGet = false;
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.isEmpty
                viewModelIsEmpty = viewModel.isEmpty;
            }
            updateRegistration(1, viewModelIsEmpty);
            if (viewModelIsEmpty != null) {
                viewModelIsEmptyGet = viewModelIsEmpty.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter is bound only when the view model is set or a full rebind runs. A null
            // view model passes a null adapter.
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for an isEmpty change, a new view model or a full rebind, with the value read
            // under the same 0xe mask above.
            BindingAdapters.bindVisibleIf(this.emptyText, viewModelIsEmptyGet);
        }
    }
}
