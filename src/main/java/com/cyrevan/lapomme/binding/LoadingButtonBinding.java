/*
 * Binds a button-with-spinner layout: each of the six setters stores a value, marks its bit in
 * dirtyFlags and requests a rebind, and executeBindings later reads and clears those bits to
 * update only the affected views. The button's background, click listener and text, and the
 * progress bar's visibility, are each tied to a mask of flags that includes the rebind-all bit.
 * Construction maps the three views, checks for a binding component and invalidates everything, so
 * the first pass sets every view.
 */
package com.cyrevan.lapomme.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cyrevan.lapomme.base.binding.ViewBindings;
import com.cyrevan.lapomme.util.BindingAdapters;

public class LoadingButtonBinding extends LoadingButtonBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final FrameLayout root;
    @NonNull
    private final ProgressBar progressBar;
    // 0x1: enabledBackground, 0x2: onClickListener, 0x4: loading, 0x8: label,
    // 0x10: progressVisible, 0x20: disabledBackground, 0x40: rebind all
    private long dirtyFlags = -1L;

    public LoadingButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the three views (root, button, progress bar) under root and passes them as an
        // array; the private constructor relies on that index order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener onClickListener) {
        // Each setter follows the same order: assign the field, set its dirty bit under the lock,
        // notify observers with the id that setVariable maps to this variable, then schedule a
        // rebind.
        this.onClickListener = onClickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setEnabledBackground(@Nullable final Drawable enabledBackground) {
        this.enabledBackground = enabledBackground;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setProgressVisible(final boolean progressVisible) {
        this.progressVisible = progressVisible;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable final String label) {
        this.label = label;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDisabledBackground(@Nullable final Drawable disabledBackground) {
        this.disabledBackground = disabledBackground;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags atomically, so a setter called during this pass sets a fresh
        // bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Drawable enabledBackground = this.enabledBackground;
        final View.OnClickListener onClickListener = this.onClickListener;
        final boolean loading = this.loading;
        final String label = this.label;
        final boolean progressVisible = this.progressVisible;
        final Drawable disabledBackground = this.disabledBackground;

        final String progressVisible_value;
        // 0x58 covers label (0x8), progressVisible (0x10) and rebind-all (0x40); after setLabel
        // only 0x8 is set, 0x8 & 0x58 is non-zero, so the text is recomputed.
        if (((dirtyFlags & 0x58L) != 0)) {
            if (((dirtyFlags & 0x58L) != 0)) {
                // While the progress bar shows, the button text is empty; otherwise it is the
                // label, which may be null.
                progressVisible_value = progressVisible ? "" : label;
            } else {
                progressVisible_value = null;
            }
        } else {
            progressVisible_value = null;
        }
        final Drawable loading_enabledBackground_disabledBackground;
        // 0x65 covers enabledBackground (0x1), loading (0x4), disabledBackground (0x20) and
        // rebind-all; a label change (0x8) leaves the background untouched.
        if (((dirtyFlags & 0x65L) != 0)) {
            if (((dirtyFlags & 0x65L) != 0)) {
                // The background is enabledBackground when loading is true and disabledBackground
                // otherwise.
                loading_enabledBackground_disabledBackground = loading ? enabledBackground : disabledBackground;
            } else {
                loading_enabledBackground_disabledBackground = null;
            }
        } else {
            loading_enabledBackground_disabledBackground = null;
        }

        if ((dirtyFlags & 0x65L) != 0) {
            ViewBindingAdapter.setBackground(this.button, loading_enabledBackground_disabledBackground);
        }
        // The click listener is applied through the binding component's ViewBindings, which is why
        // the constructor requires that component.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mBindingComponent.getViewBindings().setOnClick(this.button, onClickListener);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.button, progressVisible_value);
        }
        // 0x50: visibility changes only for progressVisible or a full rebind.
        if ((dirtyFlags & 0x50L) != 0) {
            BindingAdapters.bindVisibleIf(this.progressBar, progressVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any other bits; since every mask in executeBindings
                // includes 0x40, the next pass updates all four view properties.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero local fields go to the superclass), so there is
        // no field change to react to.
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setEnabledBackground((Drawable) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setLoading((boolean) variable);
        }
        else if (2 == variableId) {
            setLabel((String) variable);
        }
        else if (9 == variableId) {
            setProgressVisible((boolean) variable);
        }
        else if (16 == variableId) {
            setDisabledBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private LoadingButtonBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        // Fails early if no binding component was supplied, since executeBindings calls
        // getViewBindings on it.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.button.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every view from the current field
        // values.
        invalidateAll();
    }

}
