/*
 * Abstract data-binding base for the stores screen. It keeps the bound RecyclerView and a bindable
 * StoresViewModel, and leaves setViewModel to a concrete binding that stores the model and
 * schedules a rebind.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Stores list binding.
 */
public abstract class StoreListBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView storesList;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.stores.StoresViewModel viewModel;

  protected StoreListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView storesList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view a subclass mapped, so the list reference never changes during
    // the binding's life.
    this.storesList = storesList;
  }

  /**
   * Implementations are expected to write the viewModel field, because their executeBindings reads
   * the field rather than any argument.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.stores.StoresViewModel viewModel);
}
