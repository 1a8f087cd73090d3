/*
 * Binds a pull-to-refresh order list to an OrdersViewModel: the model's orderAdapter goes to the
 * recycler, and its refreshListener with the current loading value goes to the refresh layout.
 * setViewModel and changes of the observed loading boolean only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and runs just
 * the bindings they cover. The constructor ends in invalidateAll, so the first pass performs every
 * binding, including the one-time swipe wiring.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.orders.OrdersViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

public class OrdersLayoutBinding extends OrdersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /* flag mapping
      flag 0 (0x1L): ViewModel.loading
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public OrdersLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views: the refresh layout as root at index 0, the recycler at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private OrdersLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, the loading flag, registered in slot 0.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        );
    // The layout tags on both captured views are cleared, and setRootTag then links the root view
    // to this binding.
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Runs last, after both views are cast and stored, because a rebind pass touches recyclerView
    // and refreshLayout; it also replaces the initial all-ones flags with 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 is the full-refresh flag, and the only one that triggers the swipe wiring.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, so this is true from construction until the first
      // executeBindings pass clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the id this binding uses for its viewModel variable; returning false for other ids
    // tells the caller the variable does not belong to this layout.
    if (14 == variableId) {
      setViewModel((OrdersViewModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable OrdersViewModel ViewModel) {
    // The field is written before the bit is set, so the pass the bit triggers reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks the model as replaced, so the adapter, listener and loading state are all
      // re-read.
      mDirtyFlags |= 0x2L;
    }
    // Tells property-change observers of this binding that variable 14 changed, before the rebind
    // is requested.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the loading observable; any other slot is ignored.
        return onLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
    // Only fieldId 0, the whole value, sets the loading flag 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    SwipeRefreshLayout.OnRefreshListener ViewModelRefreshListener = null;
    boolean ViewModelLoadingGet = false;
    ObservableBoolean ViewModelLoading = null;
    BindingRecyclerAdapter ViewModelOrderAdapter = null;
    OrdersViewModel ViewModel = mViewModel;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits set while the pass runs land in the cleared field and trigger the next pass instead
      // of being lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The adapter is re-read only on model change or full refresh (0x6); a loading toggle alone
      // skips it.
      if ((dirtyFlags & 0x6L) != 0) {
            // With a null model the adapter stays null and is still handed to bindAdapter.
            if (ViewModel != null) {
              // read ViewModel.orderAdapter
              ViewModelOrderAdapter = ViewModel.orderAdapter;
            }
      }
            // Listener and loading are read whenever any flag is set, because the refresh binding
            // below takes both together.
            if (ViewModel != null) {
              // read ViewModel.refreshListener
              ViewModelRefreshListener = ViewModel.refreshListener;
              // read ViewModel.loading
              ViewModelLoading = ViewModel.loading;
            }
        // Re-register on every pass so observing follows the current model's loading field; null
        // drops the old one.
        updateRegistration(0, ViewModelLoading);

      // Example: the same model's loading turns true, giving flags 0x1; the adapter and swipe
      // steps are skipped, loading is read as true, and only bindRefreshListener runs.
      if (ViewModelLoading != null) {
        // read ViewModel.loading.get()
        ViewModelLoadingGet = ViewModelLoading.get();
      }
    }
    // The adapter is reset only when it may have changed, keeping a loading toggle from rebinding
    // the list.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.bindAdapter(this.recyclerView, ViewModelOrderAdapter);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The swipe link between recycler and refresh layout uses no model value, so it runs only on
      // full refresh.
      BindingAdapters.bindRecyclerSwipe(this.recyclerView, this.refreshLayout);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A null model yields a null listener and a loading state of false.
      BindingAdapters.bindRefreshListener(this.refreshLayout, ViewModelRefreshListener, ViewModelLoadingGet);
    }
  }
}
