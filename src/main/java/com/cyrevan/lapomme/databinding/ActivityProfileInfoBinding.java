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
  public final android.widget.TextView restoreText;

  @NonNull
  public final android.widget.TextView receiverText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneViewLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout editTextPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout nameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout labelPersonalData;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView phoneList;

  @NonNull
  public final com.cyrevan.lapomme.ui.base.buttons.LoadingButton saveButton;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel mViewModel;

  protected ActivityProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView restoreText,
      android.widget.TextView receiverText,
      com.google.android.material.textfield.TextInputEditText editTextEmail,
      com.google.android.material.textfield.TextInputEditText editTextName,
      com.google.android.material.textfield.TextInputEditText phoneViewLayout,
      com.google.android.material.textfield.TextInputLayout editTextPhone,
      com.google.android.material.textfield.TextInputLayout nameLayout,
      com.google.android.material.textfield.TextInputLayout labelPersonalData,
      androidx.recyclerview.widget.RecyclerView phoneList,
      com.cyrevan.lapomme.ui.base.buttons.LoadingButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restoreText = restoreText;
    this.receiverText = receiverText;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.phoneViewLayout = phoneViewLayout;
    this.editTextPhone = editTextPhone;
    this.nameLayout = nameLayout;
    this.labelPersonalData = labelPersonalData;
    this.phoneList = phoneList;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel);
}
