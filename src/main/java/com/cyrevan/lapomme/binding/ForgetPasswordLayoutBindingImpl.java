/*
 * Keeps the forget-password views in step with ForgetPasswordViewModel. A change to the model's
 * email, emailError or isLoading sets a bit in mDirtyFlags. executeBindings then copies those
 * values into the email field's text, its message and the button's loading state. Edits to the
 * email field flow back into viewModel.email through emailFieldAttrChanged. The submit button
 * calls sendResetRequest on whichever model is current at click time. The views show nothing until
 * invalidateAll or setViewModel has run and a rebind pass has followed.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.base.edittext.EditTextBindingAdapters;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordViewModel;

public class ForgetPasswordLayoutBindingImpl extends ForgetPasswordLayoutBinding {

    /**
     * Both are null, so there are no included layouts and no id lookups; mapBindings fills the
     * five slots only from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root LinearLayout from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Reverse half of the two-way email binding. It reads the field's current text and writes it
     * into viewModel.email, dropping the value when there is no model or no email field. It is
     * attached once, on a full-refresh pass.
     */
    private InverseBindingListener emailFieldAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(emailField);
            ForgetPasswordViewModel viewModel = ForgetPasswordLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(value);
            }
        }
    };
    /**
     * Built once in the constructor and attached on a full-refresh pass. It reads viewModel at
     * click time, so replacing the model needs no new listener.
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.emailError
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Five slots are requested: the root, two text views, the email field and the button, in the
     * order the private constructor casts them.
     */
    public ForgetPasswordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields, matching ids 0 to 2 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (EditText) bindings[3]
                , (LoadingButton) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        this.emailField.setTag(null);
        this.submitButton.setTag(null);
        mCallback1 = v -> {
            ForgetPasswordViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.sendResetRequest();
            }
        };
        setRootTag(root);
        // Sets only 0x10, which is part of every mask in executeBindings, so the first pass reads
        // every value and wires both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is handled. Any other id is reported as not set, and a value that is not a
        // ForgetPasswordViewModel throws ClassCastException.
        if (14 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in the email, error and loading masks, so a new or null model re-reads all
            // three. With a null model the field gets null text and null message, and loading
            // becomes false.
            mDirtyFlags |= 0x8L;
        }
        // 14 is the same variable id that setVariable checks.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail(fieldId);
            case 1 :
                return onChangeViewModelEmailError(fieldId);
            case 2 :
                return onChangeViewModelIsLoading(fieldId);
        }
        return false;
    }
    /**
     * Marks only the email bit. A change reported under any other field id is ignored and returns
     * false.
     */
    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        // 0x19 is email (0x1) plus viewModel (0x8) plus full refresh (0x10). The masks 0x1a and
        // 0x1c follow the same pattern for the error and loading bits.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            // Re-points local field 0 at the current observable. Passing null drops the old
            // registration, so an old model's email no longer marks this binding dirty.
            updateRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        ObservableField<String> viewModelEmailError = null;
        String viewModelEmailErrorGet = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.emailError
                viewModelEmailError = viewModel.emailError;
            }
            updateRegistration(1, viewModelEmailError);
            if (viewModelEmailError != null) {
                viewModelEmailErrorGet = viewModelEmailError.get();
            }
        }
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(2, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            EditTextBindingAdapters.bindEditText(this.emailField, viewModelEmailGet);
        }
        // Only the full-refresh pass attaches the text-change listener, because
        // emailFieldAttrChanged is the same object for the binding's whole life.
        if ((dirtyFlags & 0x10L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.emailField, emailFieldAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            EditTextBindingAdapters.bindMessage(this.emailField, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no model or no isLoading field, the button is set to not loading.
            this.submitButton.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setClickListener(mCallback1);
        }
    }
}
