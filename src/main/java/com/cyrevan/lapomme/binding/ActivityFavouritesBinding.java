/*
 * Abstract binding that holds a SwipeRefreshLayout, a RecyclerView and the bindable
 * FavouritesViewModel. The concrete subclass maps the views, passes them here once and implements
 * setViewModel along with the rebinding.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.ui.view.favourites.FavouritesViewModel;

/**
 * Favourites screen: refreshable product list.
 */
public abstract class ActivityFavouritesBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected FavouritesViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass may register.
     */
    protected ActivityFavouritesBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable FavouritesViewModel viewModel);
}
