/*
 * Binds one text-input row from four plain values with no observable fields: inputEnabled,
 * helperText, inputText and errorState. Each setter stores its value, ORs its bit into mDirtyFlags
 * and requests a rebind; executeBindings then snapshots the bits and updates only the affected
 * views. The error state picks the helper colour and, together with the helper text, decides
 * whether errorIcon shows. Edits come back through nameChangeListener into setInputText, which
 * marks inputText dirty again.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrevan.lapomme.R;

/**
 * Binds a text input with an enabled flag, helper text and an error state. Text the user types
 * flows back into inputText through nameChangeListener.
 */
public class EditTextLayoutBinding extends InputFieldBindingBase {

    /**
     * There are no included layouts, and the only view found by id rather than by binding marker
     * is listed in viewsIdMap.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;

        viewsIdMap = new android.util.SparseIntArray();
        // iv_icon has no binding expression and is placed in slot 5 by id. Slot 0 is the root
        // layout.
        viewsIdMap.put(R.id.iv_icon, 5);
    }

    /**
     * Slot 0 of the mapped views; it is held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Writes text typed into the edit field back into inputText
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // setInputText schedules a rebind that writes this same text back.
            // TextViewBindingAdapter.setText leaves unchanged text in place, so the round trip
            // does not loop.
            java.lang.String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            EditTextLayoutBinding binding = EditTextLayoutBinding.this;
            java.lang.String currentInputText = binding.inputText;
            if (binding != null) {

                binding.setInputText(newText);
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public EditTextLayoutBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Maps six view slots, 0 to 5, as cast in the private constructor.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewsIdMap));
    }

    private EditTextLayoutBinding(
            androidx.databinding.DataBindingComponent component, View view, Object[] objects
    ) {
        // 0 observable fields: all four variables are plain values, so onFieldChange always
        // returns false.
        super(component, view, 0, (TextInputEditText) objects[4]
                , (TextInputLayout) objects[3]
                , (ImageView) objects[1]
                , (TextView) objects[2]
                , (TextView) objects[5]
        );
        // Clears the binding markers mapBindings used to find these views.
        inputEditText.setTag(null);
        inputLayout.setTag(null);
        errorIcon.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        helperView.setTag(null);
        // Ties the binding to the root view; invalidateAll then queues the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the full-rebind bit 0x10, counts as pending until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 inputEnabled, 0x2 helperText, 0x4 inputText, 0x8 errorState, 0x10 full
            // rebind. Bits 0x20 to 0x100 are set only inside executeBindings to record which
            // errorState branch was taken.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13, 6, 5 and 18 select inputEnabled, helperText, inputText and errorState. A value of
        // the wrong type throws ClassCastException.
        if (13 == variableId) {
            setInputEnabled((java.lang.Boolean) variable);
        } else if (6 == variableId) {
            setHelperText((java.lang.String) variable);
        } else if (5 == variableId) {
            setInputText((java.lang.String) variable);
        } else if (18 == variableId) {
            setErrorState((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setInputEnabled(@Nullable java.lang.Boolean inputEnabled) {
        // Each setter follows the same steps: store the value, OR its own bit, notify with its
        // variable id, then request a rebind. Several setters called before the next frame are
        // applied together in one executeBindings pass.
        this.inputEnabled = inputEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setInputText(@Nullable java.lang.String inputText) {
        this.inputText = inputText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHelperText(@Nullable java.lang.String helperText) {
        this.helperText = helperText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setErrorState(@Nullable java.lang.Boolean errorState) {
        this.errorState = errorState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so a setter called during the pass
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals; every branch below uses only these copies.
        java.lang.Boolean inputEnabled = this.inputEnabled;
        java.lang.String helperText = this.helperText;
        java.lang.String inputText = this.inputText;
        java.lang.Boolean errorState = this.errorState;

        boolean inputEnabledSafeUnbox;
        // 0x11 is inputEnabled or full rebind. When that mask does not match, the false default is
        // never applied, because the enabled update below uses the same mask.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null inputEnabled unboxes to false, so the field becomes disabled and the layout
            // becomes non-clickable.
            inputEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(inputEnabled);
        } else {
            inputEnabledSafeUnbox = false;
        }

        boolean helperTextIsEmpty;
        boolean helperTextIsNotEmpty;
        // 0x12 is helperText or full rebind. For example, helperText "" gives isEmpty true and
        // notEmpty false, so the helper view is hidden.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null helperText counts as not empty, so helperTextIsNotEmpty is true for null.
            helperTextIsEmpty = (helperText != null) ? helperText.isEmpty() : false;
            helperTextIsNotEmpty = !helperTextIsEmpty;
        } else {
            helperTextIsEmpty = false;
            helperTextIsNotEmpty = false;
        }

        int helperTextColor;
        boolean noErrorState;
        // 0x1a is helperText, errorState and full rebind, because the error icon depends on both
        // values. The helper colour uses only 0x18.
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null errorState unboxes to false, meaning no error, which gives the gray3 colour.
            boolean errorStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(errorState);
            // Bits 0x100 and 0x80 record the true and false colour branches; 0x20 and 0x40 below
            // record the error and no-error branches for the icon.
            if ((dirtyFlags & 0x18L) != 0) {
                if (errorStateSafeUnbox) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // For example, errorState true with only 0x8 dirty gives the colorErrorField
                // colour, noErrorState false and bit 0x20, so errorIconVisible is false. The
                // helper text block (0x12) is skipped, which leaves that text unchanged.
                if (errorStateSafeUnbox) {

                    helperTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(helperView, R.color.colorErrorField);
                } else {

                    helperTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(helperView, R.color.gray3);
                }
            } else {
                helperTextColor = 0;
            }
            noErrorState = !errorStateSafeUnbox;
            if ((dirtyFlags & 0x1aL) != 0) {
                if (noErrorState) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            noErrorState = false;
            helperTextColor = 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Recomputed here because the 0x12 block may not have run. For example, if only
            // errorState changed (0x8), helperTextIsNotEmpty would still hold the false default.
            helperTextIsNotEmpty = !((helperText != null) ? helperText.isEmpty() : helperTextIsEmpty);
        }
        // the error icon shows only without an error state and with a helper text
        long errorIconFlags = dirtyFlags & 0x1aL;
        // For example, a full rebind with errorState null and helperText "hint" gives noErrorState
        // true, bit 0x40 and helperTextIsNotEmpty true, so the icon is shown.
        boolean errorIconVisible = errorIconFlags != 0 ? (noErrorState ? helperTextIsNotEmpty : false) : false;

        if ((dirtyFlags & 0x11L) != 0) {

            // Enabling the field and making the layout clickable follow the same value.
            this.inputEditText.setEnabled(inputEnabledSafeUnbox);
            this.inputLayout.setClickable(inputEnabledSafeUnbox);
        }
        // 0x14 is inputText or full rebind. The listener's write-back sets 0x4, so this line runs
        // again with the text just typed.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, inputText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full rebind, that is after construction or invalidateAll. It is
            // not installed again on every change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameChangeListener);
        }
        // Uses the same 0x1a mask as errorIconVisible, so the icon is updated only when that value
        // was computed in this pass.
        if (errorIconFlags != 0) {

            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.errorIcon, errorIconVisible);
        }
        // Helper visibility and text update together, triggered by helperText or a full rebind.
        if ((dirtyFlags & 0x12L) != 0) {

            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.helperView, helperTextIsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperView, helperText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The colour is resolved and applied only when errorState or a full rebind is dirty.
            // Otherwise helperTextColor stays 0 and is not used.
            this.helperView.setTextColor(helperTextColor);
        }
    }
}
