/*
 * Binds the address details form to an AddressDetailsViewModel in both directions. From model to
 * view, the city and district spinners get their name lists, selection listeners and selected
 * index. Each of the four inputs gets its text from the held Address, plus an error message and a
 * success state, and the save button gets its loading state and click handler. From view to model,
 * four inverse listeners copy typed text back into the Address. Setters and twelve observer slots
 * set bits in mDirtyFlags; executeBindings snapshots the bits, re-reads the flagged parts,
 * re-registers observers and updates only the matching views.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.base.edittext.EditTextBindingAdapters;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class AddressDetailsLayoutBindingImpl extends AddressDetailsLayoutBinding {

    /**
     * Both are null: the layout has no includes and no id-only views, so mapBindings finds all
     * eight views by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root LinearLayout at index 0; its only use here is to have its tag cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse of viewModel.address.<field>: the typed text is written into the held Address; the
    // write alone notifies no observer of viewModel.address and causes no rebind.
    private InverseBindingListener streetInputAttrChanged = () -> {
        // this.viewModel is read when the text changes, not when the listener is created, so the
        // listener still works after setViewModel swaps models. A null model, field or Address
        // drops the text.
        Address address = addressOf(this.viewModel);
        if (address != null) {
            address.setStreetName(EditTextBindingAdapters.getEditTextValue(streetInput));
        }
    };
    /**
     * Same pattern as the street listener, writing the building number; the floor and flat
     * listeners below follow it too.
     */
    private InverseBindingListener buildingInputAttrChanged = () -> {
        Address address = addressOf(this.viewModel);
        if (address != null) {
            address.setBuildingNumber(EditTextBindingAdapters.getEditTextValue(buildingInput));
        }
    };
    private InverseBindingListener floorInputAttrChanged = () -> {
        Address address = addressOf(this.viewModel);
        if (address != null) {
            address.setFloorNumber(EditTextBindingAdapters.getEditTextValue(floorInput));
        }
    };
    private InverseBindingListener flatInputAttrChanged = () -> {
        Address address = addressOf(this.viewModel);
        if (address != null) {
            address.setFlatNumber(EditTextBindingAdapters.getEditTextValue(flatInput));
        }
    };
    /**
     * Created once in the constructor and attached to the save button only on a full refresh
     * (0x10).
     */
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.cityIndex
        flag 1 (0x2L): viewModel.districtIndex
        flag 2 (0x4L): viewModel.isSaving
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.address
        flag 6 (0x40L): viewModel.streetError
        flag 7 (0x80L): viewModel.buildingError
        flag 8 (0x100L): viewModel.floorError
        flag 9 (0x200L): viewModel.flatError
        flag 10 (0x400L): viewModel.streetIsValid
        flag 11 (0x800L): viewModel.buildingIsValid
        flag 12 (0x1000L): viewModel.floorIsValid
        flag 13 (0x2000L): viewModel.flatIsValid
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 8 is the view count: root 0, citySpinner 1, districtSpinner 2, saveButton 3, and the street,
     * building, floor and flat inputs 4 to 7.
     */
    public AddressDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * 12 observer slots: 0 cityIndex, 1 districtIndex, 2 isSaving, 3 address, 4 to 7 the errors
     * and 8 to 11 the valid flags, as registered in executeBindings.
     */
    private AddressDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
                , (Spinner) bindings[1]
                , (Spinner) bindings[2]
                , (LoadingButton) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.citySpinner.setTag(null);
        this.districtSpinner.setTag(null);
        this.saveButton.setTag(null);
        this.streetInput.setTag(null);
        this.buildingInput.setTag(null);
        this.floorInput.setTag(null);
        this.flatInput.setTag(null);
        // Reads the model at tap time: with no model the tap does nothing, otherwise saveAddress
        // runs.
        mCallback1 = v -> {
            AddressDetailsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.saveAddress();
            }
        };
        setRootTag(root);
        // Sets 0x10, so the first pass binds everything, including the inverse listeners and click
        // handler that only 0x10 installs.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x10, which every group mask in executeBindings includes.
     */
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
        // 14 is BR.viewModel; any other id is refused and returns false.
        if (14 == variableId) {
            setViewModel((AddressDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x8. Every mask in executeBindings includes it through 0x18, so a new model re-reads
     * all groups, including the lists and listeners that have no observer slot.
     */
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
        // Example: slot 9 shifts 0x20 left by 6, giving 0x800, the buildingIsValid flag; slot 3
        // gives 0x20, the address flag. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCityIndex(fieldId);
            case 1 :
                return onChangeViewModelDistrictIndex(fieldId);
            case 2 :
                return onChangeViewModelIsSaving(fieldId);
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 10 :
            case 11 :
                // Slots 3-11 hold address, the four errors and the four error flags, in the order
                // of flags 5-13.
                return onChangeViewModelField(0x20L << (localFieldId - 3), fieldId);
        }
        return false;
    }
    /**
     * Accepts only BR._all, a change of the whole observable; other property ids leave the flags
     * alone and return false.
     */
    private boolean onChangeViewModelField(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    /**
     * Used by the inverse listeners; returns null when the model, its address field or the held
     * Address is null.
     */
    @Nullable
    private static Address addressOf(@Nullable AddressDetailsViewModel viewModel) {
        return viewModel != null && viewModel.address != null ? viewModel.address.get() : null;
    }
    /**
     * This and the next two handlers mirror onChangeViewModelField with the fixed bits 0x1, 0x2
     * and 0x4.
     */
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

    /**
     * Example: a streetError change gives 0x40, which matches only i = 0 in the error test, so
     * only streetInput's message is rebound. 0x38 does not match, so no input text is rewritten
     * and what the user typed is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so all groups in this pass use the same model.
        AddressDetailsViewModel viewModel = this.viewModel;
        ObservableArrayList<String> viewModelCityNames = null;
        // 0x18 means a model swap or a full refresh. The name lists and selection listeners have
        // no observer slot, so they are re-read only on those two events.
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
        // 0x19 adds cityIndex changes; a missing model or field gives index 0.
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
        // A missing model or isSaving field counts as not loading.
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
        Address viewModelAddressGet = null;
        // 0x38 means an address swap, a model swap or a full refresh.
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField<Address> viewModelAddress = viewModel != null ? viewModel.address : null;
            updateRegistration(3, viewModelAddress);
            viewModelAddressGet = viewModelAddress != null ? viewModelAddress.get() : null;
        }
        String[] viewModelErrors = new String[4];
        boolean[] viewModelIsValid = new boolean[4];
        // With no model, both arrays hold nulls, so the flagged slots 4 to 11 are registered with
        // null, and the flagged inputs get a null message and the not-valid state.
        ObservableField<?>[] errorFields = viewModel == null ? new ObservableField<?>[4] : new ObservableField<?>[]{viewModel.streetError, viewModel.buildingError, viewModel.floorError, viewModel.flatError};
        ObservableBoolean[] isValidFields = viewModel == null ? new ObservableBoolean[4] : new ObservableBoolean[]{viewModel.streetIsValid, viewModel.buildingIsValid, viewModel.floorIsValid, viewModel.flatIsValid};
        // Index i is 0 street, 1 building, 2 floor and 3 flat. The error bit is 0x40 << i and the
        // valid bit is 0x400 << i; for example, i = 2 tests 0x100 and 0x1000. The slots are 4 + i
        // and 8 + i, matching onFieldChange.
        for (int i = 0; i < 4; i++) {
            if ((dirtyFlags & (0x18L | (0x40L << i))) != 0) {
                // read viewModel.<field>Error
                updateRegistration(4 + i, errorFields[i]);
                viewModelErrors[i] = errorFields[i] != null ? (String) errorFields[i].get() : null;
            }
            if ((dirtyFlags & (0x18L | (0x400L << i))) != 0) {
                // read viewModel.<field>IsValid
                updateRegistration(8 + i, isValidFields[i]);
                // A null field counts as not valid.
                viewModelIsValid[i] = isValidFields[i] != null && isValidFields[i].get();
            }
        }
        // Same order as errorFields and isValidFields, so index i pairs each input with its own
        // error and valid flag.
        EditText[] inputs = {this.streetInput, this.buildingInput, this.floorInput, this.flatInput};
        // Text is pushed only on these events. The inverse listeners write into Address without
        // notifying any observer, so their writes do not loop back into the inputs.
        if ((dirtyFlags & 0x38L) != 0) {
            EditTextBindingAdapters.bindEditText(this.streetInput, viewModelAddressGet != null ? viewModelAddressGet.getStreetName() : null);
            EditTextBindingAdapters.bindEditText(this.buildingInput, viewModelAddressGet != null ? viewModelAddressGet.getBuildingNumber() : null);
            EditTextBindingAdapters.bindEditText(this.floorInput, viewModelAddressGet != null ? viewModelAddressGet.getFloorNumber() : null);
            EditTextBindingAdapters.bindEditText(this.flatInput, viewModelAddressGet != null ? viewModelAddressGet.getFlatNumber() : null);
        }
        for (int i = 0; i < 4; i++) {
            if ((dirtyFlags & (0x18L | (0x40L << i))) != 0) {
                EditTextBindingAdapters.bindMessage(inputs[i], viewModelErrors[i]);
            }
            if ((dirtyFlags & (0x18L | (0x400L << i))) != 0) {
                // Receives the inverted valid flag: a valid field passes false, while an invalid
                // or missing one passes true.
                EditTextBindingAdapters.bindIsSuccess(inputs[i], !viewModelIsValid[i]);
            }
        }
        // The inverse listeners are attached only on a full refresh; because they read
        // this.viewModel when they fire, a model swap needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            EditTextBindingAdapters.bindEditTextAttrChanged(this.streetInput, streetInputAttrChanged);
            EditTextBindingAdapters.bindEditTextAttrChanged(this.buildingInput, buildingInputAttrChanged);
            EditTextBindingAdapters.bindEditTextAttrChanged(this.floorInput, floorInputAttrChanged);
            EditTextBindingAdapters.bindEditTextAttrChanged(this.flatInput, flatInputAttrChanged);
        }
        // For each spinner the order is items, then listener, then selected index, so the index is
        // applied after the list it indexes has been set.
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
        // The click handler is set only on a full refresh; because mCallback1 reads the model at
        // tap time, it follows later model swaps.
        if ((dirtyFlags & 0x10L) != 0) {
            this.saveButton.setClickListener(mCallback1);
        }
    }
}
