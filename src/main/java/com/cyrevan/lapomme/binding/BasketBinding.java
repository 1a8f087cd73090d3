/*
 * Declares the basket screen binding base: it holds the seven views that carry ids plus the
 * viewModel variable, and leaves setViewModel to a concrete subclass that wires the views to it.
 * The constructor only stores the views it is given, so the subclass must map them from the
 * inflated layout and pass them in this order.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.basket.BasketViewModel;

/**
 * Basket screen: basket rows, promo code input and button, totals, order note and checkout button.
 */
public abstract class BasketBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText promoCodeInput;
    @NonNull
    public final Button promoButton;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final LoadingButton checkoutButton;
    @NonNull
    public final EditText noteInput;

    @Bindable
    protected BasketViewModel viewModel;

    protected BasketBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, EditText promoCodeInput, Button promoButton, TextView discountText, TextView totalText, LoadingButton checkoutButton, EditText noteInput) {
        // localFieldCount sets how many observable slots the subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.promoCodeInput = promoCodeInput;
        this.promoButton = promoButton;
        this.discountText = discountText;
        this.totalText = totalText;
        this.checkoutButton = checkoutButton;
        this.noteInput = noteInput;
    }

    public abstract void setViewModel(@Nullable BasketViewModel viewModel);
}
