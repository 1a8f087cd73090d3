/*
 * Declares the splash layout binding's public logo view and a bindable view model slot, and leaves
 * setViewModel to a subclass.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.splash.SplashViewModel;

/**
 * Splash layout binding: the logo image and the view model, which no expression reads.
 */
public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOil;

  @Bindable
  protected SplashViewModel mViewModel;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOil = imageOil;
  }

  /**
   * A subclass decides whether the view model is kept; the argument may be null.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
