/*
 * Exposes the BottomNavigationView of a layout that pairs it with a FrameLayout container, so
 * callers reach the bar directly without a view lookup.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class NavigationBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigationView;

  protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, BottomNavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }
}
