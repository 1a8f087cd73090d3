/*
 * Two-way binds a ChangePasswordViewModel to the change-password form. Going out, executeBindings
 * pushes the three password texts and their error messages into the EditTexts through
 * EditTextBindingAdapters, and sends isLoading to the LoadingButton. Coming back, three
 * InverseBindingListeners copy typed text into oldPassword, newPassword and confirmPassword, and a
 * click on the button calls changePassword. Bits 0x1 to 0x40 come from the seven registered
 * observables through onFieldChange, 0x80 comes from setViewModel and 0x100 from invalidateAll.
 * Listeners are attached only on a full rebind, while each value is refreshed whenever its own
 * bit, the view model bit or the full bit is set.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordViewModel;

public class ChangePasswordLayoutBindingImpl extends ChangePasswordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no id table, so the five slots come from the layout's tagged views: the root at
        // 0, the inputs at 1 to 3 and the button at 4.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root LinearLayout, slot 0. The same view is also the last argument to the base
     * constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The inverse direction for the current password: it reads the input's text and stores it in
     * oldPassword. If no view model or no oldPassword field is set, the text is dropped, so typing
     * before setViewModel is not recorded anywhere.
     */
    private InverseBindingListener currentPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(currentPasswordInput);
            ChangePasswordViewModel viewModel = ChangePasswordLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.oldPassword != null) {
                // When the field notifies its observers, registration 0 marks 0x1 through
                // onFieldChange. The next pass then hands this same text back to bindEditText on
                // currentPasswordInput.
                viewModel.oldPassword.set(value);
            }
        }
    };
    /**
     * Same pattern for the new password. Writing newPassword comes back through registration 2 as
     * bit 0x4.
     */
    private InverseBindingListener newPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(newPasswordInput);
            ChangePasswordViewModel viewModel = ChangePasswordLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.newPassword != null) {
                viewModel.newPassword.set(value);
            }
        }
    };
    /**
     * Same pattern for the confirmation. Writing confirmPassword comes back through registration 4
     * as bit 0x10.
     */
    private InverseBindingListener confirmPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(confirmPasswordInput);
            ChangePasswordViewModel viewModel = ChangePasswordLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.confirmPassword != null) {
                viewModel.confirmPassword.set(value);
            }
        }
    };
    /**
     * Created once in the constructor. It is handed to the button only on full rebinds (0x100).
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.oldPassword
        flag 1 (0x2L): viewModel.oldPasswordError
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel.newPasswordError
        flag 4 (0x10L): viewModel.confirmPassword
        flag 5 (0x20L): viewModel.confirmPasswordError
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 5 slots: the root, the three inputs and the button.
     */
    public ChangePasswordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePasswordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable fields with local ids 0 to 6, in the order of the flag mapping. They must
        // match both the updateRegistration calls and the onFieldChange cases. The casts follow
        // the slot order, with the button at 4 and the inputs at 1 to 3.
        super(bindingComponent, root, 7
                , (LoadingButton) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[0]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.currentPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        // The handler reads this.viewModel at click time, not when it is created. It therefore
        // always acts on the current view model and does nothing while none is set, so it never
        // has to be rebuilt when setViewModel is called.
        mCallback1 = v -> {
            ChangePasswordViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.changePassword();
            }
        };
        setRootTag(root);
        // mCallback1 is assigned before invalidateAll, so the full pass that invalidateAll
        // schedules has a handler to attach to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 appears in every mask in executeBindings. It is also the only bit that
            // attaches the three text listeners and the click handler.
            mDirtyFlags = 0x100L;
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
        // Only variable id 14 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (14 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 appears in every value mask (0x181 through 0x1c0) but not in the listener mask
            // 0x100. A new view model therefore rereads all seven observables and moves every
            // registration, but it does not reattach listeners, which already read this.viewModel
            // when they run.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of property id 14 first, and then schedules the pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n maps to dirty bit 1 << n. For example, id 4 (confirmPassword) marks 0x10 and
        // id 6 (isLoading) marks 0x40. An id outside 0 to 6 returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOldPassword(fieldId);
            case 1 :
                return onChangeViewModelOldPasswordError(fieldId);
            case 2 :
                return onChangeViewModelNewPassword(fieldId);
            case 3 :
                return onChangeViewModelNewPasswordError(fieldId);
            case 4 :
                return onChangeViewModelConfirmPassword(fieldId);
            case 5 :
                return onChangeViewModelConfirmPasswordError(fieldId);
            case 6 :
                return onChangeViewModelIsLoading(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOldPassword(int fieldId) {
        // Only a whole-value notification (BR._all) marks the bit. Any other field id returns
        // false. The six handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPasswordError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPasswordError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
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
        ChangePasswordViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelOldPassword = null;
        // Stays null when the view model or its oldPassword field is null, and that null is what
        // bindEditText receives.
        String viewModelOldPasswordGet = null;
        // Each observable's mask is its own bit plus 0x180, the view model bit and the full rebind
        // bit. For example, a new error on newPassword sets 0x8: only 0x188 matches, so only
        // newPasswordError is reread and only bindMessage on newPasswordInput runs.
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                // read viewModel.oldPassword
                viewModelOldPassword = viewModel.oldPassword;
            }
            // Called even when the field is null, so registration 0 always follows the current
            // view model and is removed from a previous one. The same holds for registrations 1 to
            // 6 below.
            updateRegistration(0, viewModelOldPassword);
            if (viewModelOldPassword != null) {
                viewModelOldPasswordGet = viewModelOldPassword.get();
            }
        }
        ObservableField<String> viewModelOldPasswordError = null;
        String viewModelOldPasswordErrorGet = null;
        if ((dirtyFlags & 0x182L) != 0) {
            if (viewModel != null) {
                // read viewModel.oldPasswordError
                viewModelOldPasswordError = viewModel.oldPasswordError;
            }
            updateRegistration(1, viewModelOldPasswordError);
            if (viewModelOldPasswordError != null) {
                viewModelOldPasswordErrorGet = viewModelOldPasswordError.get();
            }
        }
        ObservableField<String> viewModelNewPassword = null;
        String viewModelNewPasswordGet = null;
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                // read viewModel.newPassword
                viewModelNewPassword = viewModel.newPassword;
            }
            updateRegistration(2, viewModelNewPassword);
            if (viewModelNewPassword != null) {
                viewModelNewPasswordGet = viewModelNewPassword.get();
            }
        }
        ObservableField<String> viewModelNewPasswordError = null;
        String viewModelNewPasswordErrorGet = null;
        if ((dirtyFlags & 0x188L) != 0) {
            if (viewModel != null) {
                // read viewModel.newPasswordError
                viewModelNewPasswordError = viewModel.newPasswordError;
            }
            updateRegistration(3, viewModelNewPasswordError);
            if (viewModelNewPasswordError != null) {
                viewModelNewPasswordErrorGet = viewModelNewPasswordError.get();
            }
        }
        ObservableField<String> viewModelConfirmPassword = null;
        String viewModelConfirmPasswordGet = null;
        if ((dirtyFlags & 0x190L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.confirmPassword;
            }
            updateRegistration(4, viewModelConfirmPassword);
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
            }
        }
        ObservableField<String> viewModelConfirmPasswordError = null;
        String viewModelConfirmPasswordErrorGet = null;
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmPasswordError
                viewModelConfirmPasswordError = viewModel.confirmPasswordError;
            }
            updateRegistration(5, viewModelConfirmPasswordError);
            if (viewModelConfirmPasswordError != null) {
                viewModelConfirmPasswordErrorGet = viewModelConfirmPasswordError.get();
            }
        }
        ObservableBoolean viewModelIsLoading = null;
        // Stays false when the view model or isLoading is null, so the button receives false.
        boolean viewModelIsLoadingGet = false;
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(6, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
        }
        // For each input, the text is pushed first, then the inverse listener on a full pass, then
        // the error message. On the first full pass, the text is therefore set before the listener
        // is attached.
        if ((dirtyFlags & 0x181L) != 0) {
            EditTextBindingAdapters.bindEditText(this.currentPasswordInput, viewModelOldPasswordGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on full rebinds. The listener reads this.viewModel each time it fires,
            // so it does not need to be reattached when the view model changes.
            EditTextBindingAdapters.bindEditTextAttrChanged(this.currentPasswordInput, currentPasswordInputAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            EditTextBindingAdapters.bindMessage(this.currentPasswordInput, viewModelOldPasswordErrorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            EditTextBindingAdapters.bindEditText(this.newPasswordInput, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.newPasswordInput, newPasswordInputAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            EditTextBindingAdapters.bindMessage(this.newPasswordInput, viewModelNewPasswordErrorGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            EditTextBindingAdapters.bindEditText(this.confirmPasswordInput, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.confirmPasswordInput, confirmPasswordInputAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            EditTextBindingAdapters.bindMessage(this.confirmPasswordInput, viewModelConfirmPasswordErrorGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Runs for an isLoading change, a new view model or a full rebind, with the value read
            // under the same 0x1c0 mask.
            this.submitButton.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The same mCallback1 instance is attached on every full rebind. A view model change
            // alone leaves the existing handler in place.
            this.submitButton.setClickListener(mCallback1);
        }
    }
}
