/*
 * Keeps a collection section's title text and product list in step with a CollectionViewModel.
 * setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings later copies
 * and clears the bits, re-registers the title observable, and pushes the title and adapter to the
 * views. Title edits come back through onFieldChange and onTextFieldChanged, which set bit 0x1 so
 * only the title text is rewritten.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.collection.CollectionViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds a home section's title and list adapter from a CollectionViewModel. Only viewModel.title
 * is observed. Swapping the adapter inside the same view model is not picked up until setViewModel
 * or invalidateAll runs again.
 */
public class CollectionLayoutBinding extends CollectionItemBinding {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // viewAllButton is found by id at slot 3, which is why mapBindings is asked for 4 slots
        // and the private constructor casts bindings[3].
        viewIds.put(R.id.viewAllButton, 3);
    }

    @NonNull
    private final ConstraintLayout root;
    // 0x1: viewModel.title, 0x2: viewModel, 0x4: rebind all
    private long dirtyFlags = -1L;

    /**
     * Takes an already inflated root. The private constructor casts the mapped views and runs the
     * first invalidate.
     */
    public CollectionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    public void setViewModel(@Nullable final CollectionViewModel viewModel) {
        // The field is written before the dirty bit, so the pass requested below reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        // 14 is the same variable id that setVariable accepts for the view model.
        this.notifyPropertyChanged(14);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }

    @Override protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while binding
            // sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title;
        final BindingRecyclerAdapter adapter;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        final CollectionViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 0x7L) != 0)) {
            // The adapter is re-read only on a new view model (0x2) or a full rebind (0x4). A
            // title-only change (0x1) leaves it null and skips bindAdapter below.
            adapter = (((dirtyFlags & 0x6L) != 0)) ? (viewModel != null) ? viewModel.adapter : null : null;
            ObservableField<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.title;
            }
            // Moves the local field 0 listener onto the current title observable, dropping any
            // previous view model's field. With null, nothing stays registered.
            this.updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                title = viewModelTitle.get();
            } else {
                title = null;
            }
        } else {
            title = null;
            adapter = null;
        }

        // Example: dirtyFlags 0x1 (title changed) passes this check but fails the 0x6 check below,
        // so only setText runs. 0x2 or 0x4 pass both checks, so title and adapter are both
        // written.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapter(this.recyclerView, adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set after the last pass copied and cleared
            // them.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone matches every mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the title field, matching localFieldCount 1 in
        // the constructor.
        switch (localFieldId) {
            case 0 :
                return onTextFieldChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set, so the caller can tell this
        // layout has no such variable.
        if (14 == variableId) {
            setViewModel((CollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private CollectionLayoutBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // localFieldCount 1 gives one observable slot, used for the title. Slots 1 to 3 of
        // bindings are titleText, recyclerView and actionView.
        super(bindingComponent, root, 1
            , (TextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings matched. actionView was found by id, so its tag
        // is left alone.
        this.titleText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Replaces the starting value of -1 with 0x4, so the first pass binds title and adapter
        // even if no view model is ever set.
        invalidateAll();
    }

    private boolean onTextFieldChanged(androidx.databinding.ObservableField<String> viewModelTitle, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the title dirty. Other ids are reported
        // as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change was handled, which makes it request
            // a rebind.
            return true;
        }
        return false;
    }
}
