/*
 * Binds one OrderItemViewModel to a row by pushing its four observable strings (image URL, status,
 * address, date) into the icon and the name, price and date views. A 64-bit dirty mask records
 * what changed. setViewModel, invalidateAll and the onChange handlers set bits, and
 * executeBindings takes and clears the mask under the lock, re-registers the observed fields and
 * refreshes only the views whose bits are set. Bits 0x1 to 0x8 stand for the four fields, 0x10 for
 * the view model itself and 0x20 for a full invalidation.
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
 * order_item_layout: one order row (image, status, address, date) of an OrderItemViewModel.
 */
public class OrderItemLayoutBindingImpl extends OrderItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The arrow view has an id but no expression, so it is mapped to slot 5 of the bindings
        // array, where the constructor reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_item_arrow, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots: the root at 0, the bound views at 1 to 4 and the
        // arrow at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one per view model field, matching localFieldId 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these view tags once the views are held in fields keeps the root tag set by
        // setRootTag as the one that links the view tree to this binding.
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.date.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x20 is in every mask tested in
                // executeBindings, so the next pass refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value seen before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same id passed to notifyPropertyChanged for viewModel; for any other id
        // nothing is set and false is returned.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.orders.OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.orders.OrderItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so a new view model makes every field be read again;
            // requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so 0 to 3 are
        // image URL, status, address and date; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl, int fieldId) {
        // Only a change notified as BR._all marks the field dirty; other field ids return false.
        // Here bit 0x1 is set, which mask 0x31 picks up.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableField<java.lang.String> viewModelStatus, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    // Bit 0x2 is picked up by mask 0x32, and likewise 0x4 and 0x8 below by 0x34
                    // and 0x38.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(androidx.databinding.ObservableField<java.lang.String> viewModelAddress, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(androidx.databinding.ObservableField<java.lang.String> viewModelDate, int fieldId) {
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
            // Taking and zeroing the mask under the lock means a change arriving during this pass
            // sets fresh bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.orders.OrderItemViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatus = null;
        java.lang.String viewModelStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDate = null;
        java.lang.String viewModelDateGet = null;

        // Example: after setViewModel the mask is 0x10, and 0x10 & 0x31 is nonzero, so this block
        // runs; after only a status change (0x2), 0x2 & 0x31 is zero and it is skipped.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // Called even when the field is null, so slot 0 stops observing the old field when
                // the view model or its image URL goes away.
                updateRegistration(0, viewModelImageUrl);
                // A null view model or field leaves the value null, and that null is still handed
                // on to the view.
                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }

        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                updateRegistration(1, viewModelStatus);
                if (viewModelStatus != null) {
                    // read viewModel.status.get()
                    viewModelStatusGet = viewModelStatus.get();
                }
        }

        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(2, viewModelAddress);
                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }
        }

        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                }
                updateRegistration(3, viewModelDate);
                if (viewModelDate != null) {
                    // read viewModel.date.get()
                    viewModelDateGet = viewModelDate.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // View updates run after all reads and registrations, and each one tests the same mask
            // as its read, so a view changes only when its value was read again.
            com.cyrevan.lapomme.util.BindingAdapters.loadImage(this.icon, viewModelImageUrlGet, 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The status string is shown in the name view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The address string is shown in the price view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDateGet);
        }
    }
}
