/*
 * Fills the order details screen from an OrderDetailsViewModel. Twelve text views take string
 * ObservableFields, and three views are shown or hidden by two ObservableBooleans and an
 * ObservableLong. Four more text views hold two int values and two labels, a RecyclerView takes
 * the productAdapter, and an included store_item_layout binding receives the pickup branch. Each
 * of the 19 observables owns one dirty bit that its onChange handler sets, while 0x4000 marks a
 * new view model and 0x8000 a full invalidation. executeBindings reads, re-registers and applies
 * only the groups whose own bit or one of those two bits is set, then runs the included binding's
 * pending work.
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
 * order_details_layout: order texts, the countdown to delivery, the product rows and the pickup branch of an
 * OrderDetailsViewModel.
 */
public class OrderDetailsLayoutBindingImpl extends OrderDetailsLayoutBinding {

    /**
     * sIncludes describes 21 binding slots. Slot 14, a LinearLayout, includes store_item_layout,
     * and the binding of that included layout lands in slot 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every mapped view is bound to data, so no view is kept by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(14, new String[] {"store_item_layout"}, new int[] {15}, new int[] {R.layout.store_item_layout});
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The address text view takes both the addressText string and the hasAddress visibility, each
     * through its own dirty bit.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * The product list takes the view model's productAdapter, which is read only for a new model
     * or a full invalidation.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView13;
    /**
     * Container of the included store item; it is shown only while the pickup flag is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * This slot holds a binding rather than a view, so it is linked with setContainedBinding
     * instead of having its tag cleared. Invalidation, pending checks and the lifecycle owner are
     * all forwarded to it.
     */
    @Nullable
    private final com.cyrevan.lapomme.binding.StoreItemLayoutBinding mboundView15;
    /**
     * Visible only while remainingTime is above zero; mboundView17 to mboundView20 carry the two
     * unit values and their labels.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into 21 slots using sIncludes, producing the array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable slots, 0 to 18, one per case in onFieldChange.
        super(bindingComponent, root, 19
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.recyclerview.widget.RecyclerView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.cyrevan.lapomme.binding.StoreItemLayoutBinding) bindings[15];
        // Slot 15 holds the included binding itself, so it is registered as a child here instead
        // of clearing a tag.
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 replaces the all-ones start value and is part of every group's mask, so
                // the first executeBindings reads every observable.
                mDirtyFlags = 0x8000L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the store
        // item.
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the id setViewModel announces; any other id returns false and changes nothing.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4000 lies in every group's mask. A new model therefore rereads all nineteen
            // observables, moves every registration and rebinds the adapter and the store item.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included binding follows the same lifecycle as this
        // one.
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. Slots 0 to 13
        // set bits 0x1 through 0x2000, while slots 14 to 18 set bits 0x10000 through 0x100000,
        // because 0x4000 and 0x8000 already belong to the model and invalidation flags.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderIdText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOrderDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePaymentMethodText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAddressLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAddressText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePickupDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeNoteText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeSubtotalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDiscountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeShippingText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVatText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeTotalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePickup((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeHasAddress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeRemainingTime((androidx.databinding.ObservableLong) object, fieldId);
            case 15 :
                return onChangeFirstUnitValue((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeSecondUnitValue((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeFirstUnitText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeSecondUnitText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 18 is not registered, so it reports no change.
        return false;
    }
    private boolean onChangeOrderIdText(androidx.databinding.ObservableField<java.lang.String> viewModelOrderIdText, int fieldId) {
        // Only BR._all, the id an ObservableField reports on set, marks bit 0x1. With mask 0xc001,
        // the next pass rereads orderIdText and resets only mboundView1.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderDateText(androidx.databinding.ObservableField<java.lang.String> viewModelOrderDateText, int fieldId) {
        // Bit 0x2 with mask 0xc002: only mboundView2 receives orderDateText again.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethodText(androidx.databinding.ObservableField<java.lang.String> viewModelPaymentMethodText, int fieldId) {
        // Bit 0x4 refreshes mboundView3 with paymentMethodText and leaves every other view alone.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLabel(androidx.databinding.ObservableField<java.lang.String> viewModelAddressLabel, int fieldId) {
        // Bit 0x8 refreshes mboundView4 with addressLabel.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(androidx.databinding.ObservableField<java.lang.String> viewModelAddressText, int fieldId) {
        // Bit 0x10 reapplies addressText to mboundView5, whose visibility is driven separately by
        // bit 0x2000.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupDateText(androidx.databinding.ObservableField<java.lang.String> viewModelPickupDateText, int fieldId) {
        // Bit 0x20 refreshes mboundView6 with pickupDateText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteText(androidx.databinding.ObservableField<java.lang.String> viewModelNoteText, int fieldId) {
        // Bit 0x40 refreshes mboundView7 with noteText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtotalText(androidx.databinding.ObservableField<java.lang.String> viewModelSubtotalText, int fieldId) {
        // Bit 0x80 refreshes mboundView8 with subtotalText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountText(androidx.databinding.ObservableField<java.lang.String> viewModelDiscountText, int fieldId) {
        // Bit 0x100 refreshes mboundView9 with discountText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingText(androidx.databinding.ObservableField<java.lang.String> viewModelShippingText, int fieldId) {
        // Bit 0x200 refreshes mboundView10 with shippingText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVatText(androidx.databinding.ObservableField<java.lang.String> viewModelVatText, int fieldId) {
        // Bit 0x400 refreshes mboundView11 with vatText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalText(androidx.databinding.ObservableField<java.lang.String> viewModelTotalText, int fieldId) {
        // Bit 0x800 refreshes mboundView12 with totalText.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickup(androidx.databinding.ObservableBoolean viewModelPickup, int fieldId) {
        // An ObservableBoolean set also reports BR._all. Bit 0x1000 with mask 0xd000 reruns only
        // the visibility of the store item container mboundView14.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasAddress(androidx.databinding.ObservableBoolean viewModelHasAddress, int fieldId) {
        // Bit 0x2000 with mask 0xe000 reruns only the visibility of mboundView5, not its text.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemainingTime(androidx.databinding.ObservableLong viewModelRemainingTime, int fieldId) {
        // Slot 14 uses bit 0x10000, not 0x4000. With mask 0x1c000 a new remainingTime only
        // re-evaluates whether mboundView16 is visible; for example, a change from 5 to 0 hides
        // it.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstUnitValue(androidx.databinding.ObservableInt viewModelFirstUnitValue, int fieldId) {
        // Slot 15 sets bit 0x20000; mask 0x2c000 then rewrites the number in mboundView17.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondUnitValue(androidx.databinding.ObservableInt viewModelSecondUnitValue, int fieldId) {
        // Slot 16 sets bit 0x40000; mask 0x4c000 then rewrites the number in mboundView19.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstUnitText(androidx.databinding.ObservableField<java.lang.String> viewModelFirstUnitText, int fieldId) {
        // Slot 17 sets bit 0x80000; mask 0x8c000 then rewrites the label in mboundView18.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondUnitText(androidx.databinding.ObservableField<java.lang.String> viewModelSecondUnitText, int fieldId) {
        // Slot 18 sets bit 0x100000; mask 0x10c000 then rewrites the label in mboundView20.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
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
            // The flags are read and cleared in one locked step. A change notified while this pass
            // runs sets its bit again and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        // The model is read once, so every group below works from the same instance even if
        // setViewModel runs on another thread mid-pass.
        com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel viewModel = this.viewModel;
        // Every local starts as null, false or 0, so a null model or a null observable binds these
        // defaults.
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderIdText = null;
        java.lang.String viewModelOrderIdTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderDateText = null;
        java.lang.String viewModelOrderDateTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPaymentMethodText = null;
        java.lang.String viewModelPaymentMethodTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressLabel = null;
        java.lang.String viewModelAddressLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressText = null;
        java.lang.String viewModelAddressTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPickupDateText = null;
        java.lang.String viewModelPickupDateTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteText = null;
        java.lang.String viewModelNoteTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtotalText = null;
        java.lang.String viewModelSubtotalTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiscountText = null;
        java.lang.String viewModelDiscountTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShippingText = null;
        java.lang.String viewModelShippingTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVatText = null;
        java.lang.String viewModelVatTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalText = null;
        java.lang.String viewModelTotalTextGet = null;
        androidx.databinding.ObservableBoolean viewModelPickup = null;
        boolean viewModelPickupGet = false;
        androidx.databinding.ObservableBoolean viewModelHasAddress = null;
        boolean viewModelHasAddressGet = false;
        androidx.databinding.ObservableLong viewModelRemainingTime = null;
        long viewModelRemainingTimeGet = 0;
        androidx.databinding.ObservableInt viewModelFirstUnitValue = null;
        int viewModelFirstUnitValueGet = 0;
        androidx.databinding.ObservableInt viewModelSecondUnitValue = null;
        int viewModelSecondUnitValueGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstUnitText = null;
        java.lang.String viewModelFirstUnitTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondUnitText = null;
        java.lang.String viewModelSecondUnitTextGet = null;

        // Each group runs when its own bit or either bit of 0xc000 is set. For example, dirty 0x1
        // runs only this first group, while dirty 0x4000 runs all nineteen.
        if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.orderIdText
                    viewModelOrderIdText = viewModel.orderIdText;
                }
                // updateRegistration moves slot 0's listener to the current observable, or clears
                // it when null, so a replaced model's fields stop triggering this binding; every
                // later group does the same for its slot.
                updateRegistration(0, viewModelOrderIdText);
                if (viewModelOrderIdText != null) {
                    // read viewModel.orderIdText.get()
                    viewModelOrderIdTextGet = viewModelOrderIdText.get();
                }
        }

        if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.orderDateText
                    viewModelOrderDateText = viewModel.orderDateText;
                }
                updateRegistration(1, viewModelOrderDateText);
                if (viewModelOrderDateText != null) {
                    // read viewModel.orderDateText.get()
                    viewModelOrderDateTextGet = viewModelOrderDateText.get();
                }
        }

        if ((dirtyFlags & 0xc004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentMethodText
                    viewModelPaymentMethodText = viewModel.paymentMethodText;
                }
                updateRegistration(2, viewModelPaymentMethodText);
                if (viewModelPaymentMethodText != null) {
                    // read viewModel.paymentMethodText.get()
                    viewModelPaymentMethodTextGet = viewModelPaymentMethodText.get();
                }
        }

        if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addressLabel
                    viewModelAddressLabel = viewModel.addressLabel;
                }
                updateRegistration(3, viewModelAddressLabel);
                if (viewModelAddressLabel != null) {
                    // read viewModel.addressLabel.get()
                    viewModelAddressLabelGet = viewModelAddressLabel.get();
                }
        }

        if ((dirtyFlags & 0xc010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.addressText;
                }
                updateRegistration(4, viewModelAddressText);
                if (viewModelAddressText != null) {
                    // read viewModel.addressText.get()
                    viewModelAddressTextGet = viewModelAddressText.get();
                }
        }

        if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pickupDateText
                    viewModelPickupDateText = viewModel.pickupDateText;
                }
                updateRegistration(5, viewModelPickupDateText);
                if (viewModelPickupDateText != null) {
                    // read viewModel.pickupDateText.get()
                    viewModelPickupDateTextGet = viewModelPickupDateText.get();
                }
        }

        if ((dirtyFlags & 0xc040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noteText
                    viewModelNoteText = viewModel.noteText;
                }
                updateRegistration(6, viewModelNoteText);
                if (viewModelNoteText != null) {
                    // read viewModel.noteText.get()
                    viewModelNoteTextGet = viewModelNoteText.get();
                }
        }

        if ((dirtyFlags & 0xc080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtotalText
                    viewModelSubtotalText = viewModel.subtotalText;
                }
                updateRegistration(7, viewModelSubtotalText);
                if (viewModelSubtotalText != null) {
                    // read viewModel.subtotalText.get()
                    viewModelSubtotalTextGet = viewModelSubtotalText.get();
                }
        }

        if ((dirtyFlags & 0xc100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.discountText
                    viewModelDiscountText = viewModel.discountText;
                }
                updateRegistration(8, viewModelDiscountText);
                if (viewModelDiscountText != null) {
                    // read viewModel.discountText.get()
                    viewModelDiscountTextGet = viewModelDiscountText.get();
                }
        }

        if ((dirtyFlags & 0xc200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shippingText
                    viewModelShippingText = viewModel.shippingText;
                }
                updateRegistration(9, viewModelShippingText);
                if (viewModelShippingText != null) {
                    // read viewModel.shippingText.get()
                    viewModelShippingTextGet = viewModelShippingText.get();
                }
        }

        if ((dirtyFlags & 0xc400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vatText
                    viewModelVatText = viewModel.vatText;
                }
                updateRegistration(10, viewModelVatText);
                if (viewModelVatText != null) {
                    // read viewModel.vatText.get()
                    viewModelVatTextGet = viewModelVatText.get();
                }
        }

        if ((dirtyFlags & 0xc800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalText
                    viewModelTotalText = viewModel.totalText;
                }
                updateRegistration(11, viewModelTotalText);
                if (viewModelTotalText != null) {
                    // read viewModel.totalText.get()
                    viewModelTotalTextGet = viewModelTotalText.get();
                }
        }

        // Both booleans default to false, so with a null model mboundView14 and mboundView5 get
        // bindVisibleIf's false state.
        if ((dirtyFlags & 0xd000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pickup
                    viewModelPickup = viewModel.pickup;
                }
                updateRegistration(12, viewModelPickup);
                if (viewModelPickup != null) {
                    // read viewModel.pickup.get()
                    viewModelPickupGet = viewModelPickup.get();
                }
        }

        if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasAddress
                    viewModelHasAddress = viewModel.hasAddress;
                }
                updateRegistration(13, viewModelHasAddress);
                if (viewModelHasAddress != null) {
                    // read viewModel.hasAddress.get()
                    viewModelHasAddressGet = viewModelHasAddress.get();
                }
        }

        // remainingTime defaults to 0 with a null model, which hides mboundView16.
        if ((dirtyFlags & 0x1c000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingTime
                    viewModelRemainingTime = viewModel.remainingTime;
                }
                updateRegistration(14, viewModelRemainingTime);
                if (viewModelRemainingTime != null) {
                    // read viewModel.remainingTime.get()
                    viewModelRemainingTimeGet = viewModelRemainingTime.get();
                }
        }

        // With a null model the value stays 0, so mboundView17 shows "0" rather than being left
        // empty.
        if ((dirtyFlags & 0x2c000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstUnitValue
                    viewModelFirstUnitValue = viewModel.firstUnitValue;
                }
                updateRegistration(15, viewModelFirstUnitValue);
                if (viewModelFirstUnitValue != null) {
                    // read viewModel.firstUnitValue.get()
                    viewModelFirstUnitValueGet = viewModelFirstUnitValue.get();
                }
        }

        // Like the first unit value, a missing second value binds as 0 and mboundView19 shows "0".
        if ((dirtyFlags & 0x4c000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondUnitValue
                    viewModelSecondUnitValue = viewModel.secondUnitValue;
                }
                updateRegistration(16, viewModelSecondUnitValue);
                if (viewModelSecondUnitValue != null) {
                    // read viewModel.secondUnitValue.get()
                    viewModelSecondUnitValueGet = viewModelSecondUnitValue.get();
                }
        }

        // The labels are strings, so with a null model or field they bind as null, unlike the int
        // values beside them.
        if ((dirtyFlags & 0x8c000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstUnitText
                    viewModelFirstUnitText = viewModel.firstUnitText;
                }
                updateRegistration(17, viewModelFirstUnitText);
                if (viewModelFirstUnitText != null) {
                    // read viewModel.firstUnitText.get()
                    viewModelFirstUnitTextGet = viewModelFirstUnitText.get();
                }
        }

        if ((dirtyFlags & 0x10c000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondUnitText
                    viewModelSecondUnitText = viewModel.secondUnitText;
                }
                updateRegistration(18, viewModelSecondUnitText);
                if (viewModelSecondUnitText != null) {
                    // read viewModel.secondUnitText.get()
                    viewModelSecondUnitTextGet = viewModelSecondUnitText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc001L) != 0) {
            // A null from a missing model or field leaves mboundView1 without text; the same holds
            // for the other string views below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderIdTextGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOrderDateTextGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPaymentMethodTextGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAddressLabelGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPickupDateTextGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNoteTextGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelSubtotalTextGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDiscountTextGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelShippingTextGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelVatTextGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelTotalTextGet);
        }
        // productAdapter and pickupBranch are plain fields, not observables, so they are reread
        // only on bit 0x4000 or 0x8000. Swapping either inside the same model shows only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0xc000L) != 0) {
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.mboundView13, viewModel != null ? viewModel.productAdapter : null);
            // Setting the included binding's model marks it dirty; the executeBindingsOn call at
            // the end applies that change in this same pass.
            this.mboundView15.setViewModel(viewModel != null ? viewModel.pickupBranch : null);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            // mboundView14 contains the included store item, so pickup false hides the branch
            // along with it.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.mboundView14, viewModelPickupGet);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.mboundView5, viewModelHasAddressGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // the countdown shows until its remaining time runs out
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.mboundView16, viewModelRemainingTimeGet > 0);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {
            // String.valueOf turns the int into plain text without padding, so 12 becomes "12" and
            // 7 becomes "7".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, java.lang.String.valueOf(viewModelFirstUnitValueGet));
        }
        // The label follows its own bit, so the first unit's value and label update independently
        // of each other.
        if ((dirtyFlags & 0x8c000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelFirstUnitTextGet);
        }
        if ((dirtyFlags & 0x4c000L) != 0) {
            // Same conversion for the second unit; for example, 30 becomes "30".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, java.lang.String.valueOf(viewModelSecondUnitValueGet));
        }
        if ((dirtyFlags & 0x10c000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelSecondUnitTextGet);
        }
        // Runs the included binding's pending bindings now, after its setViewModel above, so the
        // store item matches the order within this pass.
        executeBindingsOn(mboundView15);
    }
}
