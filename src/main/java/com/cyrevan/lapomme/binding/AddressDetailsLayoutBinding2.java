package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class AddressDetailsLayoutBinding2 extends AddressDetailsBinding {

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
        flag 0 (0x1L): viewModel.cityIndex
        flag 1 (0x2L): viewModel.districtIndex
        flag 2 (0x4L): viewModel.isSaving
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddressDetailsLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddressDetailsLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (Spinner) bindings[1]
                , (Spinner) bindings[2]
                , (LoadingButton) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.citySpinner.setTag(null);
        this.districtSpinner.setTag(null);
        this.saveButton.setTag(null);
        mCallback1 = v -> {
            AddressDetailsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.restoreState();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((AddressDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public AddressDetailsViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCityIndex(fieldId);
            case 1 :
                return onChangeViewModelDistrictIndex(fieldId);
            case 2 :
                return onChangeViewModelIsSaving(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCityIndex(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistrictIndex(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        AddressDetailsViewModel viewModel = this.viewModel;
        ObservableArrayList<String> viewModelCityNames = null;
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // read viewModel.cityNames
            viewModelCityNames = viewModel.cityNames;
        }
        IntCallback viewModelCitySelectedListener = null;
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // read viewModel.citySelectedListener
            viewModelCitySelectedListener = viewModel.citySelectedListener;
        }
        ObservableInt viewModelCityIndex = null;
        int viewModelCityIndexGet = 0;
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.cityIndex
                viewModelCityIndex = viewModel.cityIndex;
            }
            updateRegistration(0, viewModelCityIndex);
            if (viewModelCityIndex != null) {
                viewModelCityIndexGet = viewModelCityIndex.get();
            }
        }
        ObservableArrayList<String> viewModelDistrictNames = null;
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // read viewModel.districtNames
            viewModelDistrictNames = viewModel.districtNames;
        }
        IntCallback viewModelDistrictSelectedListener = null;
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // read viewModel.districtSelectedListener
            viewModelDistrictSelectedListener = viewModel.districtSelectedListener;
        }
        ObservableInt viewModelDistrictIndex = null;
        int viewModelDistrictIndexGet = 0;
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.districtIndex
                viewModelDistrictIndex = viewModel.districtIndex;
            }
            updateRegistration(1, viewModelDistrictIndex);
            if (viewModelDistrictIndex != null) {
                viewModelDistrictIndexGet = viewModelDistrictIndex.get();
            }
        }
        ObservableBoolean viewModelIsSaving = null;
        boolean viewModelIsSavingGet = false;
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.isSaving
                viewModelIsSaving = viewModel.isSaving;
            }
            updateRegistration(2, viewModelIsSaving);
            if (viewModelIsSaving != null) {
                viewModelIsSavingGet = viewModelIsSaving.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindSpinnerItems(this.citySpinner, viewModelCityNames);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindOnEntrySelected(this.citySpinner, viewModelCitySelectedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindSelectedItem(this.citySpinner, viewModelCityIndexGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindSpinnerItems(this.districtSpinner, viewModelDistrictNames);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindOnEntrySelected(this.districtSpinner, viewModelDistrictSelectedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindSelectedItem(this.districtSpinner, viewModelDistrictIndexGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.saveButton.setIsLoading(viewModelIsSavingGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.saveButton.setClickListener(mCallback1);
        }
    }
}
