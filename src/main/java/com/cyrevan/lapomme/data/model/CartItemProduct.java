/*
 * Represents one product line of a cart, both as a Room row in cartProduct and as a Gson model.
 * The product id comes from ProductId. Quantity and price are stored in the table, while the cart
 * item id, instructions and toppings are @Ignore and exist only in memory or JSON. Constructors
 * marked @Ignore are hidden from Room, and the getters for quantity and price turn null into zero.
 */
package com.cyrevan.lapomme.data.model;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.cyrevan.lapomme.util.AppUtils;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "cartProduct")
public class CartItemProduct extends ProductId implements Serializable {

    @Ignore
    @SerializedName("cart_item_id")
    private Integer itemId;

    @SerializedName("qty")
    private Integer cartQuantity;

    @Ignore
    @SerializedName("instructions")
    private String instructions;

    @SerializedName("standard_rate")
    private Float price;

    @Ignore
    @SerializedName("toppings")
    private List<Toppings> toppings;

    public CartItemProduct() {
    }

    @Ignore
    public CartItemProduct(int productId, Integer cartQuantity, Float price, String instruction) {
        super(productId);
        this.cartQuantity = cartQuantity;
        this.price = price;
        this.instructions = TextUtils.isEmpty(instruction) ? null : instruction;
    }

    @Ignore
    public CartItemProduct(int productId, Integer cartQuantity, Float price, String instruction, List<Toppings> toppings) {
        super(productId);
        this.cartQuantity = cartQuantity;
        this.price = price;
        this.instructions = TextUtils.isEmpty(instruction) ? null : instruction;
        this.toppings = !AppUtils.isListEmpty(toppings) ? toppings : null;
    }

    public CartItemProduct(int id, int quantity, float price) {
        this.id = id;
        this.cartQuantity = quantity;
        this.price = price;
    }

    @Ignore
    public CartItemProduct(int id, int cartItemId, int quantity, float price) {
        this.id = id;
        this.itemId = cartItemId;
        this.cartQuantity = quantity;
        this.price = price;
    }

    @Ignore
    public CartItemProduct(int id, int quantity, float price, List<Toppings> topping) {
        this.id = id;
        this.cartQuantity = quantity;
        this.price = price;
        this.toppings = topping;
    }

    /**
     * A missing quantity reads as 0 and a missing price as 0.0f, so callers can do arithmetic on
     * the results without a null check.
     */
    public Integer getCartQuantity() {
        return cartQuantity != null ? cartQuantity : 0;
    }

    public String getInstructions() {
        return instructions;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Float getPrice() {
        return price != null ? price : 0.0f;
    }

    public List<Toppings> getToppings() {
        return toppings;
    }

    public void setCartQuantity(Integer cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setToppings(List<Toppings> toppings) {
        this.toppings = toppings;
    }
}
