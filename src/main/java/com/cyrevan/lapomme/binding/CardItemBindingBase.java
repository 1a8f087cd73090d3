/*
 * Base for card-row bindings. It keeps the card, image and title views that a subclass passes to
 * the constructor, together with the CategoryItem they display. A subclass implements
 * setViewModel, stores the item in viewModel and rebinds the views from it.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.category.item.CategoryItem;

/**
 * Category card row: thumbnail card, image and title, driven by a CategoryItem.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView thumbnailCardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    /**
     * Written only through a subclass's setViewModel and read at the start of each of its binding
     * passes. It may be null.
     */
    @Bindable
    protected CategoryItem viewModel;

    /**
     * localFieldCount is the number of observable fields the subclass will register.
     * CategoryItemLayoutBinding passes 2.
     */
    protected CardItemBindingBase(Object bindingComponent, View root, int localFieldCount, CardView thumbnailCardView, ImageView imageView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailCardView = thumbnailCardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CategoryItem viewModel);
}
