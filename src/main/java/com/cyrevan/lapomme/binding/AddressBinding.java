/*
 * Holds the views of one address row, an icon plus title and detail text, together with the
 * AddressItemViewModel the layout's expressions read; a concrete subclass implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;

public abstract class AddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AddressItemViewModel mViewModel;

  /**
   * Views arrive as title, detail, icon, which differs from the field order, so positional callers
   * must follow this order.
   */
  protected AddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView detailText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.detailText = detailText;
    this.icon = icon;
  }

  public abstract void setViewModel(@Nullable AddressItemViewModel viewModel);
}
