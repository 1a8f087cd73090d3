package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Product details binding: image pager, variant and topping lists, note input, quantity and add-to-cart button.
 */
public abstract class ProductDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final com.cyrevan.lapomme.ui.base.buttons.LoadingButton loadingButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pdLayout1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pdLayout4;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pdLayout2;

  @NonNull
  public final android.widget.EditText noteInput;

  @NonNull
  public final android.widget.ExpandableListView variantList;

  @NonNull
  public final com.rd.PageIndicatorView pdPageIndicator;

  @NonNull
  public final android.widget.ImageView retryButton;

  @NonNull
  public final android.widget.ImageView decrementButton;

  @NonNull
  public final android.widget.ImageView favouriteIcon;

  @NonNull
  public final android.widget.ImageView incrementButton;

  @NonNull
  public final androidx.viewpager.widget.ViewPager imagePager;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pdLayout3;

  @NonNull
  public final android.view.View pdView1;

  @NonNull
  public final android.view.View pdView2;

  @NonNull
  public final android.view.View pdView3;

  @NonNull
  public final android.widget.ExpandableListView toppingList;

  @NonNull
  public final android.widget.TextView expandText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView priceText;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel mViewModel;

  protected ProductDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton loadingButton,
      androidx.constraintlayout.widget.ConstraintLayout pdLayout1,
      androidx.constraintlayout.widget.ConstraintLayout pdLayout4,
      androidx.constraintlayout.widget.ConstraintLayout pdLayout2,
      android.widget.EditText noteInput,
      android.widget.ExpandableListView variantList,
      com.rd.PageIndicatorView pdPageIndicator,
      android.widget.ImageView retryButton,
      android.widget.ImageView decrementButton,
      android.widget.ImageView favouriteIcon,
      android.widget.ImageView incrementButton,
      androidx.viewpager.widget.ViewPager imagePager,
      android.widget.ProgressBar progressBar,
      androidx.constraintlayout.widget.ConstraintLayout pdLayout3,
      android.view.View pdView1,
      android.view.View pdView2,
      android.view.View pdView3,
      android.widget.ExpandableListView toppingList,
      android.widget.TextView expandText,
      android.widget.TextView titleText,
      android.widget.TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButton = loadingButton;
    this.pdLayout1 = pdLayout1;
    this.pdLayout4 = pdLayout4;
    this.pdLayout2 = pdLayout2;
    this.noteInput = noteInput;
    this.variantList = variantList;
    this.pdPageIndicator = pdPageIndicator;
    this.retryButton = retryButton;
    this.decrementButton = decrementButton;
    this.favouriteIcon = favouriteIcon;
    this.incrementButton = incrementButton;
    this.imagePager = imagePager;
    this.progressBar = progressBar;
    this.pdLayout3 = pdLayout3;
    this.pdView1 = pdView1;
    this.pdView2 = pdView2;
    this.pdView3 = pdView3;
    this.toppingList = toppingList;
    this.expandText = expandText;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel viewModel);
}
