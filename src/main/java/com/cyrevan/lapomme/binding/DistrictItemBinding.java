/*
 * Base type for a district selector row that carries a bindable DistrictItemViewModel. A subclass
 * supplies the setter and the view wiring.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * District selector row binding.
 */
public abstract class DistrictItemBinding extends ViewDataBinding {
  @Bindable
  protected com.cyrevan.lapomme.ui.view.district_selector.DistrictItemViewModel viewModel;

  protected DistrictItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is named setDistrictViewModel, not setViewModel, so callers must use this name.
   */
  public abstract void setDistrictViewModel(@Nullable com.cyrevan.lapomme.ui.view.district_selector.DistrictItemViewModel viewModel);
}
