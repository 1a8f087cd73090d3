/*
 * Holds the price figures of an order summary read from JSON: subtotal, VAT, discount, shipping
 * rate, shipping rule and final total. As in Order, total_price fills subtotalPrice and
 * final_total_price fills totalPrice. Any key absent from the JSON leaves its float at 0. Unlike
 * Order, this class is not Serializable, so it cannot go through Java serialization as it stands.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

public class OrderSummaryCalculation {

    @SerializedName("total_price")
    private float subtotalPrice;
    @SerializedName("vat")
    private float vat;
    @SerializedName("discount")
    private float discount;
    @SerializedName("shipping_rate")
    private float shippingRate;
    @SerializedName("shipping_rule")
    private float shippingRule;
    @SerializedName("final_total_price")
    private float totalPrice;

    public float getDiscount() {
        return discount;
    }

    public float getShippingRate() {
        return shippingRate;
    }

    public float getShippingRule() {
        return shippingRule;
    }

    public float getSubtotalPrice() {
        return subtotalPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getVat() {
        return vat;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setShippingRate(float shippingRate) {
        this.shippingRate = shippingRate;
    }


    public void setShippingRule(float shippingRule) {
        this.shippingRule = shippingRule;
    }

    public void setSubtotalPrice(float subtotalPrice) {
        this.subtotalPrice = subtotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVat(float vat) {
        this.vat = vat;
    }
}
