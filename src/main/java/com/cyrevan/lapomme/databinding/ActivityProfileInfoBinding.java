/*
 * Abstract data-binding base for the profile info layout. It exposes the layout's input fields,
 * labels, phone list and save button as final fields, set once from the constructor. It also holds
 * the bindable ProfileInfoViewModel that the concrete subclass receives through setViewModel.
 * Screens use these fields to read entered text or set errors.
 */
package com.cyrevan.lapomme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Profile info screen binding; the implementation for profile_info_layout extends it.
 */
public abstract class ActivityProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView resetText;

  @NonNull
  public final android.widget.TextView changePasswordText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextPhone;

  /**
   * The three TextInputLayout wrappers are separate fields from the edit texts inside them.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout nameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailLayout;

  /**
   * List inside the layout, separate from the phone text field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView phoneList;

  /**
   * The custom LoadingButton, which carries its own progress indicator.
   */
  @NonNull
  public final com.cyrevan.lapomme.ui.base.buttons.LoadingButton saveButton;

  /**
   * The layout's binding expressions read this field.
   */
  @Bindable
  protected com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel mViewModel;

  /**
   * The view arguments arrive in the same order as the field assignments below; the subclass must
   * pass them in that order.
   */
  protected ActivityProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView resetText,
      android.widget.TextView changePasswordText,
      com.google.android.material.textfield.TextInputEditText editTextEmail,
      com.google.android.material.textfield.TextInputEditText editTextName,
      com.google.android.material.textfield.TextInputEditText editTextPhone,
      com.google.android.material.textfield.TextInputLayout phoneLayout,
      com.google.android.material.textfield.TextInputLayout nameLayout,
      com.google.android.material.textfield.TextInputLayout emailLayout,
      androidx.recyclerview.widget.RecyclerView phoneList,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetText = resetText;
    this.changePasswordText = changePasswordText;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.phoneLayout = phoneLayout;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneList = phoneList;
    this.saveButton = saveButton;
  }

  /**
   * The concrete subclass stores the view model for the layout to use.
   */
  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel);
}
