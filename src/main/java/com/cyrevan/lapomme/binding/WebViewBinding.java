/*
 * Declares the binding base for a layout whose only bound view is a WebView; it holds that view
 * and the bindable WebViewViewModel that a subclass binds in setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Web view binding: the root is the WebView.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.web_view.WebViewViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.web_view.WebViewViewModel viewModel);
}
