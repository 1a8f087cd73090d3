/*
 * Binds one cart-line row: three TextViews show a CartProductViewModel's product title, toppings
 * text and price. Each of the three ObservableFields gets its own slot (0 product, 1 toppings, 2
 * price), and a change to one sets only its own bit. setViewModel (0x8) and invalidateAll (0x10)
 * touch all three fields. executeBindings snapshots the bits, re-reads and re-registers only the
 * fields whose mask matches, then writes just those views.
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
 * summary_item_layout: a cart line (product title, toppings, price) of a CartProductViewModel in the summary and order details.
 */
public class SummaryItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.cyrevan.lapomme.ui.cart.item.CartProductViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SummaryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: index 0 is the root ConstraintLayout, and indices 1 to 3 are the
        // title, toppings and price TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SummaryItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldId 0-2 in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three pass masks (0x19, 0x1a, 0x1c), so one full refresh re-reads
                // every field. Overwriting the pending bits therefore skips nothing.
                mDirtyFlags = 0x10L;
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
        // Only variable 14 is handled. Other ids return false so the caller knows this binding has
        // no such variable.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.cart.item.CartProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.cart.item.CartProductViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all three masks, so a new view model re-reads and re-registers every
            // field, which moves the listeners off the old model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. An unknown
        // slot reports no change and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.CartProduct>) object, fieldId);
            case 1 :
                return onChangeToppings((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.CartProduct> viewModelProduct, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other property id returns false,
        // so no rebind is requested.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToppings(androidx.databinding.ObservableField<java.lang.String> viewModelToppings, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(androidx.databinding.ObservableField<java.lang.String> viewModelPrice, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a field change during this pass sets bits that the next
            // pass will handle.
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.cart.item.CartProductViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.CartProduct> viewModelProduct = null;
        com.cyrevan.lapomme.data.model.CartProduct viewModelProductGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelToppings = null;
        java.lang.String viewModelToppingsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        java.lang.String viewModelPriceGet = null;

        // 0x19 is 0x10 | 0x8 | 0x1: a full refresh, a new view model, or a product change.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.product
                    viewModelProduct = viewModel.product;
                }
                // Called even when the field is null, so that slot 0 drops its listener on a
                // previous view model's field.
                updateRegistration(0, viewModelProduct);
                if (viewModelProduct != null) {
                    // read viewModel.product.get()
                    viewModelProductGet = viewModelProduct.get();
                }
        }

        // 0x1a is 0x10 | 0x8 | 0x2: a full refresh, a new view model, or a toppings change.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.toppings
                    viewModelToppings = viewModel.toppings;
                }
                updateRegistration(1, viewModelToppings);
                if (viewModelToppings != null) {
                    // read viewModel.toppings.get()
                    viewModelToppingsGet = viewModelToppings.get();
                }
        }

        // 0x1c is 0x10 | 0x8 | 0x4: a full refresh, a new view model, or a price change.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(2, viewModelPrice);
                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model, field or product passes null as the title instead of keeping the
            // previous text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelProductGet != null ? viewModelProductGet.getTitle() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: only the toppings changed, so dirtyFlags is 0x2. That matches 0x1a but not
            // 0x19 or 0x1c, so only this TextView is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToppingsGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPriceGet);
        }
    }
}
