/*
 * Declares typed handles for the order summary layout's views and a slot for its view model. A
 * concrete subclass supplies them. The constructor receives every view already found and stores
 * each in a public final field, so callers reach views directly without looking them up by id. The
 * subclass gets these views from its mapped array and implements setViewModel. That method stores
 * the model, marks it dirty and requests a rebind that pushes the model's values into these
 * fields' views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Order summary binding: totals, delivery/pickup parts and the order button of order_summary_layout.
 */
public abstract class OrderSummaryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pickupLayout;

  @NonNull
  public final com.cyrevan.lapomme.ui.base.buttons.LoadingButton orderButton;

  @NonNull
  public final android.widget.TextView vatInfoTextLeft;

  @NonNull
  public final android.widget.TextView barrierPriceDeliveryShipping;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cartItemsList;

  @NonNull
  public final android.widget.LinearLayout addressSelectedLayout;

  @NonNull
  public final android.widget.LinearLayout warehouseLayout;

  /**
   * The divider fields here are typed View, while divider5 and divider7 further down are TextView.
   * The constructor's parameter types must keep these exact types, or the subclass's casts fail at
   * runtime.
   */
  @NonNull
  public final android.view.View divider3;

  @NonNull
  public final android.view.View divider4;

  @NonNull
  public final android.view.View divider6;

  @NonNull
  public final android.view.View divider8;

  @NonNull
  public final android.view.View divider9;

  @NonNull
  public final android.view.View divider10;

  @NonNull
  public final android.view.View pickupStoreDivider;

  @NonNull
  public final android.widget.LinearLayout orderPlacedLayout;

  /**
   * shippingLayout is declared as a TextView, not a layout container. Code that changes its type
   * must also change the matching cast in the subclass.
   */
  @NonNull
  public final android.widget.TextView shippingText;

  @NonNull
  public final android.widget.TextView shippingLayout;

  @NonNull
  public final android.widget.TextView discountText;

  @NonNull
  public final android.widget.TextView discountTitle;

  @NonNull
  public final android.widget.TextView pickupStoreTitle;

  @NonNull
  public final android.widget.TextView pickupStoreText;

  @NonNull
  public final android.widget.TextView vatInfoText;

  @NonNull
  public final android.widget.TextView deliveryDateText;

  @NonNull
  public final android.widget.TextView vatValue;

  @NonNull
  public final android.widget.TextView subtotalText;

  @NonNull
  public final android.widget.TextView divider5;

  @NonNull
  public final android.widget.TextView totalText;

  @NonNull
  public final android.widget.TextView divider7;

  @NonNull
  public final android.widget.TextView vatText;

  @NonNull
  public final android.widget.TextView vatTitle;

  /**
   * The subclass's setViewModel writes this field. The subclass then reads it during each binding
   * pass and again when the order button is clicked. It may be null; the subclass then pushes null
   * text and false flags to the views.
   */
  @Bindable
  protected com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel viewModel;

  /**
   * Parameters are positional. The subclass passes each view by an index into its mapped array, so
   * reordering or retyping a parameter here must be matched in that call.
   */
  protected OrderSummaryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout pickupLayout,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton orderButton,
      android.widget.TextView vatInfoTextLeft,
      android.widget.TextView barrierPriceDeliveryShipping,
      androidx.recyclerview.widget.RecyclerView cartItemsList,
      android.widget.LinearLayout addressSelectedLayout,
      android.widget.LinearLayout warehouseLayout,
      android.view.View divider3,
      android.view.View divider4,
      android.view.View divider6,
      android.view.View divider8,
      android.view.View divider9,
      android.view.View divider10,
      android.view.View pickupStoreDivider,
      android.widget.LinearLayout orderPlacedLayout,
      android.widget.TextView shippingText,
      android.widget.TextView shippingLayout,
      android.widget.TextView discountText,
      android.widget.TextView discountTitle,
      android.widget.TextView pickupStoreTitle,
      android.widget.TextView pickupStoreText,
      android.widget.TextView vatInfoText,
      android.widget.TextView deliveryDateText,
      android.widget.TextView vatValue,
      android.widget.TextView subtotalText,
      android.widget.TextView divider5,
      android.widget.TextView totalText,
      android.widget.TextView divider7,
      android.widget.TextView vatText,
      android.widget.TextView vatTitle) {
    // The base constructor runs before any field is assigned. It receives the binding component,
    // the root view and the number of observable slots, which is 12 in the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupLayout = pickupLayout;
    this.orderButton = orderButton;
    this.vatInfoTextLeft = vatInfoTextLeft;
    this.barrierPriceDeliveryShipping = barrierPriceDeliveryShipping;
    this.cartItemsList = cartItemsList;
    this.addressSelectedLayout = addressSelectedLayout;
    this.warehouseLayout = warehouseLayout;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider6 = divider6;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.divider10 = divider10;
    this.pickupStoreDivider = pickupStoreDivider;
    this.orderPlacedLayout = orderPlacedLayout;
    this.shippingText = shippingText;
    this.shippingLayout = shippingLayout;
    this.discountText = discountText;
    this.discountTitle = discountTitle;
    this.pickupStoreTitle = pickupStoreTitle;
    this.pickupStoreText = pickupStoreText;
    this.vatInfoText = vatInfoText;
    this.deliveryDateText = deliveryDateText;
    this.vatValue = vatValue;
    this.subtotalText = subtotalText;
    this.divider5 = divider5;
    this.totalText = totalText;
    this.divider7 = divider7;
    this.vatText = vatText;
    this.vatTitle = vatTitle;
  }

  /**
   * Abstract so the subclass can control its own dirty tracking. Null is accepted; on the next
   * pass every observable registration is dropped and the views receive empty values.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel viewModel);
}
