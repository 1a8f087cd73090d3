/*
 * Declares the search screen's views reachable from outside the binding, namely the swipe refresh
 * container, a proxy for the loading ViewStub and the nested search bar binding, together with the
 * bindable viewModel. A concrete subclass resolves these views from the inflated layout and
 * implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Search screen binding: search bar, refreshable result list and the loading stub.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout contentView;

  @NonNull
  public final androidx.databinding.ViewStubProxy loadingStub;

  @NonNull
  public final com.cyrevan.lapomme.binding.SearchBarLayoutBinding searchBar;

  @Bindable
  protected com.cyrevan.lapomme.ui.view.search.SearchViewModel viewModel;

  /**
   * The three view arguments are final and assigned only here, so the subclass must resolve them
   * from its bindings array before calling super.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout contentView,
      androidx.databinding.ViewStubProxy loadingStub,
      com.cyrevan.lapomme.binding.SearchBarLayoutBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.loadingStub = loadingStub;
    this.searchBar = searchBar;
  }

  public abstract void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.search.SearchViewModel viewModel);
}
