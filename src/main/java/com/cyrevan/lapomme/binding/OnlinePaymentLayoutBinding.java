/*
 * Declares the binding type for the online payment screen. The root view is exposed as the public
 * webView field, and the view model is a bindable field whose setter each concrete binding
 * supplies.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Online payment binding: the root is the WebView that shows the payment page.
 */
public abstract class OnlinePaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel viewModel;

  protected OnlinePaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel viewModel);
}
