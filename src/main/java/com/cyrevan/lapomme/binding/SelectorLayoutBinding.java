/*
 * Drives a district picker from a DistrictSelectorViewModel: countrySpinner and stateSpinner with
 * items and selections from the model, a title shown only while hasSelection is true, and a submit
 * button enabled by canConfirm. A change notification from a registered observable reaches
 * onFieldChange, which sets one dirty bit and schedules a rebind. executeBindings snapshots the
 * bits, rereads and re-registers the affected observables, then writes only the matching views. A
 * click on the submit button goes through the ClickListener built in the constructor to accept,
 * which calls confirmSelection.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.district_selector.DistrictSelectorViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds a DistrictSelectorViewModel to two spinners, a title and a submit button. Each observable
 * has its own dirty bit: 0x1 selectedChildPosition, 0x2 selectedParentPosition, 0x4 hasSelection,
 * 0x8 parentNames, 0x10 canConfirm and 0x20 childNames. 0x40 marks a new view model and 0x80 a
 * full rebind.
 */
public class SelectorLayoutBinding extends DistrictSelectorBinding implements ClickListener.ClickHandler {

    /**
     * Null: this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept only so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // view listener
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Every bit is set until the constructor's invalidateAll resets it to 0x80.
     */
    private long dirtyFlags = -1L;

    static {
        // These views are found by id rather than by binding tag. Each value is the view's index
        // in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    public SelectorLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the indices 0 to 6 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public void setViewModel(@Nullable DistrictSelectorViewModel viewModel) {
        // The model is assigned outside the lock; 0x40 then makes the next pass reread every
        // observable and both selection listeners, but not the click listener, which only 0x80
        // attaches.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // 14 matches the id handled in setVariable.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a notification arriving mid-bind
        // sets new bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every section of this pass uses the same model even if setViewModel runs
        // concurrently.
        DistrictSelectorViewModel viewModel = this.viewModel;
        // These defaults are what get written when the model or a field is null: title hidden,
        // submit disabled, both positions 0, and null item lists and listeners.
        boolean enabledViewModelCanConfirmGet = false;
        ObservableArrayList<String> viewModelParentNames = null;
        int viewModelSelectedParentPositionGet = 0;
        ObservableArrayList<String> viewModelChildNames = null;
        boolean toggleViewModelHasSelectionGet = false;
        int viewModelSelectedChildPositionGet = 0;
        IntCallback viewModelParentSelectionListener = null;
        IntCallback viewModelChildSelectionListener = null;
        ObservableBoolean enabledViewModelCanConfirm = null;
        ObservableInt viewModelSelectedParentPosition1 = null;
        ObservableInt viewModelSelectedChildPosition = null;
        ObservableBoolean toggleViewModelHasSelection = null;

        // 0xff is the union of all eight bits. When none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0L) {


            // Each section's mask is its own bit plus 0xc0, so a new view model or a full rebind
            // re-reads every field. For example, 0xc1 = 0x1 | 0x40 | 0x80.
            if ((dirtyFlags & 0xc1L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.selectedChildPosition
                    viewModelSelectedChildPosition = viewModel.selectedChildPosition;
                }
                // The registration index must equal the case number in onFieldChange for this
                // observable. Passing a null field removes the previous registration.
                updateRegistration(0, viewModelSelectedChildPosition);


                if (viewModelSelectedChildPosition != null) {
                    // read viewModel.selectedChildPosition.get()
                    viewModelSelectedChildPositionGet = viewModelSelectedChildPosition.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.selectedParentPosition
                    viewModelSelectedParentPosition1 = viewModel.selectedParentPosition;
                }
                // Index 1 must match case 1 in onFieldChange.
                updateRegistration(1, viewModelSelectedParentPosition1);


                if (viewModelSelectedParentPosition1 != null) {
                    // read viewModel.selectedParentPosition.get()
                    viewModelSelectedParentPositionGet = viewModelSelectedParentPosition1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.hasSelection
                    toggleViewModelHasSelection = viewModel.hasSelection;
                }
                // Index 2 must match case 2 in onFieldChange.
                updateRegistration(2, toggleViewModelHasSelection);


                if (toggleViewModelHasSelection != null) {
                    // read viewModel.hasSelection.get()
                    toggleViewModelHasSelectionGet = toggleViewModelHasSelection.get();
                }
            }
            // 0xc8 = 0x8 | 0xc0: a parentNames change, a new model or a full rebind.
            if ((dirtyFlags & 0xc8L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.parentNames
                    viewModelParentNames = viewModel.parentNames;
                }
                // The list is registered so that changes to it mark 0x8, and the list itself is
                // handed to bindSpinnerItems.
                updateRegistration(3, viewModelParentNames);
            }
            // 0xd0 = 0x10 | 0xc0: a canConfirm change, a new model or a full rebind.
            if ((dirtyFlags & 0xd0L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.canConfirm
                    enabledViewModelCanConfirm = viewModel.canConfirm;
                }
                updateRegistration(4, enabledViewModelCanConfirm);


                if (enabledViewModelCanConfirm != null) {
                    // read viewModel.canConfirm.get()
                    enabledViewModelCanConfirmGet = enabledViewModelCanConfirm.get();
                }
            }
            // The listeners are plain fields, not observables, so a replaced listener is picked up
            // only with a new view model or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0L) {


                if (viewModel != null) {
                    // read viewModel.parentSelectionListener
                    viewModelParentSelectionListener = viewModel.parentSelectionListener;
                    // read viewModel.childSelectionListener
                    viewModelChildSelectionListener = viewModel.childSelectionListener;
                }
            }
            if ((dirtyFlags & 0xe0L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.childNames
                    viewModelChildNames = viewModel.childNames;
                }
                // Index 5 must match case 5 in onFieldChange.
                updateRegistration(5, viewModelChildNames);
            }
        }

        // Each write uses the same mask as its read, so a view is touched only when its source
        // changed.
        if ((dirtyFlags & 0xc4L) != 0L) {

            // The title is shown or hidden from hasSelection; with no model it gets false.
            BindingAdapters.bindVisibleIf(this.titleText, toggleViewModelHasSelectionGet);
        }
        if ((dirtyFlags & 0x80L) != 0L) {

            // The click callback is fixed, so it is attached only on a full rebind.
            this.submitButton.setClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {

            // Enabled state follows canConfirm and is false when there is no model.
            this.submitButton.setIsEnabled(enabledViewModelCanConfirmGet);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {

            // Items are written before the selection below, so in a pass that changes both, the
            // position is applied to the new list.
            BindingAdapters.bindSpinnerItems(this.countrySpinner, viewModelParentNames);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {

            // Both listeners are rebound together under 0xc0; with no model both receive null.
            BindingAdapters.bindOnEntrySelected(this.countrySpinner, viewModelParentSelectionListener);
            BindingAdapters.bindOnEntrySelected(this.stateSpinner, viewModelChildSelectionListener);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {

            // The parent position is applied under 0xc2, after the items and listener for
            // countrySpinner have been written.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, viewModelSelectedParentPositionGet);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {

            // As with countrySpinner, the child items are written before the child selection that
            // follows.
            BindingAdapters.bindSpinnerItems(this.stateSpinner, viewModelChildNames);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {

            // The same child position goes to both bindSelectedItem and the library's
            // setSelectedItemPosition.
            BindingAdapters.bindSelectedItem(this.stateSpinner, viewModelSelectedChildPositionGet);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.stateSpinner, viewModelSelectedChildPositionGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this rewrites every view and
            // reattaches the click listener.
            this.dirtyFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the index passed to updateRegistration for that observable.
        // Renumbering one side without the other sends changes to the wrong handler, and the cast
        // then fails.
        switch (localFieldId) {
            case 0: {
                // The casts rely on the registration order in executeBindings; a mismatched index
                // throws ClassCastException here.
                return onSelectedChildPositionChanged((ObservableInt) object, fieldId);
            }
            case 1: {
                return onSelectedParentPositionChanged((ObservableInt) object, fieldId);
            }
            case 2: {
                return onHasSelectionChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onParentNamesChanged((ObservableArrayList<String>) object, fieldId);
            }
            case 4: {
                return onCanConfirmChanged((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChildNamesChanged((ObservableArrayList<String>) object, fieldId);
            }
        }
        // Unknown local field ids report no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is handled; any other id returns false and leaves the binding unchanged.
        if (14 == variableId) {
            this.setViewModel((DistrictSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Views reach the superclass by array index, so each index here must be the one mapBindings
     * assigned to that view.
     */
    private SelectorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields correspond to registration indices 0 to 5.
        super(bindingComponent, root, 6
                , (android.widget.TextView) bindings[3]
                , (LoadingButton) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.Spinner) bindings[1]
                , (android.widget.Spinner) bindings[2]
                , (android.widget.TextView) bindings[6]
        );

        // The tags were needed only by mapBindings to locate the views. Clearing them leaves
        // getTag free.
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        // The root layout is always at index 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countrySpinner.setTag(null);
        this.stateSpinner.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListener(this, 1);

        // Without this first full rebind the submit button never gets its click listener, since
        // only 0x80 attaches it.
        invalidateAll();
    }

    /**
     * Sets 0x10, which rereads canConfirm and rewrites the submit button's enabled state on the
     * next pass.
     */
    private boolean onCanConfirmChanged(ObservableBoolean viewModelCanConfirm, int fieldId) {
        boolean result = true;
        // fieldId 0 means the whole observable changed. Any other property id returns false, so no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x10L;
            }

            return result;
        }

        result = false;

        return result;
    }

    /**
     * Sets 0x20, which re-registers childNames and rebinds stateSpinner's items.
     */
    private boolean onChildNamesChanged(ObservableArrayList<String> viewModelChildNames, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x20L;
            }

            return result;
        }

        result = false;

        return result;
    }

    /**
     * Sets 0x2, which reapplies countrySpinner's selected position.
     */
    private boolean onSelectedParentPositionChanged(ObservableInt viewModelSelectedParentPosition, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
            }

            return result;
        }

        result = false;

        return result;
    }

    /**
     * Sets 0x4, which rewrites the title's visibility.
     */
    private boolean onHasSelectionChanged(ObservableBoolean viewModelHasSelection, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x4L;
            }

            return result;
        }

        result = false;

        return result;
    }

    /**
     * Sets 0x8, which rebinds countrySpinner's items.
     */
    private boolean onParentNamesChanged(ObservableArrayList<String> viewModelParentNames, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x8L;
            }

            return result;
        }

        result = false;

        return result;
    }

    /**
     * Sets 0x1, which reapplies stateSpinner's selection through both selection calls.
     */
    private boolean onSelectedChildPositionChanged(ObservableInt viewModelSelectedChildPosition, int fieldId) {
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

    /**
     * Called through the ClickListener created in the constructor with this handler and id 1.
     */
    @Override
    public final void accept(int id, View view) {
        // view model
        DistrictSelectorViewModel viewModel = this.viewModel;
        // id and view are ignored, and without a view model the click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The model is read at click time, so a click after setViewModel confirms on the new
            // model.
            viewModel.confirmSelection();
        }
    }

}
