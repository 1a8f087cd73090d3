/*
 * Binds a store row to a StoreItemViewModel. The three texts come from its observable nameText,
 * descriptionText and distanceText fields, and the divider from its visible flag. Each of the four
 * fields is watched in its own local slot, 0 to 3, and a change sets one bit in mDirtyFlags;
 * setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings clears the flags and
 * rewrites only the views whose masks contain a set bit, re-registering each field it reads so a
 * replaced view model stops driving the row. The icon is exposed but never written here.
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
 * store_item_layout: a store or warehouse row (name, description, distance) of a StoreItemViewModel.
 */
public class StoreItemLayoutBindingImpl extends StoreItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_item_icon, 1);
        sViewsWithIds.put(R.id.store_item_divider, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StoreItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the indices 0 to 5 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per observable field, numbered as in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and the three texts; iconImage and divider, placed by id,
        // are left as they are.
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops pending bits; 0x20 lies in every mask, so the first pass writes
                // all four views.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every mask, so every field of the new view model is read and registered
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDescriptionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDistanceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean viewModelVisible, int fieldId) {
        // Only a whole-object change counts; any other property id returns false.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.databinding.ObservableField<java.lang.String> viewModelNameText, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionText(androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionText, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistanceText(androidx.databinding.ObservableField<java.lang.String> viewModelDistanceText, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are read and cleared under the lock, so a change during this pass marks
            // the next one.
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameText = null;
        java.lang.String viewModelNameTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionText = null;
        java.lang.String viewModelDescriptionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDistanceText = null;
        java.lang.String viewModelDistanceTextGet = null;

        // Each mask is one field bit plus 0x10 and 0x20. Example: a distance change sets 0x8; 0x8
        // & 0x38 is 8, while 0x8 & 0x31, 0x8 & 0x32 and 0x8 & 0x34 are all 0, so only distanceText
        // is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                // Registering null drops the listener on a previous view model's field, so that
                // field no longer marks this row dirty.
                updateRegistration(0, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
        }

        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.nameText;
                }
                updateRegistration(1, viewModelNameText);
                if (viewModelNameText != null) {
                    // read viewModel.nameText.get()
                    viewModelNameTextGet = viewModelNameText.get();
                }
        }

        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.descriptionText;
                }
                updateRegistration(2, viewModelDescriptionText);
                if (viewModelDescriptionText != null) {
                    // read viewModel.descriptionText.get()
                    viewModelDescriptionTextGet = viewModelDescriptionText.get();
                }
        }

        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.distanceText
                    viewModelDistanceText = viewModel.distanceText;
                }
                updateRegistration(3, viewModelDistanceText);
                if (viewModelDistanceText != null) {
                    // read viewModel.distanceText.get()
                    viewModelDistanceTextGet = viewModelDistanceText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // The divider is given false when the view model or its visible field is null.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.divider, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null name, from a missing view model or field, reaches setText as null, and the
            // same holds for the description and distance below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, viewModelDistanceTextGet);
        }
    }
}
