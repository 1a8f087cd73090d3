/*
 * Adds no fields or logic of its own; the constructor passes the component and root view straight
 * to MainDrawerBindingImpl, which does all the binding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Phone drawer wrapper (phone_drawer): the same views, ids and stubs as the tablet wrapper
 * main_drawer, under its own root tag.
 */
public class PhoneDrawerBinding extends MainDrawerBindingImpl {

    public PhoneDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
