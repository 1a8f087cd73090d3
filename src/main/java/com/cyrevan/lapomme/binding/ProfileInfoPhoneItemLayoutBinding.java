/*
 * Declares the abstract binding for a field row. It keeps the edit text, its input layout and an
 * image as final fields, plus the bindable ProfileFieldItem that the generated implementation
 * reads on each rebind.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrevan.lapomme.ui.view.profile.ProfileFieldItem;

/**
 * Base binding for a single profile field row: an input, its layout and an image. viewModel holds
 * the ProfileFieldItem.
 */
public abstract class ProfileInfoPhoneItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageView imageView;

    /**
     * Has no setter here; ProfileInfoPhoneItemLayoutBindingImpl writes it in setViewModel, which
     * also marks the row dirty.
     */
    @Bindable
    protected ProfileFieldItem viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots.
     */
    protected ProfileInfoPhoneItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextInputEditText inputEditText, TextInputLayout inputLayout,
                             ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views arrive already found and cast by the subclass, so this constructor only stores
        // them.
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.imageView = imageView;
    }

}
