/*
 * Base class for the header item binding. It only passes the binding component, root and local
 * field count on to ViewDataBinding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no exposed views and no bindable variable.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
