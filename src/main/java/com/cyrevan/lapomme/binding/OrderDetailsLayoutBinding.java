/*
 * Declares the order details binding type. It holds the bindable OrderDetailsViewModel field and
 * leaves storing it and marking it dirty to the concrete setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Order details screen binding.
 */
public abstract class OrderDetailsLayoutBinding extends ViewDataBinding {
  @Bindable
  protected com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks.
   */
  protected OrderDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel viewModel);
}
