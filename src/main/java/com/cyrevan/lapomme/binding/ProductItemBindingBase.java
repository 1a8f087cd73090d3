/*
 * Holds the five row views, fixed at construction, and the item that a subclass's setItem stores
 * and its bindings read.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Product row binding: image, favourite icon, title, subtitle and price of a ProductItem.
 */
public abstract class ProductItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView price;

  @Bindable
  protected com.cyrevan.lapomme.product.item.ProductItem item;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
   * register.
   */
  protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.ImageView image,
      android.widget.TextView subtitle,
      android.widget.TextView title,
      android.widget.TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.price = price;
  }

  public abstract void setItem(@Nullable com.cyrevan.lapomme.product.item.ProductItem item);
}
