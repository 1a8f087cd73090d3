/*
 * Declares the view fields and the bindable view model of the products screen. The binding logic
 * itself is left to a subclass, which must implement setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Products screen binding: content, the loading stub and the empty stub the host shows.
 */
public abstract class ProductsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout content;

  @NonNull
  public final androidx.databinding.ViewStubProxy loadingStub;

  @NonNull
  public final androidx.databinding.ViewStubProxy emptyStub;

  /**
   * Written by the subclass's setViewModel and read by that subclass when it rebinds.
   */
  @Bindable
  protected com.cyrevan.lapomme.ui.view.products.ProductsViewModel viewModel;

  /**
   * The stubs arrive already wrapped in ViewStubProxy. _localFieldCount tells the base class how
   * many observable slots the subclass registers.
   */
  protected ProductsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout content,
      androidx.databinding.ViewStubProxy loadingStub,
      androidx.databinding.ViewStubProxy emptyStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.loadingStub = loadingStub;
    this.emptyStub = emptyStub;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.products.ProductsViewModel viewModel);
}
