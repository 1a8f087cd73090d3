/*
 * Abstract data-binding base for the edit profile layout. It holds the bindable
 * EditProfileViewModel, and the concrete subclass implements setViewModel.
 */
package com.cyrevan.lapomme.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileViewModel;

/**
 * Edit profile screen binding; the implementation for edit_profile_layout extends it.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, passed through to
   * ViewDataBinding.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
