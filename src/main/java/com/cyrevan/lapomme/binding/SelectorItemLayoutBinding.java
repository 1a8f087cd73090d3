/*
 * Extends DistrictItemBinding to show a DistrictItemViewModel in one row. setDistrictViewModel, a
 * notification from the registered name field and invalidateAll each set their own bit and request
 * a rebind. executeBindings treats all three alike: it reads the name, re-registers the field and
 * writes the title, so every path ends in the same setText.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.ui.view.district_selector.DistrictItemViewModel;

/**
 * Binds one district row: the title shows the view model's name and follows later changes to that
 * observable field. Dirty bits: 0x1 name changed, 0x2 view model replaced, 0x4 full invalidation.
 */
public class SelectorItemLayoutBinding extends DistrictItemBinding {


    public SelectorItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views collected into the bindings array: index 0 is the root
        // layout, index 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectorItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, used for the name field.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Lowers the flags from all bits to 0x4 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;

        @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                // Any nonzero bit, including the initial all-ones value, counts as pending.
                return mDirtyFlags != 0;
            }
    }

        @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 4 is the full-invalidation bit; because both masks in executeBindings are
                    // 0x7, it does the same work as a name or model change.
                    mDirtyFlags = 4L;
            }
            requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Variable id 14 is the only one this layout accepts; any other id returns false and
            // changes nothing.
            if (14 == variableId) {
                setDistrictViewModel((DistrictItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setDistrictViewModel(@Nullable DistrictItemViewModel DistrictViewModel) {
        // The model is assigned outside the lock; only the dirty bit is guarded.
        viewModel = DistrictViewModel;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
    }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Case 0 must match the index passed to updateRegistration for the name field.
            switch (localFieldId) {
                case 0 :
                    return onTextChanged((ObservableField<String>) object, fieldId);
            }
            return false;
        }
        private boolean onTextChanged(ObservableField<String> TextViewModelName, int fieldId) {
            switch (fieldId) {
                // Only a whole-value notification (field id 0) marks the title dirty; other ids
                // return false.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the field lookup and the text both come from the same model
        // even if setDistrictViewModel runs during the bind.
        DistrictItemViewModel districtViewModel = viewModel;
        String districtViewModelNameGet = null;
        ObservableField<String> districtViewModelName = null;

        // 0x7 covers all three bits, so any of them rereads the name and renews its registration.
        if ((dirtyFlags & 0x7L) != 0) {

                if (districtViewModel != null) {
                    // read districtViewModel.name
                    districtViewModelName = districtViewModel.name;
                }
                // Registering null when there is no view model drops the listener on the previous
                // name field.
                updateRegistration(0, districtViewModelName);

                if (districtViewModelName != null) {
                    // read districtViewModel.name.get()
                    districtViewModelNameGet = districtViewModelName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no name field the text is set to null.
            TextViewBindingAdapter.setText(this.titleText, districtViewModelNameGet);
        }
    }
    /**
     * Null tables: no included layouts and no views found only by id, so both views come from
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
