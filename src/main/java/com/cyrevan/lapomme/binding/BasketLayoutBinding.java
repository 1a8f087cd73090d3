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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.ViewBindingAdapter2;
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
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mCallback1;
    @Nullable
    private View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): viewModel.promoButtonLabel
        flag 1 (0x2L): viewModel.discountText
        flag 2 (0x4L): viewModel.totalText
        flag 3 (0x8L): viewModel.checkoutEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BasketLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BasketLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[1]
                , (EditText) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LoadingButton) bindings[6]);
        ensureBindingComponentIsNotNull(ViewBindingAdapter2.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.promoCodeInput.setTag(null);
        this.promoButton.setTag(null);
        this.discountText.setTag(null);
        this.totalText.setTag(null);
        this.checkoutButton.setTag(null);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPromoButtonLabel(fieldId);
            case 1 :
                return onChangeViewModelDiscountText(fieldId);
            case 2 :
                return onChangeViewModelTotalText(fieldId);
            case 3 :
                return onChangeViewModelCheckoutEnabled(fieldId);
        }
        return false;
    }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasketViewModel viewModel = this.viewModel;
        BindingRecyclerAdapter<com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel> viewModelAdapter = null;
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
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindOnTextChange(this.promoCodeInput, viewModelPromoWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.promoButton, viewModelPromoButtonLabelGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.promoButton, mCallback1);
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
            this.checkoutButton.setClickListener(mCallback2);
        }
    }
}
