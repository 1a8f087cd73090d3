/*
 * Models a product already in the cart, adding the cart item id, the quantity and an optional
 * total from JSON to ProductBase.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;
import com.cyrevan.lapomme.util.AppUtils;

public class CartProduct extends ProductBase {
    @SerializedName("cart_item_id")
    private int itemId;

    @SerializedName("qty")
    private int cartQuantity;

    @SerializedName("total_price")
    private Float totalPrice;


    /**
     * Adds the price of each topping to the unit price and multiplies the sum by the quantity.
     * Price 10 with toppings of 2 and 3 and quantity 2 gives (10 + 2 + 3) * 2 = 30. A null or
     * empty toppings list adds nothing, and quantity 0 gives 0.
     */
    private Float calculateTotalPrice() {
        float totalPrice = getPrice();
        if(!AppUtils.isListEmpty(toppings)) {
            for (Toppings top : toppings) {
                totalPrice += top.getPrice();
            }
        }
        totalPrice *= cartQuantity;
        return totalPrice;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Prefers the total_price value from JSON and computes a total only when it is absent.
     */
    public Float getTotalPrice() {
        return totalPrice != null ? totalPrice : calculateTotalPrice();
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
