/*
 * Pairs a shipping rule name with its rate, both read by Gson from the JSON keys shipping_rule and
 * rate. rate stays 0 when its key is missing.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingRule implements Serializable {
  @SerializedName("rate")
  private float rate;
  @SerializedName("shipping_rule")
  private String shippingRule;

  public float getRate() {
    return rate;
  }

  public String getShippingRule() {
    return shippingRule;
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  public void setShippingRule(String shippingRule) {
    this.shippingRule = shippingRule;
  }
}
