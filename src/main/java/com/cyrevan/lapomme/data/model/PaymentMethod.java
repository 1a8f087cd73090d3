/*
 * Holds one payment option: a string resource id for its label, a code string and an optional
 * drawable resource id. The two-argument constructor leaves imageResource at its default 0.
 */
package com.cyrevan.lapomme.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class PaymentMethod {
  @StringRes
  private int name;
  private String code;
  @DrawableRes
  private int imageResource;

  public PaymentMethod(int name, String code) {
    this.name = name;
    this.code = code;
  }

  public PaymentMethod(int name, String code, int imageResource) {
    this.name = name;
    this.code = code;
    this.imageResource = imageResource;
  }

  public String getCode() {
    return code;
  }

  public int getImageResource() {
    return imageResource;
  }

  public int getName() {
    return name;
  }
}
