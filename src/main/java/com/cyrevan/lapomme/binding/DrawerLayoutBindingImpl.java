/*
 * Binds the drawer menu to a MenuViewModel. The title follows the model's observable header, the
 * list gets the model's adapter, and the category title forwards clicks to onActionClicked.
 * Observable slot 0 watches the header field. A change to the header sets bit 0x1, a new model
 * sets 0x2, and a full refresh sets 0x4. executeBindings redoes each part only when one of its
 * bits is set, so a header change refreshes just the title text.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.menu.item.MenuViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.util.BindingAdapters;

public class DrawerLayoutBindingImpl extends DrawerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DrawerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: the root at index 0, then the image, the title, the category
        // title and the recycler at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped indices do not follow the parameter order: title is index 2 and categoryTitle
        // is index 3. The 1 reserves one observable slot, which holds the header.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivMainBackground.setTag(null);
        this.title.setTag(null);
        this.categoryTitle.setTag(null);
        this.recyclerView.setTag(null);
        // The model is read at click time, so a null model makes the click do nothing.
        mCallback1 = v -> {
            MenuViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onActionClicked();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit. Because each update also checks that bit, the first
            // pass does the header, the adapter and the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new model may bring a different header field and adapter, so both the title and
            // the list are rebound. The click listener is not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public MenuViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the header, is registered. Returning true tells the base class to schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeader(int fieldId) {
        // Only whole-field notifications mark the header dirty. Any other field id is ignored and
        // causes no rebind.
        if (fieldId == BR._all) {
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
        MenuViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelHeader = null;
        String viewModelHeaderGet = null;
        // Runs for any of the three bits. The header field is fetched again from the current model
        // each time, because a new model can hold a different field object.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.header
                viewModelHeader = viewModel.header;
            }
            // Moves the slot-0 observer to the current header field, or clears it when the model
            // or the field is null. Without this, changes to a new model's header would not be
            // seen.
            updateRegistration(0, viewModelHeader);
            if (viewModelHeader != null) {
                viewModelHeaderGet = viewModelHeader.get();
            }
        }
        BindingRecyclerAdapter<com.cyrevan.lapomme.menu.item.DrawerMenuItem> viewModelAdapter = null;
        // The adapter is read only for a new model or a full refresh. For example, with dirtyFlags
        // 0x1, 0x1 & 0x6 is 0, so the list keeps its adapter while the title updates.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.adapter;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelHeaderGet);
        }
        // Only a full refresh attaches the listener. The listener reads the model lazily, so it
        // does not need to change when the model is replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.categoryTitle, mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }
}
