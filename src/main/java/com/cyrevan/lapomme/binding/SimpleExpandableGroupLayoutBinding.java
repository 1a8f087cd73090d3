/*
 * Binds a group header: a first text view shows the group's title and a second its summary. The
 * summary and the showError flag are observable fields watched in local slots 0 and 1. The title
 * is read straight from the group, so a changed title appears only after setViewModel or
 * invalidateAll. Each trigger sets a bit in mDirtyFlags and requests a rebind, and executeBindings
 * rewrites only the views whose bits are set.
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
 * simple_expandable_group_layout: title and summary of a SelectableGroup header.
 */
public class SimpleExpandableGroupLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.cyrevan.lapomme.ui.base.adapter.SelectableGroup viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SimpleExpandableGroupLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleExpandableGroupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits; 0x8 alone lies in every mask tested in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.base.adapter.SelectableGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.base.adapter.SelectableGroup ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in all three masks, so the title, the summary and showError are all read
            // again for the new group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(androidx.databinding.ObservableField<java.lang.String> viewModelSummary, int fieldId) {
        // Property ids other than _all return false and leave the flags alone.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowError(androidx.databinding.ObservableBoolean viewModelShowError, int fieldId) {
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
            // The flags are read and cleared under the lock, so changes during the pass set bits
            // for the next one.
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.base.adapter.SelectableGroup viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        java.lang.String viewModelSummaryGet = null;
        androidx.databinding.ObservableBoolean viewModelShowError = null;
        boolean viewModelShowErrorGet = false;

        // 0xd is 0x1, 0x4 and 0x8: a summary change, a new group or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.summary;
                }
                // Called with null too, which drops the listener on a previous group's summary.
                updateRegistration(0, viewModelSummary);
                if (viewModelSummary != null) {
                    // read viewModel.summary.get()
                    viewModelSummaryGet = viewModelSummary.get();
                }
        }

        // 0xe is 0x2, 0x4 and 0x8; this block keeps slot 1 registered to the current group's
        // showError and reads its value.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.showError;
                }
                updateRegistration(1, viewModelShowError);
                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is only 0x4 and 0x8, because title is not observed. Example: a summary change
            // sets 0x1; 0x1 & 0xc is 0, so the title text is left as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.title : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null summary, from a missing group or field, is passed to setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSummaryGet);
        }
    }
}
