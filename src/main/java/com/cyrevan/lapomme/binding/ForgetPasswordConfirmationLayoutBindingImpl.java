/*
 * Binds the forget-password confirmation screen: the message text shows viewModel.email, and the
 * confirm button closes the screen through the view model. The click goes through the
 * DataBindingComponent's ClickBindingAdapter, so the binding must be created with a component that
 * provides one. Any change to email, a new view model or a full rebind sets the message again.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationViewModel;

public class ForgetPasswordConfirmationLayoutBindingImpl extends ForgetPasswordConfirmationLayoutBinding {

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
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForgetPasswordConfirmationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four view slots: 0 root, 1 message, 2 content text, 3 confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordConfirmationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        // Throws at construction when no DataBindingComponent was given, because executeBindings
        // calls mBindingComponent.getViewBindings() to attach the click.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        ((View) bindings[2]).setTag(null);
        this.confirmButton.setTag(null);
        // Reads viewModel at click time; a click before a view model is set does nothing.
        mCallback1 = v -> {
            ForgetPasswordConfirmationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.closeScreen();
            }
        };
        setRootTag(root);
        // Leaves only the full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 selects viewModel; other ids return false.
        if (14 == variableId) {
            setViewModel((ForgetPasswordConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgetPasswordConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ForgetPasswordConfirmationViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
        // Only a whole-object change of email sets bit 0x1.
        if (fieldId == BR._all) {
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
        ForgetPasswordConfirmationViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        // 0x7 covers all three bits, so email is reread on every pass. With no view model or no
        // email field, the message is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            updateRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelEmailGet);
        }
        // The click handler is attached only on full rebinds; later passes keep it.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.confirmButton, mCallback1);
        }
    }
}
