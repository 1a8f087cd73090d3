/*
 * Wraps one CartProduct as a basket row. It holds the product, its quantity, the formatted unit
 * price, a toppings or description line, the line subtotal and a selected flag. A callback on
 * quantity recomputes the subtotal and total text on every change. BasketViewModel can therefore
 * just set a row's quantity and then add up the rows' subtotal fields.
 */
package com.cyrevan.lapomme.ui.view.basket;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

public class BasketItemViewModel extends LayoutItem {
    public ObservableField<CartProduct> product = new ObservableField<>();
    public ObservableInt quantity = new ObservableInt(1);
    public ObservableField<String> toppingsText = new ObservableField<>(StringDecoder.decodeString(327));
    public ObservableField<String> priceText = new ObservableField<>(StringDecoder.decodeString(328));
    public ObservableField<String> totalText = new ObservableField<>(StringDecoder.decodeString(329));
    private float unitPrice = 0;
    /**
     * Read directly by BasketViewModel.recalculateTotals. It equals unitPrice times quantity once
     * the quantity callback or the constructor has run.
     */
    public float subtotal = 0;
    public ObservableBoolean selected = new ObservableBoolean(false);

    public BasketItemViewModel(CartProduct product) {
        bindProduct(product);
        // ObservableInt.set only notifies when the value changes. A product whose cart quantity is
        // 1, the initial value, would therefore never trigger the callback. This call makes sure
        // the subtotal is still filled in, for example price 2.5 gives 2.5.
        recalculateTotal();
    }

    private void recalculateTotal() {
        // For example, a unit price of 3.0 and a quantity of 4 give a subtotal of 12.0.
        subtotal = unitPrice * quantity.get();
        totalText.set(AppUtils.formatAmount(R.string.str_price, subtotal));
    }

    public CartProduct getProduct() {
        return product.get();
    }

    private void bindProduct(CartProduct cartProduct) {
        product.set(cartProduct);
        unitPrice = cartProduct.getPrice();
        priceText.set(AppUtils.formatAmount(R.string.str_price, cartProduct.getPrice()));
        if (!AppUtils.isListEmpty(cartProduct.getToppings())) {
            String toppings = cartProduct.getToppings().toString();
            // The substring drops the first and last characters, which are the brackets in a
            // standard list toString. For example, [Cheese, Ham] becomes "Cheese, Ham" after the
            // toppings label.
            toppingsText.set(AppUtils.getString(R.string.toppings) + toppings.substring(1, toppings.length() - 1));
        } else {
            toppingsText.set(cartProduct.getDescription());
        }
        // Registered before the quantity is set at the end. Loading a cart quantity other than 1
        // therefore fires this callback and computes the subtotal.
        quantity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                recalculateTotal();
            }
        });
        quantity.set(cartProduct.getCartQuantity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.basket_item_layout;
    }
}
