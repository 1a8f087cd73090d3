/*
 * Binds a loading overlay: a root FrameLayout with one ProgressBar whose visibility follows a
 * LiveData<Boolean> kept in the inherited progressState field. setProgressState stores the
 * LiveData and sets a dirty bit; executeBindings re-registers it in observer slot 0 and passes its
 * value to the bar. A later value change arrives through onFieldChange, sets bit 0x1 and triggers
 * a new pass. The other inherited setters store values but schedule no rebind, since nothing in
 * this layout reads them.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cyrevan.lapomme.util.BindingAdapters;

public class BaseLoadingLayoutBinding extends ScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither view is listed by id; both come from mapBindings into the two-slot array, slot 0
        // the root and slot 1 the ProgressBar.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    /* flag mapping
        flag 0 (0x1L): progressState
        flag 1 (0x2L): progressState (variable)
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseLoadingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BaseLoadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateLiveDataRegistration for progressState.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so the next pass rebinds the bar.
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
        // Variables arrive through the typed setters; this generic entry point accepts none.
        return false;
    }

    @Override
    public void setProgressState(@Nullable LiveData<Boolean> progressState) {
        this.progressState = progressState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * margin, layoutId, stateVariableId and contentLayoutId are only stored: nothing here reads
     * them and no rebind is requested.
     */
    @Override
    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void setStateVariableId(int stateVariableId) {
        this.stateVariableId = stateVariableId;
    }

    @Override
    public void setContentLayoutId(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressState(fieldId);
        }
        return false;
    }
    private boolean onChangeProgressState(int fieldId) {
        // fieldId 0 is the whole-value change reported for LiveData; any other id is ignored.
        if (fieldId == 0) {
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
        LiveData<Boolean> progressState = this.progressState;
        boolean progressStateGet = false;
        // 0x7 covers all three bits, so a value change, a new LiveData or invalidateAll each
        // rebind the bar.
        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registering on each pass moves the observer to the current LiveData, and null
            // drops it; LiveData updates only arrive while a lifecycle owner is set on this
            // binding.
            updateLiveDataRegistration(0, progressState);
            if (progressState != null) {
                // safeUnbox turns a null value into false, and a null LiveData leaves false too,
                // so either case passes false to the bar.
                progressStateGet = safeUnbox(progressState.getValue());
            }
            BindingAdapters.bindVisibleIf(this.progressBar, progressStateGet);
        }
    }
}
