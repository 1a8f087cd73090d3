/*
 * Binds a layout whose root ConstraintLayout holds a FrameLayout container and a
 * BottomNavigationView, and hands both views to NavigationBinding. The public constructor maps the
 * view tree into a three-slot array using the id table built in the static block, and the private
 * constructor unpacks that array. The binding holds no expressions. invalidateAll marks it dirty
 * and requests a rebind, executeBindings only clears that mark, and hasPendingBindings reports
 * whether the clearing pass has run yet.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.view.navigation.NavigationViewModel;

public class BottomNavLayoutBinding extends NavigationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // Views are located by id, not by binding tag: container at index 1, navigation view at index
    // 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_host, 1);
    sViewsWithIds.put(R.id.navigation_view, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public BottomNavLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 0 is the root, because the id table starts at 1. Each cast throws ClassCastException if
   * the layout's view at that slot has a different type.
   */
  private BottomNavLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange never has work to do.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (BottomNavigationView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first pass is scheduled only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag used; executeBindings simply clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use to write
    // them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 14 is accepted. Any other id returns false, so the caller can tell the
    // variable was not taken.
    boolean variableSet = true;
    if (14 == variableId) {
      setViewModel((NavigationViewModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable NavigationViewModel ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions to apply; clearing the flags is what makes hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
