/*
 * Binds a single LinearLayout row so that a click on it goes to whatever View.OnClickListener the
 * clickListener variable holds. setClickListener or setVariable stores the listener and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. Either path calls requestRebind, which schedules
 * executeBindings. That method takes and clears the bits under the object lock, then passes the
 * row and the listener to the binding component's setOnClick. The click wiring therefore needs a
 * DataBindingComponent whose getViewBindings() supplies setOnClick.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;

/**
 * "New address" row of the address list; its click goes to the clickListener variable.
 */
public class NewAddressItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views reached only by id, so mapBindings fills just
        // slot 0, the root row.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClickListener;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewAddressItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NewAddressItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Construction stops when no DataBindingComponent is given, because executeBindings uses
        // mBindingComponent without a null check.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x2 alone still falls inside the 0x3 mask, so a
            // full rebind reapplies the current listener, even a null one.
            mDirtyFlags = 0x2L;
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
        // Only id 17, the id that setClickListener announces, is accepted; any other id leaves the
        // binding untouched and returns false.
        if (17 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no change callback
        // can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a listener set while binding
            // runs re-marks 0x1 and gets its own later pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setClickListener(null) sets 0x1; 0x1 & 0x3 is nonzero, so setOnClick
            // receives null for the row.
            mBindingComponent.getViewBindings().setOnClick(this.mboundView0, clickListener);
        }
    }
}
