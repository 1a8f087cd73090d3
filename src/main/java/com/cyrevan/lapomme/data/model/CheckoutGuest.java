/*
 * Adds the guest's email, name and phone to a Checkout request body. Each of the two constructors
 * forwards the order fields to the matching Checkout constructor. The first parameter's type
 * (String against int) picks the overload, and with it a pickup or a delivery order.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Checkout of a guest: the same order fields as Checkout plus the contact the guest entered.
 */
public class CheckoutGuest extends Checkout implements Serializable {
    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * Pickup order: pickup date and branch, like the pickup Checkout.
     */
    public CheckoutGuest(String pickupDate, Integer pickupBranchId, String promoCode, String paymentMethod, String note,
                         String email, String name, String phone) {
        // The argument order differs from this constructor's own parameters: Checkout takes
        // paymentMethod before promoCode.
        super(pickupDate, pickupBranchId, paymentMethod, promoCode, note);
        this.email = email;
        this.name = name;
        this.phone = phone;
    }

    /**
     * Delivery order: address and time section, like the delivery Checkout.
     */
    public CheckoutGuest(int addressId, int timeSectionId, String promoCode, String paymentMethod, String note,
                         String email, String name, String phone) {
        // Checkout takes timeSectionId first and addressId second, the reverse of this
        // constructor's parameter order.
        super(timeSectionId, addressId, paymentMethod, promoCode, note);
        this.email = email;
        this.name = name;
        this.phone = phone;
    }
}
