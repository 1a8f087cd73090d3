/*
 * Binds a FrameLayout root that wraps the included sign_in_layout and hands a SignInViewModel down
 * to it. The view model is a plain field, so setting it only marks bit 0x1 and requests a rebind.
 * executeBindings passes the view model to signInLayout.setViewModel when that bit or the
 * full-invalidation bit 0x2 is set, then runs the included binding's own pending work.
 * Invalidation and the lifecycle owner are both forwarded to the included binding, and its pending
 * work counts as this binding's own.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel;

public class AuthorizationLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside view 0, and its binding lands in slot 1 of the two-slot array
        // that mapBindings fills.
        sIncludes.setIncludes(0, new String[]{"sign_in_layout"}, new int[]{1}, new int[]{R.layout.sign_in_layout});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    public final SignInLayoutBinding signInLayout;
    @Nullable
    private SignInViewModel mViewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AuthorizationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AuthorizationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInLayout = (SignInLayoutBinding) bindings[1];
        setContainedBinding(this.signInLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        signInLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signInLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This is the only id accepted, and it is the same id that setViewModel reports through
        // notifyPropertyChanged.
        if (14 == variableId) {
            setViewModel((SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public SignInViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInViewModel viewModel = this.mViewModel;
        // 0x3 covers both 0x1 and 0x2; a null view model is forwarded too, which clears the
        // included binding's view model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.signInLayout.setViewModel(viewModel);
        }
        // Runs on every pass and after the hand-down, so the included binding binds the new view
        // model within the same pass.
        executeBindingsOn(signInLayout);
    }
}
