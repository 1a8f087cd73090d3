/*
 * Declares the abstract binding for the profile list screen. It holds the RecyclerView, the
 * empty-state TextView and the bindable ProfileViewModel that the implementation reads on rebind.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.ui.view.profile.ProfileViewModel;

/**
 * List binding with an empty-state text and a RecyclerView, bound to a ProfileViewModel.
 */
public abstract class ProfileLayoutBinding extends ViewDataBinding {
  /**
   * Has no setter here; ProfileLayoutBindingImpl.setViewModel writes it and marks the view-model
   * bit.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the recycler before the empty text, the reverse of the field declaration order.
   */
  protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
