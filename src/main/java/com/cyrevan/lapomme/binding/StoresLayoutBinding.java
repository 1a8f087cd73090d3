/*
 * Connects the stores RecyclerView to the adapter held by a StoresViewModel. setViewModel and
 * invalidateAll only set dirty bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock and, if any were set, hands the view model's adapter to
 * BindingAdapters.bindAdapter. Nothing is observed, so the adapter is re-read only after one of
 * those two calls.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Binds the store list to a StoresViewModel's adapter. Bits: 0x1 view model, 0x2 full refresh.
 */
public class StoresLayoutBinding extends StoreListBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // status bits
    private long dirtyFlags = -1L;

    public StoresLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                            @androidx.annotation.NonNull View root) {
        // mapBindings finds 2 bound views: index 0 is the root ConstraintLayout and index 1 the
        // RecyclerView, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private StoresLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // No observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.storesList.setTag(null);
        setRootTag(root);
        // Sets 0x2, which matches the 0x3 mask, so the first pass calls bindAdapter even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; a pending 0x1 is lost, but 0x2 alone already satisfies
            // the same 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            setViewModel((com.cyrevan.lapomme.ui.view.stores.StoresViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.stores.StoresViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ed so that a pending full refresh survives. The adapter itself is read later, in
            // executeBindings, not here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a setViewModel arriving
            // mid-pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter<com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel> viewModelAdapter = null;
        com.cyrevan.lapomme.ui.view.stores.StoresViewModel viewModel = this.viewModel;

        // adapter is a plain field. Reassigning it on the same view model shows only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
        }
        // Example: after setViewModel(null), dirtyFlags is 0x1, the read above is skipped, and
        // bindAdapter receives the null initial value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model, the list is given a null adapter.
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.storesList, viewModelAdapter);
        }
    }
}
