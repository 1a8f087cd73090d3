/*
 * Concrete header item binding whose layout has a root and no expressions. Its only work is to set
 * a pending flag in invalidateAll and clear it in executeBindings. It accepts a view model under
 * variable id 14 but binds nothing from it.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem;

public class ItemHeaderBindingImpl extends ItemHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No ids and no includes, so mapBindings finds only the root.
    sViewsWithIds = null;
  }
  @NonNull
  private final View mboundView0;

  public ItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, for the root only.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing observable is ever registered; this matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0   );
    // The root is kept as a plain View; no specific layout type is assumed.
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single pending flag; executeBindings only clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is reported as set. A value that is not a ProfileMenuItem throws ClassCastException.
    if (14 == variableId) {
      setViewModel((ProfileMenuItem) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable ProfileMenuItem ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so there is never a field change to record.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind; clearing the flags ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
