/*
 * Binds the home popup dialog layout to a HomePopupDialogViewModel. setViewModel and the four text
 * observers only set bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears the bits, and for each text whose mask is hit it re-reads the text, moves that text's
 * observer to the current model, and sets the text and a visibility flag on its view. Click
 * listeners are attached through the DataBindingComponent on a full rebind only, and they call
 * into accept, which reads the current viewModel at click time.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the home popup. Four ObservableField texts drive each view's content and visibility, and
 * both click sources are routed through accept.
 */
public class PopupDialogLayoutBinding extends HomePopupBindingBase implements com.cyrevan.lapomme.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;

        viewsIdMap = null;
    }

    /**
     * The root view comes from slot 0 of the mapped array; it is held here because the base
     * constructor receives only the other five views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener positiveClickListener;
    @Nullable
    private final View.OnClickListener negativeClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20, which is
     * contained in every mask used by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PopupDialogLayoutBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // 6 is the size of the mapped view array with the root layout in slot 0. viewsIdMap is
        // null because no view is looked up by id alone.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewsIdMap));
    }

    private PopupDialogLayoutBinding(
            androidx.databinding.DataBindingComponent component, View view, Object[] objects
    ) {
        // 4 local observable fields: 0 headerText, 1 subtitleText, 2 noteText, 3 buttonText. These
        // ids must match the updateRegistration calls and the onFieldChange cases.
        super(component, view, 4, (android.widget.Button) objects[4]
                , (android.widget.ImageView) objects[5]
                , (android.widget.ImageView) objects[1]
                , (android.widget.TextView) objects[3]
                , (android.widget.TextView) objects[2]
        );
        // Requires a DataBindingComponent, because executeBindings calls
        // mBindingComponent.getViewBindings() to attach the click listeners. It throws when none
        // was supplied.
        ensureBindingComponentIsNotNull(com.cyrevan.lapomme.callback.ClickBindingAdapter.class);
        // The layout tags on the captured views are cleared, and setRootTag then links the root
        // view to this binding.
        positiveButton.setTag(null);
        negativeIcon.setTag(null);
        headerImage.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        noteText.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 come back to accept to tell the positive button from the negative
        // icon. Both listeners are created once and reused on every rebind.
        positiveClickListener = new com.cyrevan.lapomme.listeners.ClickListener(this, 1);
        negativeClickListener = new com.cyrevan.lapomme.listeners.ClickListener(this, 2);
        // Runs last, after both listeners exist, so the first full rebind attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, so this stays true from construction until the first pass
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 headerText, 0x2 subtitleText, 0x4 noteText, 0x8 buttonText, 0x10 viewModel
            // replaced, 0x20 full rebind.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the id of viewModel. Any other id returns false.
        if (14 == variableId) {
            // A non-null variable of another type makes this cast throw ClassCastException.
            setViewModel((com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false, which reports no change and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderText(androidx.databinding.ObservableField<java.lang.String> viewModelHeaderText, int fieldId) {
        // fieldId 0 means the whole field value changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleText, int fieldId) {
        // Same rule as the header: only fieldId 0 sets the subtitle bit 0x2, and the note and
        // button handlers below set 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNote(androidx.databinding.ObservableField<java.lang.String> viewModelNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonText(androidx.databinding.ObservableField<java.lang.String> viewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new model gives flags 0x10, which hits all four text masks but not 0x20. Every
     * text is re-read and re-observed, and the click listeners stay as they are.
     */
    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made while binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteText = null;
        java.lang.String viewModelNoteTextGet = null;
        boolean viewModelSubtitleTextIsNullIsNotNullSubtitleTextGetIsEmpty = false;
        boolean viewModelNoteTextIsNotNullNoteTextGetIsEmpty = false;
        boolean viewModelButtonTextIsNullIsNotNullButtonTextGetIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeaderText = null;
        java.lang.String viewModelHeaderTextGet = null;
        boolean viewModelHeaderTextIsNullIsNotNullHeaderTextGetIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelButtonTextGet = null;

        // 0x3f is the union of all six bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each text has its own mask: its field bit plus viewModel and full rebind. The masks
            // are 0x38 for button, 0x34 for note, 0x32 for subtitle and 0x31 for header.
            if ((dirtyFlags & 0x38L) != 0) {

                // A null model leaves the field and its value null, so the button text is cleared
                // and its visibility flag computes to true.
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                // With no viewModel this registers null, dropping the listener on the previous
                // model's buttonText.
                updateRegistration(3, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.get();
                }


                // true for null or non-empty text and false only for "". For example, null gives
                // true, "" gives false and "OK" gives true.
                viewModelButtonTextIsNullIsNotNullButtonTextGetIsEmpty = !(viewModelButtonTextGet != null ? viewModelButtonTextGet.isEmpty() : false);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noteText
                    viewModelNoteText = viewModel.noteText;
                }
                // Moves observer slot 2 to the current model's noteText, or clears it when there
                // is none.
                updateRegistration(2, viewModelNoteText);


                if (viewModelNoteText != null) {
                    // read viewModel.noteText.get()
                    viewModelNoteTextGet = viewModelNoteText.get();
                }


                // Same rule as for buttonText: false only for an empty note, true for null or any
                // other text.
                viewModelNoteTextIsNotNullNoteTextGetIsEmpty = !(viewModelNoteTextGet != null ? viewModelNoteTextGet.isEmpty() : false);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                // Moves observer slot 1 to the current model's subtitleText, or clears it when
                // there is none.
                updateRegistration(1, viewModelSubtitleText);


                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.get()
                    viewModelSubtitleTextGet = viewModelSubtitleText.get();
                }


                // False only when the subtitle is exactly empty.
                viewModelSubtitleTextIsNullIsNotNullSubtitleTextGetIsEmpty = !(viewModelSubtitleTextGet != null ? viewModelSubtitleTextGet.isEmpty() : false);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText;
                }
                // Moves observer slot 0 to the current model's headerText, or clears it when there
                // is none.
                updateRegistration(0, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.get()
                    viewModelHeaderTextGet = viewModelHeaderText.get();
                }


                // As with the other texts, only an empty header yields false; null or any
                // non-empty value yields true.
                viewModelHeaderTextIsNullIsNotNullHeaderTextGetIsEmpty = !(viewModelHeaderTextGet != null ? viewModelHeaderTextGet.isEmpty() : false);
            }
        }
        // Example: only noteText changes, giving 0x4. Of the write steps only the 0x34 one
        // matches, so the note's text and visibility are set and the other views are left as they
        // are.
        if ((dirtyFlags & 0x38L) != 0) {

            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.positiveButton, viewModelButtonTextIsNullIsNotNullButtonTextGetIsEmpty);
            // When the model or its field is missing, setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, viewModelButtonTextGet);
        }
        // Click listeners never change, so they are bound only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            // mBindingComponent is non-null here because the constructor checked for it.
            this.mBindingComponent.getViewBindings().setOnClick(this.positiveButton, positiveClickListener);
            this.mBindingComponent.getViewBindings().setOnClick(this.negativeIcon, negativeClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.headerImage, viewModelHeaderTextIsNullIsNotNullHeaderTextGetIsEmpty);
            // headerText is passed to loadImage as the image source and also decides the header
            // image's visibility.
            com.cyrevan.lapomme.util.BindingAdapters.loadImage(this.headerImage, viewModelHeaderTextGet, 0x0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The visibility flag is applied before the text, from the same subtitle value.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.subtitleText, viewModelSubtitleTextIsNullIsNotNullSubtitleTextGetIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.noteText, viewModelNoteTextIsNotNullNoteTextGetIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelNoteTextGet);
        }
    }

    /**
     * The sourceId comes from whichever ClickListener fired; the view argument is not used.
     */
    @Override
    public final void accept(int sourceId, android.view.View view) {

        // Any other sourceId does nothing. A click that arrives while viewModel is null is
        // dropped.
        switch (sourceId) {
            case 1: {
                // viewModel is copied into a local once, so the null check and the call act on the
                // same reference even if setViewModel runs between them.
                com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {


                    viewModel.onPositiveClick();
                }
                break;
            }
            // Same pattern as case 1, calling onNegativeClick on the model that is current at
            // click time.
            case 2: {
                com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {


                    viewModel.onNegativeClick();
                }
                break;
            }
        }
    }
}
