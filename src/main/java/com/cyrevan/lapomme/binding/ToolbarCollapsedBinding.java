/*
 * Abstract binding base that exposes the collapsed toolbar's eight views as public final fields
 * and holds a bindable ToolbarViewModel. A concrete subclass maps the views, passes them to this
 * constructor and implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.basket.ToolbarViewModel;

/**
 * Collapsed toolbar binding: offline strip, left, share, favourite and cart buttons, title and
 * badge, bound to a ToolbarViewModel.
 */
public abstract class ToolbarCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView cartButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView badgeText;

  /**
   * Protected so that subclasses can assign it in setViewModel and read it when they bind.
   */
  @Bindable
  protected ToolbarViewModel viewModel;

  protected ToolbarCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftButton, ImageView shareButton,
      ImageView favoriteButton, ImageView cartButton, TextView nameText, Toolbar toolbar,
      TextView badgeText) {
    // Each view field is assigned exactly once here, from the arguments the subclass supplies, and
    // never changes afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftButton = leftButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.cartButton = cartButton;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.badgeText = badgeText;
  }

  /**
   * Implementations are expected to store the model in viewModel and schedule a rebind so the
   * toolbar views pick it up.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);
}
