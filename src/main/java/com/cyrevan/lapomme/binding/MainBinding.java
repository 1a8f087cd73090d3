/*
 * Base class for the home screen binding. It holds the slider card and carousel, the collections
 * container, the categories block with its list, the scroll and swipe-refresh containers, a
 * message text and the included search bar's binding, plus a bindable MainViewModel.
 * MainLayoutBinding supplies these views and implements setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.ui.view.main.MainViewModel;
import com.synnapps.carouselview.CarouselView;

/**
 * Home screen: slider, categories strip, collections container and the included search bar.
 */
public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CarouselView carouselView;
    @NonNull
    public final LinearLayout collectionsContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView categoriesTitle;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is a child binding rather than a view, and its own bindings run as part of this
     * binding's passes.
     */
    @NonNull
    public final SearchBarLayoutBinding searchBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView messageText;

    @Bindable
    protected MainViewModel viewModel;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, CarouselView carouselView, LinearLayout collectionsContainer, ConstraintLayout contentLayout, TextView categoriesTitle, NestedScrollView scrollView, RecyclerView recyclerView, SearchBarLayoutBinding searchBar, SwipeRefreshLayout swipeRefreshLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.carouselView = carouselView;
        this.collectionsContainer = collectionsContainer;
        this.contentLayout = contentLayout;
        this.categoriesTitle = categoriesTitle;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        // This must follow the assignment above, because it registers the value already stored in
        // this.searchBar as a child binding.
        setContainedBinding(this.searchBar);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
