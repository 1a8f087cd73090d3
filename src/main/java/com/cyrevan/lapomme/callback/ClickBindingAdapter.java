/*
 * Declares the two data-binding setters for a view: one takes a click listener from
 * android:onClick, the other a boolean from multipleClick.
 */
package com.cyrevan.lapomme.callback;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter contract for android:onClick and the custom multipleClick attribute.
 */
public interface ClickBindingAdapter {

    @BindingAdapter("android:onClick")
    void setOnClick(View view, View.OnClickListener clickListener);

    @BindingAdapter("multipleClick")
    void setMultipleClick(View view, boolean click);
}
