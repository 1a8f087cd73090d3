/*
 * Holds typed references to the views of one basket row plus a bindable basket item view model, so
 * a data-binding subclass can push model values into those views. The constructor takes the
 * inflated views and an observable slot count, passes the component, root and count to
 * ViewDataBinding, and keeps selected views in final fields.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.basket.BasketItemViewModel;

public abstract class BasketItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView quantity;
    @NonNull
    public final TextView total;

    @Bindable
    protected BasketItemViewModel item;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * BasketItemLayoutBinding passes 5.
     */
    protected BasketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout layoutBackground, ImageView quantityText,
                                ImageView quantity, ImageView icon, TextView name, TextView price,
                                TextView total,
                                TextView unitPrice) {
        // Java requires the super call before the field assignments; ViewDataBinding uses the
        // count to track that many observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.price = price;
        this.quantity = total;
        this.total = unitPrice;
    }

}
