/*
 * Binds a layout whose root LinearLayout holds a content frame and three view stubs, and which has
 * no variables or observed fields. The constructor maps the five views by slot, wraps each
 * ViewStub in a ViewStubProxy tied to this binding, then marks everything dirty. Each binding pass
 * only clears the flags and brings up to date whichever stubs have already been inflated, so stub
 * content follows this binding's rebind cycle.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrevan.lapomme.R;

/**
 * Wrapper of a standalone fragment (base_layout): the toolbar stub, the content frame and the two
 * state stubs. It has no expressions of its own, so binding only drives the stub bindings.
 */
public class BaseLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions; each value is the view's slot in the five-slot array
        // built by mapBindings, slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailStub, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.loadingStub, 3);
        sViewsWithIds.put(R.id.emptyStub, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewStubProxy detailStub;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final ViewStubProxy loadingStub;
    @NonNull
    public final ViewStubProxy emptyStub;
    /**
     * Starts with all bits set so hasPendingBindings reports true before the first pass;
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BaseLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed; onFieldChange accordingly always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailStub = new ViewStubProxy((ViewStub) bindings[1]);
        // Ties the proxy to this binding; until its stub is inflated, getBinding returns null and
        // executeBindings skips it.
        this.detailStub.setContainingBinding(this);
        this.contentView = (FrameLayout) bindings[2];
        this.loadingStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.loadingStub.setContainingBinding(this);
        this.emptyStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the stubs run, so an invalidateAll during the pass
            // schedules a new one instead of being lost.
            mDirtyFlags = 0;
        }
        // Stubs not yet inflated have no binding and are skipped; executeBindingsOn brings each
        // inflated stub's binding up to date within this pass.
        if (detailStub.getBinding() != null) {
            executeBindingsOn(detailStub.getBinding());
        }
        if (loadingStub.getBinding() != null) {
            executeBindingsOn(loadingStub.getBinding());
        }
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
}
