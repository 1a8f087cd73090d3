/*
 * Fills one basket row from its item view model: the quantity, total, selected, toppings and price
 * observables each own one registration slot and one dirty bit, while the product title is read
 * directly. setViewModel or invalidateAll sets a broad bit; a change in one observable sets only
 * its own bit through onFieldChange; executeBindings then rereads just the matching fields and
 * writes just the matching views. Views with expressions come from numbered binding slots and
 * views with only ids from sViewsWithIds, all handed to BasketItemBinding except slots 0 and 6.
 * Variable id 14 is the only one accepted.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * Binds one basket row to the BasketItemViewModel held in item, through five observable slots:
 * quantity, totalText, selected, toppingsText and priceText.
 */
public class BasketItemLayoutBinding extends BasketItemBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression. Each value is the view's slot in the 10-slot
        // array from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutBackground, 7);
        sViewsWithIds.put(R.id.cartDecrement, 8);
        sViewsWithIds.put(R.id.cartIncrement, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 6 is not held by the base class, so it is kept here; it shows the quantity number.
     */
    @NonNull
    private final android.widget.TextView quantityText;
    // dirty flags: 0x1 item.quantity, 0x2 item.totalText, 0x4 item.selected,
    // 0x8 item.toppingsText, 0x10 item.priceText, 0x20 item, 0x40 set by invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public BasketItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 6 belong to views that carry expressions, slots 7 to 9 to the id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0x20 is part of every mask in executeBindings, so a new item rereads all fields and
     * re-registers its observables.
     */
    public void setViewModel (@Nullable com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel ViewModel) {
        this.item = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Raises a change for variable id 14, the same id setVariable accepts, so property
        // listeners on this binding see the new item.
        notifyPropertyChanged(14);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls fold into one pass.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x40. Every mask includes it, so one pass rebinds every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any leftover bit, including the all-ones start value, means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
     }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 14 is reported as not set and leaves the item unchanged; a value of
        // the wrong type for id 14 fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
        
            case 14 :
                setViewModel((com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }        
        return variableSet;
    }
    
    
    /**
     * localFieldId is the updateRegistration slot: 0 quantity, 1 totalText, 2 selected, 3
     * toppingsText, 4 priceText. These five slots match the 5 passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : 
                // The casts rely on these slot numbers matching the updateRegistration calls in
                // executeBindings; renumbering one side without the other breaks the cast.
                return onQuantityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 : 
                return onTotalTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 : 
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 : 
                return onToppingsTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 : 
                return onPriceTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot never marks anything dirty.
        return false;
    }
    
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onQuantityChanged( androidx.databinding.ObservableInt  Quantity, int fieldId){
        // Only fieldId 0, the whole-value change sent by set, marks the row dirty.
        if (fieldId == 0) {
            // Returning true makes the framework schedule a rebind for the bit just set.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onTotalTextChanged( androidx.databinding.ObservableField<java.lang.String>  TotalText, int fieldId){
        // Same rule as quantity, for bit 0x2; other fieldIds are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onSelectedChanged( androidx.databinding.ObservableBoolean  Selected, int fieldId){
        // Bit 0x4 drives only the icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onToppingsTextChanged( androidx.databinding.ObservableField<java.lang.String>  ToppingsText, int fieldId){
        // Bit 0x8, read back by the toppings block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onPriceTextChanged( androidx.databinding.ObservableField<java.lang.String>  PriceText, int fieldId){
        // Bit 0x10, read back for the price view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a change during this pass schedules another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel viewModel = item;
        // viewModel.quantity.get()
        int viewModelQuantityGet = 0;
        // viewModel.quantity
        androidx.databinding.ObservableInt viewModelQuantity = null;
        // viewModel.priceText
        androidx.databinding.ObservableField<java.lang.String> viewModelPriceText = null;
        // viewModel.priceText.get()
        java.lang.String viewModelPriceTextGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.totalText
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalText = null;
        // viewModel.totalText.get()
        java.lang.String viewModelTotalTextGet = null;
        // R.string.product_total_purchase+" "+viewModel.totalText.get()
        java.lang.String viewModelTotalTextAndroidStringProduct_total_purchaseViewModelTotalTextGet = null;
        // viewModel.product.title
        java.lang.String viewModelProductTitle = null;
        // viewModel.toppingsText.get()
        java.lang.String viewModelToppingsTextGet = null;
        // viewModel.selected
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        // viewModel.selected.get()
        boolean viewModelSelectedGet = false;
        // viewModel.toppingsText
        androidx.databinding.ObservableField<java.lang.String> viewModelToppingsText = null;
        // viewModel.product
        com.cyrevan.lapomme.data.model.ProductBase viewModelProduct = null;



        // 0x7f is every bit. Each branch mask is its own bit plus 0x20 and 0x40; for example 0x61
        // = 0x1 quantity + 0x20 item + 0x40 invalidateAll.
        if ((dirtyFlags & 0x7fL) != 0) {



                // Example: after quantity.set(3) only 0x1 is set; 0x1 & 0x61 is non-zero, so this
                // block reads 3, while every other block, whose mask lacks 0x1, is skipped.
                if ((dirtyFlags & 0x61L) != 0) {
                        // read viewModel.quantity
                        viewModelQuantity = null;
                    if (viewModel != null) {
                        // read viewModel.quantity
                        viewModelQuantity = viewModel.quantity;
                    }
                    // Registering again moves the listener from any previous item's observable to
                    // this one; passing null drops slot 0's listener.
                    updateRegistration(0, viewModelQuantity);


                    // A null item or quantity leaves 0, so the row shows "0".
                    if (viewModelQuantity != null) {
                        // read viewModel.quantity.get()
                        viewModelQuantityGet = viewModelQuantity.get();
                    }
                }
                // The R.string.product_total_purchase label is joined to the total with a space.
                // String concatenation turns a null totalText into the text "null".
                if ((dirtyFlags & 0x62L) != 0) {
                        // read viewModel.totalText
                        viewModelTotalText = null;
                    if (viewModel != null) {
                        // read viewModel.totalText
                        viewModelTotalText = viewModel.totalText;
                    }
                    updateRegistration(1, viewModelTotalText);


                    if (viewModelTotalText != null) {
                        // read viewModel.totalText.get()
                        viewModelTotalTextGet = viewModelTotalText.get();
                    }


                        // read R.string.product_total_purchase+" "+viewModel.totalText.get()
                        viewModelTotalTextAndroidStringProduct_total_purchaseViewModelTotalTextGet = total.getResources().getString(R.string.product_total_purchase) + " " + viewModelTotalTextGet;
                }
                // product is not observed. Its title is reread only when item changes or after
                // invalidateAll (0x60), so a change inside product shows only after one of those.
                if ((dirtyFlags & 0x60L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel is null-checked once into a boolean, and getProduct is only called
                    // when an item is set.
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.product
                        viewModelProduct = viewModel.getProduct();
                    }


                    // A null product leaves the title null, and setText then clears the name view.
                    if (viewModelProduct != null) {
                        // read viewModel.product.title
                        viewModelProductTitle = viewModelProduct.getTitle();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        // read viewModel.selected
                        viewModelSelected = null;
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    // Slot 2 follows the same re-registration rule as slot 0.
                    updateRegistration(2, viewModelSelected);


                    // With no selected flag, the icon binds false.
                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        // read viewModel.toppingsText
                        viewModelToppingsText = null;
                    if (viewModel != null) {
                        // read viewModel.toppingsText
                        viewModelToppingsText = viewModel.toppingsText;
                    }
                    updateRegistration(3, viewModelToppingsText);


                    if (viewModelToppingsText != null) {
                        // read viewModel.toppingsText.get()
                        viewModelToppingsTextGet = viewModelToppingsText.get();
                    }
                }
                // Example: invalidateAll sets 0x40, and 0x40 & 0x70 is non-zero, so the price is
                // reread along with every other block.
                if ((dirtyFlags & 0x70L) != 0) {
                        // read viewModel.priceText
                        viewModelPriceText = null;
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText = viewModel.priceText;
                    }
                    updateRegistration(4, viewModelPriceText);


                    if (viewModelPriceText != null) {
                        // read viewModel.priceText.get()
                        viewModelPriceTextGet = viewModelPriceText.get();
                    }
                }
        }
        // Each view is written only when the same mask matched above, so a view is never
        // overwritten with a default value that was not read.
        if ((dirtyFlags & 0x64L) != 0) {

            // With no item, false is passed for the icon.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.icon, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, java.lang.String.valueOf(viewModelQuantityGet));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The toppings string goes to the view held as quantity, while the count goes to
            // quantityText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantity, viewModelToppingsTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelProductTitle);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, viewModelTotalTextAndroidStringProduct_total_purchaseViewModelTotalTextGet);
        }
    }
    /**
     * Arguments follow the BasketItemBinding constructor order; slot 6 is kept locally instead.
     */
    private BasketItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, matching the five registration slots; bindings[7] to [9] are
        // the id-only views, [1] to [5] the bound views.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags the layout put on bound views, now that they are mapped.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityText = (android.widget.TextView) bindings[6];
        this.quantityText.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.quantity.setTag(null);
        this.total.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }
}
