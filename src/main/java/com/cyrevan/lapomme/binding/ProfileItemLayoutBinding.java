/*
 * Declares the abstract binding for a profile menu row. It keeps the arrow, icon, description and
 * name views as final fields and the ProfileMenuItem that the implementation reads on each rebind.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Profile menu row binding: icon, title, subtitle and arrow.
 */
public abstract class ProfileItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrowNext;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.TextView nameText;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem viewModel;

  /**
   * The views come in already found and cast by the subclass, which also passes how many
   * observable slots it uses.
   */
  protected ProfileItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView arrowNext,
      android.widget.ImageView iconImage,
      android.widget.TextView descriptionText,
      android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowNext = arrowNext;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  /**
   * ProfileItemLayoutBindingImpl stores the item, sets its view-model bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem viewModel);
}
