/*
 * Keeps an edit-profile screen's views in step with an EditProfileViewModel. Name and email text
 * go both ways; the name error, phone list adapter, saving state and save click go one way. Each
 * view-model setter or observable change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and touches only the views whose mask matches.
 * Typed text flows back through the two InverseBindingListener fields into viewModel.name and
 * viewModel.email. Beyond those listeners, nothing is bound until a view model arrives through
 * setViewModel or setVariable(14, ...).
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.databinding.ActivityEditProfileBinding;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.base.edittext.EditTextBindingAdapters;
import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class EditProfileLayoutBindingImpl extends ActivityEditProfileBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates all five views by their binding markers.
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
     * Slot 0 of the mapped views, which is the root layout; it is held only so its tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final RecyclerView phoneList;
    @NonNull
    public final LoadingButton saveButton;
    /**
     * Reads the name field's current text and stores it in viewModel.name. If the view model or
     * its name field is null, the typed text is dropped. It is installed on nameInput only during
     * a full rebind (bit 0x20).
     */
    private InverseBindingListener nameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(nameInput);
            EditProfileViewModel viewModel = EditProfileLayoutBindingImpl.this.mViewModel;
            if (viewModel != null && viewModel.name != null) {
                viewModel.name.set(value);
            }
        }
    };
    /**
     * Does the same write-back for emailInput into viewModel.email, with the same null handling.
     */
    private InverseBindingListener emailInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindingAdapters.getEditTextValue(emailInput);
            EditProfileViewModel viewModel = EditProfileLayoutBindingImpl.this.mViewModel;
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(value);
            }
        }
    };
    /**
     * Created once in the constructor and attached on full rebinds. It reads mViewModel at click
     * time, so replacing the view model needs no new listener, and a click with no view model does
     * nothing.
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.nameError
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.isSaving
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EditProfileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five view slots: 0 to 4 are the root, name, email, phone list and save button, in
        // the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that updateRegistration uses below: 0 name, 1
        // nameError, 2 email, 3 isSaving.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker mapBindings found the view by.
        this.mboundView0.setTag(null);
        this.nameInput = (EditText) bindings[1];
        this.nameInput.setTag(null);
        this.emailInput = (EditText) bindings[2];
        this.emailInput.setTag(null);
        this.phoneList = (RecyclerView) bindings[3];
        this.phoneList.setTag(null);
        this.saveButton = (LoadingButton) bindings[4];
        this.saveButton.setTag(null);
        mCallback1 = v -> {
            EditProfileViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.saveProfile();
            }
        };
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves only the full-rebind bit 0x20, which every mask in executeBindings includes, so
        // the first pass binds every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses assignment, not OR, so pending bits are replaced; nothing is lost, because 0x20
            // matches every mask.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the variable id this layout uses for viewModel. Any other id returns false, and a
        // value that is not an EditProfileViewModel throws ClassCastException.
        if (14 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask that reads from the view model, so a new view model
            // rereads all fields and moves the four observable registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public EditProfileViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(fieldId);
            case 1 :
                return onChangeViewModelNameError(fieldId);
            case 2 :
                return onChangeViewModelEmail(fieldId);
            case 3 :
                return onChangeViewModelIsSaving(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(int fieldId) {
        // Only a whole-object change, which is what ObservableField.set reports, marks the field
        // dirty; the three handlers below follow the same rule.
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
    private boolean onChangeViewModelIsSaving(int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = this.mViewModel;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        // 0x31 is name, viewModel or full rebind. For example, typing in email sets only 0x4, so
        // this block and the nameInput update are skipped while the email ones run.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.name;
            }
            // Called even when viewModelName is null, so the registration on a previous view
            // model's field is dropped.
            updateRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        ObservableField<String> viewModelNameError = null;
        String viewModelNameErrorGet = null;
        if ((dirtyFlags & 0x32L) != 0) {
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
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            updateRegistration(2, viewModelEmail);
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        BindingRecyclerAdapter<com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem> viewModelPhoneAdapter = null;
        // phoneAdapter is a plain field, not an observable, so a new adapter is picked up only
        // when the view model is replaced or on a full rebind. With no view model the list gets a
        // null adapter.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            // read viewModel.phoneAdapter
            viewModelPhoneAdapter = viewModel.phoneAdapter;
        }
        ObservableBoolean viewModelIsSaving = null;
        boolean viewModelIsSavingGet = false;
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.isSaving
                viewModelIsSaving = viewModel.isSaving;
            }
            updateRegistration(3, viewModelIsSaving);
            if (viewModelIsSaving != null) {
                viewModelIsSavingGet = viewModelIsSaving.get();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // bindEditText receives null when the view model or its name field is null.
            EditTextBindingAdapters.bindEditText(this.nameInput, viewModelNameGet);
        }
        // The text listeners are attached only on full rebinds; later passes keep the same
        // instances.
        if ((dirtyFlags & 0x20L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.nameInput, nameInputAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            EditTextBindingAdapters.bindMessage(this.nameInput, viewModelNameErrorGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            EditTextBindingAdapters.bindEditText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.emailInput, emailInputAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindAdapter(this.phoneList, viewModelPhoneAdapter);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model or isSaving field, the button is set to not loading, because the
            // default is false.
            this.saveButton.setIsLoading(viewModelIsSavingGet);
        }
        // The click listener is likewise set only on full rebinds.
        if ((dirtyFlags & 0x20L) != 0) {
            this.saveButton.setClickListener(mCallback1);
        }
    }
}
