/*
 * Binds one address row: it holds an AddressItemViewModel, watches its two ObservableField<String>
 * values and copies them into the two text views. Setters and field-change callbacks only OR bits
 * into mDirtyFlags under the instance lock and then request a rebind. executeBindings later takes
 * and clears those bits in one step and updates only the views whose bits are set. Bit 0x4 (view
 * model replaced) and bit 0x8 (full invalidation) sit in both masks, so either one refreshes both
 * texts and re-registers both observers.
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

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;

public class AddressItemLayoutBindingImpl extends AddressItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings fills, and the constructor casts
        // slots 3 to 5 to ImageView, so these three ids must stay on image views in the layout.
        sViewsWithIds.put(R.id.editIcon, 3);
        sViewsWithIds.put(R.id.deleteIcon, 4);
        sViewsWithIds.put(R.id.menuIcon, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /* flag mapping
        flag 0 (0x1L): viewModel.addressText
        flag 1 (0x2L): viewModel.shortText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddressItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 are the text views, and 3 to 5 are the icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, which matches cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[0]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x8, so the first pass reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // This is the only id accepted, and setViewModel reports the same id to
        // notifyPropertyChanged.
        if (14 == variableId) {
            setViewModel((AddressItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddressItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public AddressItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressText(fieldId);
            case 1 :
                return onChangeViewModelShortText(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShortText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        AddressItemViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelAddressText = null;
        String viewModelAddressTextGet = null;
        // 0xd is 0x1 | 0x4 | 0x8, meaning the address text changed, the view model was replaced,
        // or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.addressText
                viewModelAddressText = viewModel.addressText;
            }
            // Runs even when the field is null, so the observer held on a previous view model's
            // field is dropped instead of still reporting here.
            updateRegistration(0, viewModelAddressText);
            if (viewModelAddressText != null) {
                viewModelAddressTextGet = viewModelAddressText.get();
            }
        }
        ObservableField<String> viewModelShortText = null;
        String viewModelShortTextGet = null;
        // 0xe is 0x2 | 0x4 | 0x8. For example, if only shortText changes the bits are 0x2, so 0xd
        // & 0x2 is zero and the address text is neither re-read nor re-set.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.shortText
                viewModelShortText = viewModel.shortText;
            }
            updateRegistration(1, viewModelShortText);
            if (viewModelShortText != null) {
                viewModelShortTextGet = viewModelShortText.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // nameText shows addressText and phoneText shows shortText; a null view model or a
            // null field writes null, which clears the view.
            TextViewBindingAdapter.setText(this.nameText, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelShortTextGet);
        }
    }
}
