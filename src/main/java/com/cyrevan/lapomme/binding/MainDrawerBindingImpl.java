/*
 * Drawer binding whose executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner
 * forward to the included drawer content binding and to whichever view stubs have been inflated.
 * mapBindings builds a seven-slot array holding the root, the include's parent, the included
 * binding and four id-found views. The private constructor hands these to MainDrawerBinding in
 * that class's parameter order.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.R;

/**
 * Drawer binding with one included layout and three view stubs. It has no expressions of its own,
 * so binding only drives the child bindings.
 */
public class MainDrawerBindingImpl extends MainDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 2. invalidateAll, hasPendingBindings and setLifecycleOwner call it directly,
     * so that slot must be filled.
     */
    @Nullable
    private final DrawerLayoutBinding navigationContent;
    /**
     * -1L sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        // 7 matches the bindings array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout included under view index 1 has its binding placed at index 2, which the
        // constructor casts to DrawerLayoutBinding.
        sIncludes.setIncludes(1, new String[]{"drawer_layout"}, new int[]{2}, new int[]{R.layout.drawer_layout});
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id rather than by tag and are stored at slots 3 to 6.
        sViewsWithIds.put(R.id.menuStub, 3);
        sViewsWithIds.put(R.id.footerStub, 4);
        sViewsWithIds.put(R.id.headerStub, 5);
        sViewsWithIds.put(R.id.guideStub, 6);
    }

    public MainDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the include's parent at 1, the included binding at 2 and the
        // id-found views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public void setDrawerState(@Nullable ObservableBoolean state) {
    }

    public void setCurrentPage(@Nullable Integer page) {
    }

    public void setPageCount(@Nullable Integer count) {
    }

    private boolean onDrawerStateChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }

            return result;
        }

        result = false;

        return result;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, because no expression here depends on them.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs any pending work in the included binding first.
        ViewDataBinding.executeBindingsOn(navigationContent);

        // A stub has no binding until it is inflated, so only inflated stubs are bound.
        if (this.stubTop.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubTop.getBinding());
        }

        if (this.stubBottom.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubBottom.getBinding());
        }

        if (this.stubPanel.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubPanel.getBinding());
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }
        // Pending work in the included binding counts as pending here too.
        if (navigationContent.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        // Passes the full rebind on to the included binding.
        navigationContent.invalidateAll();

        // Schedules a pass whose executeBindings then reaches the child and the inflated stubs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onDrawerStateChanged((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The included binding gets the same lifecycle owner as this one.
        navigationContent.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 11, 10 and 9 are reported as set. Any other id returns false.
        if (11 == variableId) {
            // A value of the wrong type throws ClassCastException before the setter is reached.
            this.setCurrentPage((Integer) variable);
        }

        else if (10 == variableId) {
            this.setPageCount((Integer) variable);
        }

        else if (9 == variableId) {
            this.setDrawerState((ObservableBoolean) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching case 0 in onFieldChange. Slots 6, 5 and 3 are wrapped in
        // ViewStubProxy so they can be inflated later. Slot 4, found through R.id.footerStub, is
        // passed as a FrameLayout.
        super(bindingComponent, root
                , 1
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , new ViewStubProxy((android.view.ViewStub) bindings[6])
                , new ViewStubProxy((android.view.ViewStub) bindings[5])
                , (android.widget.LinearLayout) bindings[1]
                , new ViewStubProxy((android.view.ViewStub) bindings[3])
        );
        this.drawerLayout.setTag(null);
        // Links each stub back to this binding, so a binding inflated from it is attached here as
        // a child.
        this.stubTop.setContainingBinding(this);
        this.stubBottom.setContainingBinding(this);
        this.navigationContent = (com.cyrevan.lapomme.binding.DrawerLayoutBinding) bindings[2];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.navigationContent);
        this.panelLayout.setTag(null);
        this.stubPanel.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every field and child link exists, because invalidateAll calls
        // navigationContent.invalidateAll.
        invalidateAll();
    }

}
