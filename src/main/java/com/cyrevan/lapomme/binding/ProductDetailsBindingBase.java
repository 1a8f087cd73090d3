/*
 * Holds, by name, the product details views that the generated subclass binds, along with the
 * ProductDetailsViewModel variable. The constructor receives every view already looked up. It
 * passes the binding component, root and observable slot count to ViewDataBinding, then stores
 * each view in a final field, so the references never change after construction. setViewModel is
 * left abstract; ProductDetailsLayoutBinding implements it by assigning mViewModel, setting its
 * model dirty bit and requesting a rebind.
 */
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
  public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout retryLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout counterLayout;

  @NonNull
  public final android.widget.EditText noteInput;

  /**
   * variantList and toppingList share one type, and the subclass passes bindings[8] and
   * bindings[9] in that order. Swapping the two arguments would compile and silently swap the
   * lists.
   */
  @NonNull
  public final android.widget.ExpandableListView variantList;

  @NonNull
  public final com.rd.PageIndicatorView pageIndicator;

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
  public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;

  /**
   * The three dividers are all plain Views, so only their position in the constructor keeps
   * variantDivider, toppingDivider and noteDivider apart.
   */
  @NonNull
  public final android.view.View variantDivider;

  @NonNull
  public final android.view.View toppingDivider;

  @NonNull
  public final android.view.View noteDivider;

  @NonNull
  public final android.widget.ExpandableListView toppingList;

  @NonNull
  public final android.widget.TextView expandText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView priceText;

  /**
   * Starts as null. The subclass reads it both when evaluating expressions and when dispatching
   * clicks, so replacing it changes where later taps go.
   */
  @Bindable
  protected com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register;
   * ProductDetailsLayoutBinding passes 15, one per observed viewModel field. Arguments arrive in
   * the order the subclass casts them, so adding a view means changing this signature, the field
   * list and that call together.
   */
  protected ProductDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton loadingButton,
      androidx.constraintlayout.widget.ConstraintLayout titleLayout,
      androidx.constraintlayout.widget.ConstraintLayout retryLayout,
      androidx.constraintlayout.widget.ConstraintLayout counterLayout,
      android.widget.EditText noteInput,
      android.widget.ExpandableListView variantList,
      com.rd.PageIndicatorView pageIndicator,
      android.widget.ImageView retryButton,
      android.widget.ImageView decrementButton,
      android.widget.ImageView favouriteIcon,
      android.widget.ImageView incrementButton,
      androidx.viewpager.widget.ViewPager imagePager,
      android.widget.ProgressBar progressBar,
      androidx.constraintlayout.widget.ConstraintLayout buttonLayout,
      android.view.View variantDivider,
      android.view.View toppingDivider,
      android.view.View noteDivider,
      android.widget.ExpandableListView toppingList,
      android.widget.TextView expandText,
      android.widget.TextView titleText,
      android.widget.TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButton = loadingButton;
    this.titleLayout = titleLayout;
    this.retryLayout = retryLayout;
    this.counterLayout = counterLayout;
    this.noteInput = noteInput;
    this.variantList = variantList;
    this.pageIndicator = pageIndicator;
    this.retryButton = retryButton;
    this.decrementButton = decrementButton;
    this.favouriteIcon = favouriteIcon;
    this.incrementButton = incrementButton;
    this.imagePager = imagePager;
    this.progressBar = progressBar;
    this.buttonLayout = buttonLayout;
    this.variantDivider = variantDivider;
    this.toppingDivider = toppingDivider;
    this.noteDivider = noteDivider;
    this.toppingList = toppingList;
    this.expandText = expandText;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * Null is allowed. In ProductDetailsLayoutBinding a null model leaves every observable slot
   * unregistered and makes every tap a no-op.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel viewModel);
}
