/*
 * Two-way binds the contact form to a ContactInfoViewModel. Each input shows its observable value
 * and error message, the confirm button shows the loading state, and typed text flows back into
 * the model. Seven observables are registered in slots 0 to 6, and a change to one sets its own
 * dirty bit, so executeBindings rewrites only that view. Setting the model sets 0x80 and
 * invalidateAll sets 0x100, and either one re-reads every observable. The listeners for typing and
 * for the confirm click are installed only on a full rebind and look the model up when they fire.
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
import com.cyrevan.lapomme.ui.view.checkout.contact_info.ContactInfoViewModel;

public class ContactInfoLayoutBindingImpl extends ContactInfoLayoutBinding {

    /**
     * There are no includes or id-mapped views, so all five views come from binding tags.
     */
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
    /**
     * This is the inverse half of the two-way binding: on a text change it reads the input and
     * writes viewModel.name. When the value differs, ObservableField.set notifies slot 0, which
     * sets 0x1 and schedules a pass that writes the value back into nameInput. With no model or no
     * name field, the typed text is not stored.
     */
    private InverseBindingListener nameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(nameInput);
            ContactInfoViewModel viewModel = ContactInfoLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.name != null) {
                viewModel.name.set(value);
            }
        }
    };
    /**
     * Works like the name listener, for email and bit 0x4.
     */
    private InverseBindingListener emailInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(emailInput);
            ContactInfoViewModel viewModel = ContactInfoLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(value);
            }
        }
    };
    /**
     * Works like the name listener, for phone and bit 0x10.
     */
    private InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(phoneInput);
            ContactInfoViewModel viewModel = ContactInfoLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.set(value);
            }
        }
    };
    /**
     * Click callback for the confirm button. It calls submit on whichever model is set at click
     * time and does nothing without one.
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.nameError
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.emailError
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): viewModel.phoneError
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 gives one registration slot per observable, matching the seven cases
        // in onFieldChange.
        super(bindingComponent, root, 7
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (LoadingButton) bindings[4]);
        // Slot 0 is the root LinearLayout, and slots 1 to 4 are the three inputs and the button.
        // Their binding tags are cleared once they have been matched.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.confirmButton.setTag(null);
        mCallback1 = v -> {
            ContactInfoViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.submit();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x100 replaces the all-ones starting value and is enough on its own,
            // because every mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits set after the last pass began.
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
        // Only variable id 14 is known. Any other id returns false without touching the model.
        if (14 == variableId) {
            setViewModel((ContactInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactInfoViewModel viewModel) {
        // The field is written before the bit, so the scheduled pass sees the new model. 0x80
        // makes every block re-read its observable from that model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ContactInfoViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Slots follow the updateRegistration calls in executeBindings: 0 name, 1 nameError, 2 email,
     * 3 emailError, 4 phone, 5 phoneError, 6 isLoading.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(fieldId);
            case 1 :
                return onChangeViewModelNameError(fieldId);
            case 2 :
                return onChangeViewModelEmail(fieldId);
            case 3 :
                return onChangeViewModelEmailError(fieldId);
            case 4 :
                return onChangeViewModelPhone(fieldId);
            case 5 :
                return onChangeViewModelPhoneError(fieldId);
            case 6 :
                return onChangeViewModelIsLoading(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(int fieldId) {
        // Only BR._all, a whole-value change, marks the field dirty. Other ids return false and
        // trigger no rebind. The other six handlers follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneError(int fieldId) {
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
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        ContactInfoViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        // Each block's mask is its own bit plus 0x80 and 0x100, for example 0x181 = 0x100 | 0x80 |
        // 0x1. So a name edit (0x1) re-reads only name, while a new model re-reads all seven.
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.name;
            }
            // Moves slot 0 to the current model's name field and drops the old one. With null,
            // nothing stays registered in that slot.
            updateRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        ObservableField<String> viewModelNameError = null;
        String viewModelNameErrorGet = null;
        if ((dirtyFlags & 0x182L) != 0) {
            if (viewModel != null) {
                // read viewModel.nameError
                viewModelNameError = viewModel.nameError;
            }
            updateRegistration(1, viewModelNameError);
            if (viewModelNameError != null) {
                viewModelNameErrorGet = viewModelNameError.get();
            }
        }
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            updateRegistration(2, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        ObservableField<String> viewModelEmailError = null;
        String viewModelEmailErrorGet = null;
        if ((dirtyFlags & 0x188L) != 0) {
            if (viewModel != null) {
                // read viewModel.emailError
                viewModelEmailError = viewModel.emailError;
            }
            updateRegistration(3, viewModelEmailError);
            if (viewModelEmailError != null) {
                viewModelEmailErrorGet = viewModelEmailError.get();
            }
        }
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        if ((dirtyFlags & 0x190L) != 0) {
            if (viewModel != null) {
                // read viewModel.phone
                viewModelPhone = viewModel.phone;
            }
            updateRegistration(4, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneGet = viewModelPhone.get();
            }
        }
        ObservableField<String> viewModelPhoneError = null;
        String viewModelPhoneErrorGet = null;
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewModel != null) {
                // read viewModel.phoneError
                viewModelPhoneError = viewModel.phoneError;
            }
            updateRegistration(5, viewModelPhoneError);
            if (viewModelPhoneError != null) {
                viewModelPhoneErrorGet = viewModelPhoneError.get();
            }
        }
        ObservableBoolean viewModelIsLoading = null;
        // Without a model or an isLoading field, the button is bound as not loading.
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
        // Example: when only nameError changes, dirtyFlags is 0x2, so among the writes below only
        // bindMessage on nameInput runs.
        if ((dirtyFlags & 0x181L) != 0) {
            EditTextBindingAdapters.bindEditText(this.nameInput, viewModelNameGet);
        }
        // Text-change listeners are set only on a full rebind. They read the model when they fire,
        // so a new model needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.nameInput, nameInputAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            EditTextBindingAdapters.bindMessage(this.nameInput, viewModelNameErrorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            EditTextBindingAdapters.bindEditText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.emailInput, emailInputAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            EditTextBindingAdapters.bindMessage(this.emailInput, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            EditTextBindingAdapters.bindEditText(this.phoneInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.phoneInput, phoneInputAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            EditTextBindingAdapters.bindMessage(this.phoneInput, viewModelPhoneErrorGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // An isLoading change (0x40) updates only the button's loading state.
            this.confirmButton.setIsLoading(viewModelIsLoadingGet);
        }
        // Like the text listeners, the click callback is bound once per full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.confirmButton.setClickListener(mCallback1);
        }
    }
}
