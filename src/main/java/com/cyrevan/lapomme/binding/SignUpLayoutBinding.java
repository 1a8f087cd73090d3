/*
 * Binds a scrolling sign-up form whose single button shows the view model's loading state and,
 * when clicked, calls register on the view model. Setting the view model, a change of its loading
 * flag, or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and rewrites only what they cover. A click travels from the button
 * through mCallback1, a ClickListener built with source id 1, to accept, which reads the current
 * view model at click time.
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
 * sign_up_layout: the register button of the sign-in view model (register with the entered e-mail and password).
 */
public class SignUpLayoutBinding extends ViewDataBinding implements com.cyrevan.lapomme.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.cyrevan.lapomme.ui.base.buttons.LoadingButton mboundView1;
    // variables
    @Nullable
    private com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SignUpLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SignUpLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, for the observed loading flag; it must match the ids used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cyrevan.lapomme.ui.base.buttons.LoadingButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyrevan.lapomme.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any bits already pending are dropped; 0x4 alone still
                // falls inside every mask that executeBindings tests.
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
            setViewModel((com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: after setViewModel only 0x2 is set; 0x2 & 0x7 is 2, so loading is re-read,
            // while 0x2 & 0x4 is 0, so the click listener from the first pass is kept as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        // Only a whole-object change counts; any other property id returns false and leaves the
        // flags untouched.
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
            // The flags are copied and cleared inside the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Called even when viewModelLoading is null, so with no view model the listener on
                // the previous loading flag is dropped.
                updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or no loading flag, the button is given false.
            this.mboundView1.setIsLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void accept(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel viewModel = this.viewModel;
                // A click before a view model is set, or after it is set to null, is ignored.
                if ((viewModel) != (null)) {
                    viewModel.register();
                }
                break;
            }
        }
    }
}
