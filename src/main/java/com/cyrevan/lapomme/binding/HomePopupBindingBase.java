/*
 * Base class for the home popup dialog binding. It holds the header image, subtitle and note
 * texts, positive button and close icon as public final views, plus a bindable
 * HomePopupDialogViewModel. A subclass maps the views, passes them in through the constructor and
 * implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Home popup dialog binding: header image, texts, positive button and close icon.
 */
public abstract class HomePopupBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.Button positiveButton;

  @NonNull
  public final android.widget.ImageView negativeIcon;

  @NonNull
  public final android.widget.ImageView headerImage;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView noteText;

  @Bindable
  protected com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel;

  /**
   * subtitleText and noteText share a type, as do negativeIcon and headerImage, so swapping either
   * pair in a subclass call still compiles.
   */
  protected HomePopupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button positiveButton,
      android.widget.ImageView negativeIcon,
      android.widget.ImageView headerImage,
      android.widget.TextView subtitleText,
      android.widget.TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeIcon = negativeIcon;
    this.headerImage = headerImage;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel viewModel);
}
