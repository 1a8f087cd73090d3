/*
 * Base class for the custom input field's inner layout. It holds the text input, its surrounding
 * TextInputLayout, the error icon and two text views, plus four bindable values that a subclass
 * turns into view state. The setters are abstract, so storing each value and scheduling a rebind
 * is left to the subclass.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Inner layout of the custom input field: input, its layout, error icon and helper text.
 */
public abstract class InputFieldBindingBase extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView helperView;
    @NonNull
    public final TextView ivIcon;

    /**
     * A boxed Boolean, so null is a possible value distinct from true and false; errorState is the
     * same.
     */
    @Bindable
    protected Boolean inputEnabled;
    @Bindable
    protected String inputText;
    @Bindable
    protected String helperText;
    @Bindable
    protected Boolean errorState;

    /**
     * helperView and ivIcon are both TextView, so passing them in swapped order still compiles and
     * binds the wrong view.
     */
    protected InputFieldBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputEditText inputEditText, TextInputLayout inputLayout, ImageView errorIcon, TextView helperView, TextView ivIcon) {
        super(bindingComponent, root, localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.errorIcon = errorIcon;
        this.helperView = helperView;
        this.ivIcon = ivIcon;
    }

    public abstract void setInputEnabled(@Nullable Boolean inputEnabled);

    public abstract void setInputText(@Nullable String inputText);

    public abstract void setHelperText(@Nullable String helperText);

    public abstract void setErrorState(@Nullable Boolean errorState);
}
