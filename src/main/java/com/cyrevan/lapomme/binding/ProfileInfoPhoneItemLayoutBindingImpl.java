/*
 * Binds a ProfileFieldItem to a row: the edit text shows item.text, the input layout shows
 * item.hint, and the edit text's enabled state follows item.enabled. Changes reach the views
 * through a long of dirty bits. onFieldChange and setViewModel set bits and request a rebind, and
 * executeBindings takes and clears them under the lock, then refreshes only the views whose masks
 * overlap. Typing flows the other way, through an inverse listener that writes the edit text's
 * string back into item.text; it is installed on the first full refresh.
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
 * profile_info_phone_item_layout: one editable field row (phone) of a ProfileFieldItem; the text is two-way.
 */
public class ProfileInfoPhoneItemLayoutBindingImpl extends ProfileInfoPhoneItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image has no expression, so it is located by R.id.img_cop and placed at index 3,
        // which is why its tag is never cleared below.
        sViewsWithIds.put(R.id.img_cop, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            // Reads the item current at the moment of the edit, so after setViewModel the text
            // goes to the new item; with no item or no text field the typed string is dropped.
            com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem viewModel = ProfileInfoPhoneItemLayoutBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.text != null) {
                viewModel.text.set(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileInfoPhoneItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views: root at 0, input layout at 1, edit text at 2 and image
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileInfoPhoneItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, 0 for item.text and 1 for item.hint, matching
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputLayout.setTag(null);
        this.inputEditText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with 0x8, which every
                // mask in executeBindings includes, so the next pass rebinds all views and
                // installs the text watcher.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd, 0xe and 0xc, so text, hint and enabled are reread, but it is
            // not 0x8, so the watcher is not installed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> viewModelText, int fieldId) {
        // Only a whole-object change marks the text dirty; any other field id returns false and
        // leaves the bits unchanged.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(androidx.databinding.ObservableField<java.lang.String> viewModelHint, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.String viewModelHintGet = null;

        // 0xd is the text bit 0x1 plus 0x4 and 0x8; for example a typed edit sets only 0x1, so the
        // hint and enabled state are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Registers slot 0 on the current text field even when it is null, so moving to
                // another item stops updates from the old item's text.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                }
                updateRegistration(1, viewModelHint);
                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    viewModelHintGet = viewModelHint.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, viewModelTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.inputLayout.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // enabled is a plain field with no slot, so a change to it on the same item shows only
            // after setViewModel or invalidateAll; with no item the field is disabled.
            this.inputEditText.setEnabled(viewModel != null && viewModel.enabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The inverse listener goes in as the text-change callback with no other hooks, so
            // each edit runs onChange above; only the 0x8 bit reaches here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, inputEditTextandroidTextAttrChanged);
        }
    }
}
