/*
 * Binds one payment method row to a PaymentMethodItem, putting its title on the radio button's
 * text and its selected flag on the button's checked state. setViewModel and changes of the two
 * observed fields set dirty bits and request a rebind: 0x1 for title, 0x2 for selected, 0x4 for a
 * replaced model and 0x8 for a full rebind. executeBindings snapshots and clears the bits, then
 * re-reads and applies only the values whose mask is hit. Observer slot 0 follows the title field
 * and slot 1 follows the selected field.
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
 * payment_method_item_layout: a payment method row, its title on a radio button checked when selected.
 */
public class PaymentMethodItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView1;
    // variables
    @Nullable
    private com.cyrevan.lapomme.ui.view.checkout.check_out_info.PaymentMethodItem viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PaymentMethodItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps two views: the constraint root at index 0 and the radio button at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaymentMethodItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observer slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both value masks, so a full rebind re-reads and applies both
                // the title and the checked state.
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
        // 14 is the viewModel variable id; other ids return false so the caller knows this layout
        // does not take them.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.checkout.check_out_info.PaymentMethodItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.checkout.check_out_info.PaymentMethodItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls in both masks, so a new model refreshes both values and moves both
            // observers to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // Only a whole-value change, BR._all, marks the title dirty; any other property id is
        // ignored and returns false.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean viewModelSelected, int fieldId) {
        // Same rule for the selected field, which sets bit 0x2.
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
        com.cyrevan.lapomme.ui.view.checkout.check_out_info.PaymentMethodItem viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;

        // 0xd combines the title, model and full-rebind bits (0x1|0x4|0x8); 0xe below does the
        // same for selected (0x2|0x4|0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // When the model is null this registers null, which drops the observer on the old
                // model's title.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }

        // Example: only selected toggles, so the flags are 0x2. Then 0x2 & 0xd is 0 and the title
        // is left alone, while 0x2 & 0xe hits and the checked state is re-read.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(1, viewModelSelected);
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null title field passes null text to the button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null model or a null selected field leaves the value false, so the button ends up
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelSelectedGet);
        }
    }
}
