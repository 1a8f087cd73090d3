/*
 * Declares the abstract base of a data binding for a card with one image and one title, holding
 * both views and the ProductItem variable a concrete subclass binds to them.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid product card binding: image and title of a ProductItem.
 */
public abstract class ProductCardBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Starts as null until a subclass assigns it.
   */
  @Bindable
  protected com.cyrevan.lapomme.product.item.ProductItem itemViewModel;

  protected ProductCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
  }

  public abstract void setItemViewModel(@Nullable com.cyrevan.lapomme.product.item.ProductItem itemViewModel);
}
