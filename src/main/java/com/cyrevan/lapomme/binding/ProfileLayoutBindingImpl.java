/*
 * Binds a ProfileViewModel to the profile screen: its adapter goes to the RecyclerView through
 * BindingAdapters.bindAdapter, and its email string is written into the empty-state TextView. The
 * bits are 0x1 for an email change, 0x2 for a new view model and 0x4 for a full refresh. Setters
 * and the email listener set them and request a rebind, and executeBindings clears them and
 * refreshes the views whose masks overlap.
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
 * profile_layout: the account menu list and the e-mail line of a ProfileViewModel.
 */
public class ProfileLayoutBindingImpl extends ProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so all three bound views come from binding tags, which the
     * constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views: root 0, RecyclerView 1 and TextView 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, number 0, for the view model's email field.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x7 and 0x6, so a full refresh rebinds the adapter and the
                // text; it also replaces the all-ones start value.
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
            setViewModel((com.cyrevan.lapomme.ui.view.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is likewise in both masks, so a new view model rebinds the adapter and rereads
            // the email.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(androidx.databinding.ObservableField<java.lang.String> viewModelEmail, int fieldId) {
        // Only a whole-object change marks email dirty; other field ids return false.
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
        com.cyrevan.lapomme.ui.view.profile.ProfileViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Registering the current email field, or null when there is no view model, keeps
                // slot 0 listening to just one observable.
                updateRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // adapter is a plain field, so mask 0x6 leaves out the email bit. An email edit sets
            // only 0x1 and does not rebind the adapter, and a new adapter on the same view model
            // appears only after setViewModel or invalidateAll.
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.recyclerView, viewModel != null ? viewModel.adapter : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no email field the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelEmailGet);
        }
    }
}
