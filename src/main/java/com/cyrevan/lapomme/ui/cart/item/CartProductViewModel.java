/*
 * Builds the display state for one cart row from a CartProduct. The constructor stores the
 * product, formats its total price through the price string resource, and flattens its toppings
 * into one comma-separated line. The adapter inflates the row with getLayoutRes.
 */
package com.cyrevan.lapomme.ui.cart.item;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

public class CartProductViewModel extends LayoutItem {

    public ObservableField<CartProduct> product = new ObservableField<>();

    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> toppings = new ObservableField<>("");
    public ObservableField<String> label = new ObservableField<>("");

    public CartProductViewModel(CartProduct cartProduct) {
        this.product.set(cartProduct);
        this.price.set(AppUtils.formatAmount(R.string.price, cartProduct.getTotalPrice()));
        if (!AppUtils.isListEmpty(cartProduct.getToppings())) {
            // Dropping the first and last characters strips the brackets from the list's text
            // form. For example "[Cheese, Olives]" becomes "Cheese, Olives". An empty toppings
            // list gets "" instead.
            String toppingsStr = cartProduct.getToppings().toString();
            this.toppings.set(toppingsStr.substring(1, toppingsStr.length() - 1));
        } else {
            this.toppings.set("");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.summary_item_layout;
    }
}
