/*
 * Binds the basket screen to a BasketViewModel: a list adapter, promo code field and button,
 * discount and total texts, a coupon row, the order note and a checkout button. Nine observables
 * of the model each own a registration slot and a dirty bit, the model itself has bit 0x10 and
 * invalidateAll uses 0x20; executeBindings rereads and rewrites only what the set bits select.
 * Two-way text binding runs the other way through listeners that copy the promo and note fields
 * back into the model. Click callbacks and text listeners are attached only on the invalidateAll
 * pass, while adapter, watcher and editing-done listener follow each new model.
 */
package com.cyrevan.lapomme.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.basket.BasketViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class BasketLayoutBinding extends BasketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views; every slot in the nine-slot bindings array comes from mapBindings for
        // a view with expressions.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The coupon row container, whose visibility follows couponVisible.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Promo button click, forwarded to onPromoClick on the current model.
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /**
     * Checkout click, forwarded to onCheckout on the current model.
     */
    @Nullable
    private View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): viewModel.promoButtonLabel
        flag 1 (0x2L): viewModel.discountText
        flag 2 (0x4L): viewModel.totalText
        flag 3 (0x8L): viewModel.checkoutEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.promoCode
        flag 7 (0x80L): viewModel.couponVisible
        flag 8 (0x100L): viewModel.promoEditable
        flag 9 (0x200L): viewModel.promoValid
        flag 10 (0x400L): viewModel.orderNote
    flag mapping end*/
    // Inverse Binding Event Handlers
    private InverseBindingListener promoCodeInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the promo field and writes the text into promoCode; with no
        // model or no promoCode the edit is dropped. The set comes back as a slot 4 change and a
        // rebind, but TextViewBindingAdapter.setText leaves the field alone when the text is
        // unchanged, so typing is not disturbed and no loop forms.
        @Override
        public void onChange() {
            // Inverse of viewModel.promoCode.get()
            //         is viewModel.promoCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(promoCodeInput);
            BasketViewModel viewModel = BasketLayoutBinding.this.viewModel;
            if (viewModel != null && viewModel.promoCode != null) {
                viewModel.promoCode.set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener noteInputandroidTextAttrChanged = new InverseBindingListener() {
        // Same two-way path as the promo field, writing the note text into orderNote, which comes
        // back through slot 8.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderNote.get()
            //         is viewModel.orderNote.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteInput);
            BasketViewModel viewModel = BasketLayoutBinding.this.viewModel;
            if (viewModel != null && viewModel.orderNote != null) {
                viewModel.orderNote.set(callbackArg_0);
            }
        }
    };
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BasketLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the seven base-class views, and the coupon row at slot 7; the note
        // field sits at slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BasketLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 9 matches registration slots 0 to 8 used in executeBindings.
        super(bindingComponent, root, 9
                , (RecyclerView) bindings[1]
                , (EditText) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LoadingButton) bindings[6]
                , (EditText) bindings[8]);
        // Requires a DataBindingComponent that provides ClickBindingAdapter, since executeBindings
        // calls getViewBindings().setOnClick; without one this throws here rather than at the
        // first bind.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        this.promoCodeInput.setTag(null);
        this.promoButton.setTag(null);
        this.discountText.setTag(null);
        this.totalText.setTag(null);
        this.checkoutButton.setTag(null);
        this.noteInput.setTag(null);
        // The lambdas read this.viewModel at click time, so a click uses whatever model is current
        // and does nothing when none is set.
        mCallback1 = v -> {
            BasketViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onPromoClick();
            }
        };
        mCallback2 = v -> {
            BasketViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCheckout();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every branch mask, so one pass rebinds everything and attaches the click
            // and text listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; a value of the wrong type fails the cast.
        if (14 == variableId) {
            setViewModel((BasketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BasketViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every read mask but not in the listener-only 0x20 blocks, so a new model
            // rereads every field and re-registers its observables without reattaching listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public BasketViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to bits 0x1 to 0x8 and slots 4 to 8 to bits 0x40 to 0x400, skipping
        // 0x10 and 0x20, which belong to the model and invalidateAll.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPromoButtonLabel(fieldId);
            case 1 :
                return onChangeViewModelDiscountText(fieldId);
            case 2 :
                return onChangeViewModelTotalText(fieldId);
            case 3 :
                return onChangeViewModelCheckoutEnabled(fieldId);
            case 4 :
                return onChangeViewModelField(fieldId, 0x40L);
            case 5 :
                return onChangeViewModelField(fieldId, 0x80L);
            case 6 :
                return onChangeViewModelField(fieldId, 0x100L);
            case 7 :
                return onChangeViewModelField(fieldId, 0x200L);
            case 8 :
                return onChangeViewModelField(fieldId, 0x400L);
        }
        return false;
    }
    private boolean onChangeViewModelField(int fieldId, long flag) {
        // BR._all is the id sent when the whole value changes; any narrower property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelField with bit 0x1; the next three differ only in their bit.
     */
    private boolean onChangeViewModelPromoButtonLabel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckoutEnabled(int fieldId) {
        if (fieldId == BR._all) {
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
        // Flags are swapped out under the lock, so a change raised while views are written lands
        // in a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasketViewModel viewModel = this.viewModel;
        BindingRecyclerAdapter<com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel> viewModelAdapter = null;
        // Adapter and promoWatcher are plain fields, not observed: they are reread only for a new
        // model or invalidateAll, both inside 0x30.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.adapter;
        }
        TextWatcher viewModelPromoWatcher = null;
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            // read viewModel.promoWatcher
            viewModelPromoWatcher = viewModel.promoWatcher;
        }
        ObservableField<String> viewModelPromoButtonLabel = null;
        String viewModelPromoButtonLabelGet = null;
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.promoButtonLabel
                viewModelPromoButtonLabel = viewModel.promoButtonLabel;
            }
            // Each updateRegistration moves its slot's listener to the current model's observable,
            // or drops it when the model is null.
            updateRegistration(0, viewModelPromoButtonLabel);
            if (viewModelPromoButtonLabel != null) {
                viewModelPromoButtonLabelGet = viewModelPromoButtonLabel.get();
            }
        }
        ObservableField<String> viewModelDiscountText = null;
        String viewModelDiscountTextGet = null;
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.discountText
                viewModelDiscountText = viewModel.discountText;
            }
            updateRegistration(1, viewModelDiscountText);
            if (viewModelDiscountText != null) {
                viewModelDiscountTextGet = viewModelDiscountText.get();
            }
        }
        ObservableField<String> viewModelTotalText = null;
        String viewModelTotalTextGet = null;
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.totalText
                viewModelTotalText = viewModel.totalText;
            }
            updateRegistration(2, viewModelTotalText);
            if (viewModelTotalText != null) {
                viewModelTotalTextGet = viewModelTotalText.get();
            }
        }
        ObservableBoolean viewModelCheckoutEnabled = null;
        boolean viewModelCheckoutEnabledGet = false;
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.checkoutEnabled
                viewModelCheckoutEnabled = viewModel.checkoutEnabled;
            }
            updateRegistration(3, viewModelCheckoutEnabled);
            if (viewModelCheckoutEnabled != null) {
                viewModelCheckoutEnabledGet = viewModelCheckoutEnabled.get();
            }
        }
        ObservableField<String> viewModelPromoCode = null;
        String viewModelPromoCodeGet = null;
        // Example: typing in the promo field sets promoCode, slot 4 raises bit 0x40, and 0x40 &
        // 0x70 is non-zero, so only this block and the promo setText run.
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                // read viewModel.promoCode
                viewModelPromoCode = viewModel.promoCode;
            }
            updateRegistration(4, viewModelPromoCode);
            if (viewModelPromoCode != null) {
                viewModelPromoCodeGet = viewModelPromoCode.get();
            }
        }
        ObservableBoolean viewModelCouponVisible = null;
        boolean viewModelCouponVisibleGet = false;
        if ((dirtyFlags & 0xb0L) != 0) {
            if (viewModel != null) {
                // read viewModel.couponVisible
                viewModelCouponVisible = viewModel.couponVisible;
            }
            updateRegistration(5, viewModelCouponVisible);
            if (viewModelCouponVisible != null) {
                viewModelCouponVisibleGet = viewModelCouponVisible.get();
            }
        }
        ObservableField<Boolean> viewModelPromoEditable = null;
        boolean viewModelPromoEditableGet = false;
        if ((dirtyFlags & 0x130L) != 0) {
            if (viewModel != null) {
                // read viewModel.promoEditable
                viewModelPromoEditable = viewModel.promoEditable;
            }
            updateRegistration(6, viewModelPromoEditable);
            if (viewModelPromoEditable != null) {
                // safeUnbox maps a null Boolean to false, so an unset promoEditable passes false
                // to bindFocusableIf.
                viewModelPromoEditableGet = ViewDataBinding.safeUnbox(viewModelPromoEditable.get());
            }
        }
        ObservableField<Boolean> viewModelPromoValid = null;
        boolean viewModelPromoValidGet = false;
        if ((dirtyFlags & 0x230L) != 0) {
            if (viewModel != null) {
                // read viewModel.promoValid
                viewModelPromoValid = viewModel.promoValid;
            }
            updateRegistration(7, viewModelPromoValid);
            if (viewModelPromoValid != null) {
                viewModelPromoValidGet = ViewDataBinding.safeUnbox(viewModelPromoValid.get());
            }
        }
        ObservableField<String> viewModelOrderNote = null;
        String viewModelOrderNoteGet = null;
        if ((dirtyFlags & 0x430L) != 0) {
            if (viewModel != null) {
                // read viewModel.orderNote
                viewModelOrderNote = viewModel.orderNote;
            }
            updateRegistration(8, viewModelOrderNote);
            if (viewModelOrderNote != null) {
                viewModelOrderNoteGet = viewModelOrderNote.get();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
            // The editing-done listener is read inline from the current model, so like the adapter
            // it changes only with a new model or invalidateAll.
            BindingAdapters.bindEditingDone(this.promoCodeInput, viewModel != null ? viewModel.promoSubmitListener : null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.promoCodeInput, viewModelPromoCodeGet);
        }
        // The watcher is added after the field's first text, so only later edits reach it.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindOnTextChange(this.promoCodeInput, viewModelPromoWatcher);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BindingAdapters.bindVisibleIf(this.mboundView7, viewModelCouponVisibleGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            BindingAdapters.bindFocusableIf(this.promoCodeInput, viewModelPromoEditableGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            // discountText's visibility follows promoValid under bit 0x200, while its text follows
            // discountText under bit 0x2.
            BindingAdapters.bindVisibleIf(this.discountText, viewModelPromoValidGet);
        }
        if ((dirtyFlags & 0x430L) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, viewModelOrderNoteGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.promoButton, viewModelPromoButtonLabelGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners go on only in the 0x20 pass; they look up the model when fired, so they
            // need not be replaced when the model changes.
            mBindingComponent.getViewBindings().setOnClick(this.promoButton, mCallback1);
            // Only the inverse listener is passed, so it is called on each text change of the
            // field and writes the text back to the model.
            TextViewBindingAdapter.setTextWatcher(this.promoCodeInput, null, null, null, promoCodeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, noteInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.discountText, viewModelDiscountTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, viewModelTotalTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.checkoutButton.setIsEnabled(viewModelCheckoutEnabledGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The checkout callback is attached once, like the promo click, and reaches onCheckout
            // only while a model is set.
            this.checkoutButton.setClickListener(mCallback2);
        }
    }
}
