/*
 * Keeps the favourite product list for both favourites screens. loadProducts fetches the
 * favourites, rebuilds the rows and the id list together, and clears the loading and refresh
 * flags. The favourites observer then either reloads or trims rows in place, depending on whether
 * any new ids appeared.
 */
package com.cyrevan.lapomme.ui.view.favourites;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.product.list.ProductListViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavouritesViewModel extends ProductListViewModel<FavouritesView> implements ResourceIdCallback {

    public ObservableBoolean favouritesRefreshing = new ObservableBoolean(false);
    /**
     * Ids from the last successful load, kept in step with items; the observer compares incoming
     * ids against this list.
     */
    private List<Integer> favouriteIds = new ArrayList<>();

    public FavouritesViewModel(Class screenClass) {
        super(screenClass);
    }

    /**
     * favouritesRefreshing is cleared in both the success and error callbacks of loadProducts.
     */
    public SwipeRefreshLayout.OnRefreshListener favouritesRefreshListener = () -> {
        favouritesRefreshing.set(true);
        loadProducts();
    };

    @Override
    protected Observer<List<Integer>> getFavouritesObserver() {
        return new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {
                // Any id not seen in an earlier load forces a full reload; otherwise only removals
                // happened, so rows and ids are trimmed in place.
                if (!favouriteIds.containsAll(integers)) {
                    loadProducts();
                } else {
                    favouriteIds.retainAll(integers);
                    // Example: rows for ids 3, 5 and 7 with incoming ids [3, 7]. The row for 5 at
                    // i = 1 is removed and i steps back, so the row for 7, now at index 1, is
                    // checked next. An empty incoming list is contained in any id list, so it
                    // takes this branch and removes every row.
                    for (int i = 0; i < items.size(); i++) {
                        if (!integers.contains(items.get(i).getProduct().getId())) {
                            items.remove(items.get(i));
                            i -= 1;
                        }
                    }

                    // The empty state follows the trimmed row count.
                    adapter.notifyDataSetChanged();
                    setEmptyState(items.size());
                }
            }
        };
    }

    @Override
    protected boolean initReceiverEnabled() {
        return true;
    }

    @Override
    protected void loadProducts() {
        showLoading();
        getRepository().loadFavouriteProducts(getLifecycleOwner(), new ResultCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> result) {
                hideLoadingState();
                // Cleared only here, so a failed load keeps the earlier rows and ids.
                items.clear();
                favouriteIds.clear();
                for (Product product : result) {
                    items.add(new ProductItem(true, product));
                    favouriteIds.add(product.getId());
                }

                adapter.notifyDataSetChanged();
                setEmptyState(items.size());
                favouritesRefreshing.set(false);
            }

            @Override
            public void onError(ApiError error) {
                hideLoadingState();
                showToast(error.getMessage());
                favouritesRefreshing.set(false);
            }
        });
    }
}
