/*
 * Fills a confirmation dialog's title, message and button labels from a
 * ConfirmationDialogViewModel and routes the two button clicks to it. Setting the model or
 * invalidating sets a dirty bit and requests a rebind. executeBindings then reads the four strings
 * through plain getters and writes them. Nothing is observed, so later changes inside the model
 * appear only after setDialogViewModel or invalidateAll runs again. Click listeners are installed
 * on a full rebind only and look the model up when clicked.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;

public class ConfirmationDialogLayoutBindingImpl extends ConfirmationDialogLayoutBinding {

    /**
     * There are no includes and no id-mapped views, so all five views are found through binding
     * tags.
     */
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
    /**
     * Both callbacks are built once in the constructor. They read dialogViewModel at click time,
     * which is why a new model never needs them reinstalled.
     */
    @Nullable
    private View.OnClickListener mCallback1;
    @Nullable
    private View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfirmationDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmationDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable is ever registered. Slots 3 and 4 are the
        // buttons, and slots 1 and 2 are the title and message.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        // Throws when no binding component was given, because executeBindings calls
        // mBindingComponent.getViewBindings() to set the click listeners.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        mCallback1 = v -> {
            ConfirmationDialogViewModel viewModel = this.dialogViewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick();
            }
        };
        mCallback2 = v -> {
            ConfirmationDialogViewModel viewModel = this.dialogViewModel;
            if (viewModel != null) {
                viewModel.onCancelClick();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks a new model and bit 0x2 a full rebind. Assigning 0x2 replaces the
            // all-ones starting value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setDialogViewModel((ConfirmationDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialogViewModel(@Nullable ConfirmationDialogViewModel viewModel) {
        this.dialogViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ConfirmationDialogViewModel getDialogViewModel() {
        return this.dialogViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing was registered, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmationDialogViewModel viewModel = this.dialogViewModel;
        String viewModelGetTitle = null;
        // Example: after setDialogViewModel, dirtyFlags is 0x1, so all four strings are read and
        // set, but the 0x2 click checks below are skipped. With a null model the four views are
        // given null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getTitle()
            viewModelGetTitle = viewModel.getTitle();
        }
        String viewModelGetMessage = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getMessage()
            viewModelGetMessage = viewModel.getMessage();
        }
        String viewModelGetConfirmText = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getConfirmText()
            viewModelGetConfirmText = viewModel.getConfirmText();
        }
        String viewModelGetDismissText = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getDismissText()
            viewModelGetDismissText = viewModel.getDismissText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelGetMessage);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelGetConfirmText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, viewModelGetDismissText);
        }
        // Only a full rebind (0x2) sets click listeners. That happens once after construction and
        // again on each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.confirmButton, mCallback1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.cancelButton, mCallback2);
        }
    }
}
