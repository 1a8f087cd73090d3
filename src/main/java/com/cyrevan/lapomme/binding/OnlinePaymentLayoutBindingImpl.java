/*
 * Loads the string held in the view model's url ObservableField into the root WebView through
 * BindingAdapters.bindWebUrl. Three dirty bits drive this: 0x1 when the url observable reports a
 * change, 0x2 when setViewModel replaces the model, and 0x4 from invalidateAll. Any of them reruns
 * the single block in executeBindings. That block also re-registers the listener on the url
 * observable of the current model, so later set calls on it come back through onChangeUrl.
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
 * online_payment_layout: the payment page URL of the view model is loaded into the root WebView.
 */
public class OnlinePaymentLayoutBindingImpl extends OnlinePaymentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OnlinePaymentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OnlinePaymentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable slots; slot 0 is the url field.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[0]
            );
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces the initial all-ones value, yet the 0x7 mask still makes the first
                // pass load the url.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id is ignored.
                return onChangeUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUrl(androidx.databinding.ObservableField<java.lang.String> viewModelUrl, int fieldId) {
        // Only BR._all, the id an ObservableField notifies with on set, marks the url dirty; any
        // other id returns false and causes no rebind.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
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
        com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        java.lang.String viewModelUrlGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                }
                // Moves the slot-0 listener to the current url observable, or drops it when the
                // model or its field is null, so the url of a replaced model no longer triggers
                // rebinds.
                updateRegistration(0, viewModelUrl);
                if (viewModelUrl != null) {
                    // read viewModel.url.get()
                    viewModelUrlGet = viewModelUrl.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // When the model or its url is null, bindWebUrl still runs and receives null.
            com.cyrevan.lapomme.util.BindingAdapters.bindWebUrl(this.webView, viewModelUrlGet);
        }
    }
}
