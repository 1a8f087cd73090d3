/*
 * Models an order as read from JSON, with status, dates, price figures, products and payment
 * method. It also holds either a delivery address or a pickup branch and date. Gson fills the
 * fields by the keys in @SerializedName, and the setters let code change the same values. The note
 * has a getter but no setter.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    @SerializedName("order_id")
    private int orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("date")
    private String date;
    @SerializedName("delivery_date")
    private String deliveryDate;
    /**
     * The key total_price fills subtotalPrice and final_total_price fills totalPrice, so field
     * names differ from keys. OrderSummaryCalculation maps the same keys the same way.
     */
    @SerializedName("total_price")
    private float subtotalPrice;
    @SerializedName("vat")
    private float vat;
    @SerializedName("shipping_rate")
    private float shippingRate;
    @SerializedName("final_total_price")
    private float totalPrice;

    @SerializedName("note")
    private String note;

    /**
     * Read from the camel-case key promoCode, which differs from the promocode key that Checkout
     * writes.
     */
    @SerializedName("promoCode")
    private String promoCode;

    /**
     * Reads from either the products or the cart key. When written out, Gson uses products.
     */
    @SerializedName(alternate = "cart", value = "products")
    private List<CartProduct> products;

    @SerializedName("address")
    private Address address;


    /**
     * Tells whether address or pickupBranch with pickupDate applies. Gson leaves the fields of
     * whichever side the JSON omits null.
     */
    @SerializedName("is_pickup")
    private boolean isPickup;

    @SerializedName("pickup_date")
    private String pickupDate;

    @SerializedName("pickup_branch")
    private Warehouse pickupBranch;


    @SerializedName("payment_method")
    private String paymentMethod;

    /**
     * The promotion object comes from promocodeDetails, separate from the plain promoCode string.
     */
    @SerializedName("promocodeDetails")
    private PromoCode promotion;

    public Address getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getNote() {
        return note;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Warehouse getPickupBranch() {
        return pickupBranch;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public PromoCode getPromotion() {
        return promotion;
    }

    public float getShippingRate() {
        return shippingRate;
    }

    public String getStatus() {
        return status;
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

    public boolean isPickup() {
        return isPickup;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public void setPickupBranch(Warehouse pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setProducts(List<CartProduct> products) {
        this.products = products;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromotion(PromoCode promotion) {
        this.promotion = promotion;
    }

    public void setShippingRate(float shippingRate) {
        this.shippingRate = shippingRate;
    }

    public void setStatus(String status) {
        this.status = status;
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
