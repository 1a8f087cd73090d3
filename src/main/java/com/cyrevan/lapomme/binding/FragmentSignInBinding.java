/*
 * Base class for the sign-in screen binding. It keeps nine views, supplied by a subclass, as
 * public final fields, and it holds a bindable SignInViewModel. Callers reach the views through
 * these fields instead of looking them up by id. setViewModel is left to the subclass.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Sign-in form binding: e-mail and password fields, login, register and forgot-password views.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button registerButton;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.constraintlayout.widget.Group group;

  @NonNull
  public final com.cyrevan.lapomme.ui.base.edittext.EditText username;

  @NonNull
  public final com.cyrevan.lapomme.ui.base.edittext.EditText password;

  @NonNull
  public final com.cyrevan.lapomme.ui.base.buttons.LoadingButton submitButton;

  @NonNull
  public final android.view.View logo;

  @NonNull
  public final android.widget.TextView forgotPasswordText;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Starts null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel viewModel;

  /**
   * The subclass must pass views in this parameter order. divider and logo are both View, and
   * forgotPasswordText and title are both TextView, so swapping either pair still compiles and
   * binds the wrong view.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button registerButton,
      android.view.View divider,
      androidx.constraintlayout.widget.Group group,
      com.cyrevan.lapomme.ui.base.edittext.EditText username,
      com.cyrevan.lapomme.ui.base.edittext.EditText password,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton submitButton,
      android.view.View logo,
      android.widget.TextView forgotPasswordText,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.divider = divider;
    this.group = group;
    this.username = username;
    this.password = password;
    this.submitButton = submitButton;
    this.logo = logo;
    this.forgotPasswordText = forgotPasswordText;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel viewModel);
}
