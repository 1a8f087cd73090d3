/*
 * Loads categories from the repository on every resume and on pull-to-refresh, and wraps each one
 * in a CategoryItem for the recycler adapter. Tapping an item opens the product list. The load
 * callback and the click handler share the item list, the adapter and the observable flags. The
 * adapter holds that same list object, so whatever is refilled into it in place is what gets
 * shown.
 */
package com.cyrevan.lapomme.ui.view.categories;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.category.item.CategoryItem;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.EndlessScrollListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.products.ProductsActivity;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecoder;

public class CategoriesViewModel extends BaseViewModel<CategoriesView>
        implements ResourceIdCallback {
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * Passed to the adapter below, so it must be changed in place and never reassigned.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            isEmpty.set(true);
        }
    };
    public BindingRecyclerAdapter<CategoryItem> adapter = new BindingRecyclerAdapter<>(categoryItems, this);

    public CategoriesViewModel(Class screenClass) {
        super(screenClass);
    }

    /**
     * Raises the refreshing flag, which the success and error callbacks both lower again.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        isRefreshing.set(true);
        loadCategories();
    };


    private void loadCategories() {
        hideLoadingState();
        getRepository().loadCategories(getLifecycleOwner(), new ResultCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories) {
                hideLoadingState();
                // Cleared with the answer so a reload replaces the earlier result instead of
                // appending to it.
                categoryItems.clear();
                for (Category c : categories) {
                    categoryItems.add(new CategoryItem(c));
                }
                adapter.notifyDataSetChanged();
                // Gets the count after the refill, for example 0 when the server returns an empty
                // list.
                setEmptyState(categoryItems.size());
                isRefreshing.set(false);
            }

            @Override
            public void onError(ApiError apiError) {
                hideLoadingState();
                showToast(apiError.getMessage());
                isRefreshing.set(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        logEvent(StringDecoder.decodeString(353));
        loadCategories();
    }

    /**
     * Adapter click callback, where position indexes categoryItems. The category's title and the
     * Category object go to the product screen; type is not read.
     */
    @Override
    public void setResourceId(int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decodeString(455), categoryItems.get(position).getCategory().getTitle());
        bundle.putSerializable(StringDecoder.decodeString(355), categoryItems.get(position).getCategory());

        navigateTo(ProductsActivity.class, bundle);
    }
}
