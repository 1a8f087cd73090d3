/*
 * Base for screens that list products. Subclasses fill the protected items list in loadProducts(),
 * which runs on every onStart() and on every pull-to-refresh. The shared adapter sends row taps
 * back to setResourceId(): a favourite-button tap adds or removes the favourite, updating the row
 * before the request returns and reverting it on error, and any other tap opens product details.
 */
package com.cyrevan.lapomme.product.list;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.strings.StringDecoder;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.EndlessScrollListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationCallback;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsActivity;
import com.cyrevan.lapomme.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

// Base view model for product lists with favourite toggling
public abstract class ProductListViewModel<T> extends BaseViewModel<T> implements ResourceIdCallback {

    public BindingRecyclerAdapter<ProductItem> adapter;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * The adapter wraps this same list, so each change to it needs an adapter notify call.
     */
    protected ArrayList<ProductItem> items = new ArrayList<>();

    public ProductListViewModel(Class screenClass) {
        super(screenClass);

        EndlessScrollListener scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {

            }
        };

        adapter = new BindingRecyclerAdapter<>(items,  this);

        // Pull-to-refresh sets isRefreshing and reruns loadProducts(); nothing in this class
        // clears the flag again.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing.set(true);
                loadProducts();
            }
        };
    }

    /**
     * Runs on each onStart() and on each pull-to-refresh; implementations fill items.
     */
    protected abstract void loadProducts();

    /**
     * Products are loaded on every start, not only the first.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadProducts();
    }

    /**
     * For each row, this sets both the Product's flag and the row's isFavourite observable from
     * whether the product's id is in the list. With favourites 3 and 7, a row with id 7 turns on
     * and a row with id 5 turns off. Only the observables redraw, because the adapter is not
     * notified.
     */
    @Override
    protected Observer<List<Integer>> getFavouritesObserver() {

        return new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> favourites) {

                for (int i = 0; i < items.size(); i++) {

                    Product product =  items.get(i).getProduct();

                    items.get(i).getProduct().setFavourite(favourites.contains(product.getId()));
                    items.get(i).isFavourite.set(favourites.contains(product.getId()));
                }
            }
        };
    }

    @Override
    @CallSuper
    public void setResourceId(int position, int resId) {

        switch (resId) {

            case R.id.favourite_button:

                // Toggling needs isUserLoggedIn(); otherwise a dialog offers sign-in.
                if (isUserLoggedIn()) {
                    toggleFavourite(position);
                } else {
                    showConfirmationDialog(getString(R.string.text_2), getString(R.string.log_in_or_select), getString(R.string.sign_in), true, createLoginCallback());
                }

            break;

            default:
                    Bundle extras = new Bundle();
                    // The whole Product goes into the extras through putSerializable, so Product
                    // must implement Serializable for the details screen to open.
                    extras.putSerializable(StringDecoder.decodeString(441), items.get(position).getProduct());
                navigateTo(ProductDetailsActivity.class, extras);
            break;
        }
    }

    /**
     * Confirming opens AuthorizationActivity for a result with request code 100 and the default
     * tab set to 100, then dismisses the dialog. Cancelling only dismisses it.
     */
    private ConfirmationCallback createLoginCallback() {
        return new ConfirmationCallback() {
            @Override
            public void onConfirm() {
                Bundle extras = new Bundle();
                extras.putInt(AppConstants.defaultTab, 100);
                navigateForResult(AuthorizationActivity.class, 100, extras);
                dismissDialog();
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        };
    }

    /**
     * Decides by the row's isFavourite observable, which a tap sets at once.
     */
    private void toggleFavourite(int position) {

        if (items.get(position).isFavourite.get()) {
            unfavourite(position);
        } else {
            addToFavourites(position);
        }
    }

    private void addToFavourites(int position) {

        // The row turns favourite before the request is sent, so the button changes at once; a
        // failure reverts it through updateItem(product, position, false).
        items.get(position).isFavourite.set(true);
        adapter.notifyItemChanged(position);
        final Product product =  items.get(position).getProduct();

        getRepository().addFavourite(getLifecycleOwner(), product, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(ApiError error) {
                updateItem(product, position, false);
            }
        });
    }

    private void removeFromFavourites(int position) {

        // This only sends the request, because unfavourite() changes the row. On failure it shows
        // the error as a toast and restores the row at the position captured when the request
        // began.
        final Product product = items.get(position).getProduct();

        getRepository().removeFavourite(getLifecycleOwner(), product.getId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
                updateItem(product, position, true);
            }
        });
    }

    @CallSuper
    protected void updateItem(Product product, int position, boolean isFavourite) {

        // Restoring a removed row inserts a new ProductItem at its old index, marked selected and
        // using the plain layout; every other case only sets the flag. For example, unfavouriting
        // row 2 in a removing list drops that row, and a failed request puts it back at index 2.
        if (removesItemOnUnfavourite() && isFavourite) {
            // If the list has emptied, setEmptyState(1) is called before the row returns, because
            // one row is about to exist.
            if (items.size() == 0) {
                setEmptyState(1);
            }

            items.add(position, new ProductItem(true, product));
            adapter.notifyItemInserted(position);
        } else {
            items.get(position).isFavourite.set(isFavourite);
            adapter.notifyItemChanged(position);
        }
    }

    @CallSuper
    protected void unfavourite(int position) {

        removeFromFavourites(position);

        if (removesItemOnUnfavourite()) {
            items.remove(position);
            adapter.notifyDataSetChanged();
            setEmptyState(items.size());
        } else {
            items.get(position).isFavourite.set(false);
            adapter.notifyItemChanged(position);
        }
    }

    // Whether an unfavourited product is removed from the list
    protected boolean removesItemOnUnfavourite() {
        // Returning false makes unfavourite() and updateItem() only flip the isFavourite flag;
        // returning true makes both remove and re-insert rows instead.
        return false;
    }
}
