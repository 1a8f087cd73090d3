/*
 * Binds the splash layout, a constraint layout root holding the logo image, without writing to any
 * view. invalidateAll sets a single flag that keeps hasPendingBindings true, and executeBindings
 * only clears it. setVariable accepts the view model id, but setViewModel keeps nothing, so no
 * field is observed.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * Splash layout with no binding expressions: nothing is observed and no view is ever written.
 */
public class SplashLayoutBinding extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // imageOil sits in slot 1 of the 2-slot array from mapBindings; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageOil, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SplashLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and imageOil at 1, as sViewsWithIds places it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // The view model is not bound to any view of this layout.
    public void setViewModel (@Nullable com.cyrevan.lapomme.ui.view.splash.SplashViewModel ViewModel) {
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag. It only keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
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
        switch (variableId) {
        
            // Id 14 is accepted and reported as set, although setViewModel stores nothing.
            case 14 :
                setViewModel((com.cyrevan.lapomme.ui.view.splash.SplashViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }        
        return variableSet;
    }
    
    
    /**
     * Always false: with zero local field slots, nothing is registered that could report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    /**
     * Only clears the flags; there is nothing to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private SplashLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots; the image found at slot 1 becomes the base class's imageOil.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared here; imageOil is placed through its id in
        // sViewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
