/*
 * Describes a promo code's effect: a discount rate, a discount type string and whether shipping
 * becomes free. All three fields are read by Gson and marked @Expose.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.strings.StringDecoder;

import java.io.Serializable;
import java.util.Objects;

public class PromoCode implements Serializable {
  /**
   * Both constants are decoded once, when the class loads.
   */
  public static final String DISCOUNT_TYPE_PERCENTAGE = StringDecoder.decodeString(174);
  public static final String DISCOUNT_TYPE_AMOUNT = StringDecoder.decodeString(173);
  @Expose
  @SerializedName("discount_rate")
  private float discountRate;
  @SerializedName("discount_type")
  @Expose
  private String discountType;
  @SerializedName("has_free_shipping")
  @Expose
  private boolean isFreeShipping;

  public float getDiscountRate() {
    return discountRate;
  }

  public String getDiscountType() {
    return discountType;
  }

  public boolean isFreeShipping() {
    return isFreeShipping;
  }

  /**
   * Returns true for any discountType other than the string StringDecoder.decodeString(172)
   * returns. Objects.equals lets a null discountType be compared without throwing.
   */
  public boolean isPercentageDiscount() {
    return !Objects.equals(discountType, StringDecoder.decodeString(172));
  }
}
