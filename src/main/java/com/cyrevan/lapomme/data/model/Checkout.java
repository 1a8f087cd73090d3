/*
 * Holds the choices sent when placing an order, in one of two shapes chosen by constructor. One
 * shape is delivery to an address in a time section, the other is pickup from a branch on a date.
 * Payment method, promo code and note are shared by both shapes. Fields not set by the chosen
 * constructor stay null, and is_pickup records which shape was used.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Checkout implements Serializable {
    @SerializedName("time_section_id")
    private Integer timeSectionId;

    @SerializedName("address_id")
    private Integer addressId;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("promocode")
    private String promoCode;

    /**
     * The note has no getter or setter, so it can only be set through a constructor.
     */
    @SerializedName("note")
    private String note;

    @SerializedName("is_pickup")
    private boolean isPickUp;

    @SerializedName("pickup_date")
    private String pickupDate;

    @SerializedName("pickup_branch_id")
    private Integer pickupBranchId;

    /**
     * Delivery shape: sets is_pickup to false and leaves pickupDate and pickupBranchId null.
     */
    public Checkout(Integer timeSectionId, Integer addressId, String paymentMethod, String promoCode, String note) {
        this.isPickUp = false;
        this.timeSectionId = timeSectionId;
        this.addressId = addressId;
        this.paymentMethod = paymentMethod;
        this.promoCode = promoCode;
        this.note = note;
    }

    /**
     * Pickup shape: sets is_pickup to true and leaves timeSectionId and addressId null.
     */
    public Checkout(String pickupDate, Integer pickupBranchId, String paymentMethod, String promoCode, String note) {
        this.isPickUp = true;
        this.pickupBranchId = pickupBranchId;
        this.pickupDate = pickupDate;
        this.paymentMethod = paymentMethod;
        this.promoCode = promoCode;
        this.note = note;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getPickupBranchId() {
        return pickupBranchId;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Integer getTimeSectionId() {
        return timeSectionId;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Changing the flag does not fill or clear the other shape's fields, so those have to be set
     * to match it.
     */
    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    public void setPickupBranchId(Integer pickupBranchId) {
        this.pickupBranchId = pickupBranchId;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setTimeSectionId(Integer timeSectionId) {
        this.timeSectionId = timeSectionId;
    }
}
