/*
 * Base class for the loading button's inner layout. It holds the button view and six bindable
 * values that a subclass maps onto it: a click listener, a label, enabled and disabled
 * backgrounds, and loading and progress-visible flags. The abstract setters leave storing each
 * value and scheduling a rebind to the subclass.
 */
package com.cyrevan.lapomme.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Inner layout of the loading button: the button with its label, backgrounds and click listener.
 */
public abstract class LoadingButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final Button button;

    @Bindable
    protected View.OnClickListener onClickListener;
    @Bindable
    protected Drawable enabledBackground;
    /**
     * Primitive booleans default to false, so loading and progressVisible start off until they are
     * set.
     */
    @Bindable
    protected boolean loading;
    @Bindable
    protected boolean progressVisible;
    @Bindable
    protected String label;
    @Bindable
    protected Drawable disabledBackground;

    protected LoadingButtonBindingBase(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setEnabledBackground(@Nullable Drawable enabledBackground);

    public abstract void setLoading(boolean loading);

    public abstract void setProgressVisible(boolean progressVisible);

    public abstract void setLabel(@Nullable String label);

    public abstract void setDisabledBackground(@Nullable Drawable disabledBackground);
}
