/*
 * Base for the categories screen binding. It keeps the refresh layout, the list and the
 * empty-state text, plus the CategoriesViewModel that drives them. CategoriesLayoutBindingImpl
 * fills these fields from its mapped view array and implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.ui.view.categories.CategoriesViewModel;

/**
 * Categories screen: refreshable category list and its empty text.
 */
public abstract class CategoriesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * Written by the subclass's setViewModel and read at the start of each executeBindings pass.
     * It may be null.
     */
    @Bindable
    protected CategoriesViewModel viewModel;

    /**
     * The views arrive already cast by the subclass. localFieldCount is 2 there, one slot each for
     * isRefreshing and isEmpty.
     */
    protected CategoriesLayoutBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable CategoriesViewModel viewModel);
}
