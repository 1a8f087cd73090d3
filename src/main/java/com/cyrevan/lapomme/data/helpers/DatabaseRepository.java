/*
 * Runs local database reads and writes for the user, addresses, districts, cart items and
 * favourite product ids through the DAOs of AppDatabase. Writes are wrapped in
 * Completable.fromAction. Reads that return an Rx single are subscribed to directly. In both cases
 * the work runs on the io scheduler, and RxObservers hands the outcome to a ResultCallback on the
 * Android main thread. Queries that return LiveData are passed back unchanged for the caller to
 * observe. Many writes pass an empty callback, so their errors are dropped, and the single
 * instance keeps no state beyond fetching AppDatabase.getInstance() in each call.
 */
package com.cyrevan.lapomme.data.helpers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.cyrevan.lapomme.data.database.AppDatabase;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.model.ProductId;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DatabaseRepository {

    /**
     * Built eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final DatabaseRepository INSTANCE = new DatabaseRepository();

    private DatabaseRepository() {
    }

    public static DatabaseRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The insert still runs on an io thread even though observeOn comes first in the chain,
     * because subscribeOn acts on the source wherever it is placed. Only completion or error is
     * switched to the main thread before reaching the callback.
     */
    public void saveUser(User user, ResultCallback<Void> callback) {
        Completable.fromAction(() -> AppDatabase.getInstance().getUserDao().insert(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(callback));
    }

    public void saveAddresses(List<Address> addresses, ResultCallback<Void> callback) {
        Completable.fromAction(() -> AppDatabase.getInstance()
                .getAddressDao()
                .insertAll(addresses))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(callback));
    }

    /**
     * Reads the stored user and deletes that row. If the read fails, the error goes to the
     * callback and nothing is deleted.
     */
    public void deleteUser(ResultCallback<Void> callback) {
        // Two scheduler hops: the read delivers the user on the main thread, and the delete is
        // then scheduled back onto io with that same object, so the delete targets exactly the row
        // the read returned.
        getUser(new ResultCallback<User>() {
            @Override
            public void onSuccess(User data) {
                Completable.fromAction(() -> {
                    AppDatabase.getInstance().getUserDao().delete(data);
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(RxObservers.toCompletableObserver(callback));
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * No scheduling here: the LiveData comes straight from the DAO and only does work for whoever
     * observes it.
     */
    public LiveData<List<CartItemProduct>> getCartItems() {
        return AppDatabase.getInstance().getCartProductDao().getAll();
    }

    public void saveDistricts(List<District> districts, ResultCallback<Void> callback) {
        Completable.fromAction(() -> AppDatabase.getInstance()
                .getDistrictDao()
                .insertAll(districts))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(callback));
    }

    /**
     * The DAO's getAll result is subscribed like a single, so the caller gets either the whole
     * list in onSuccess or an ApiError wrapping the thrown error in onError, both on the main
     * thread.
     */
    public void getDistricts(ResultCallback<List<District>> callback) {
        AppDatabase.getInstance()
                .getDistrictDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.toSingleObserver(callback));
    }

    public void getAddresses(ResultCallback<List<Address>> callback) {
        AppDatabase.getInstance()
                .getAddressDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.toSingleObserver(callback));
    }

    /**
     * deleteUser depends on this method's error path: when this read fails, the failure goes to
     * onError and no delete is attempted.
     */
    @SuppressLint("CheckResult")
    public void getUser(ResultCallback<User> callback) {
        AppDatabase.getInstance()
                .getUserDao()
                .getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.toSingleObserver(callback));
    }

    public LiveData<User> getUserLiveData() {
        return AppDatabase.getInstance().getUserDao().getUserLiveData();
    }

    public void clearCart(ResultCallback<Void> callback) {
        Completable.fromAction(() -> AppDatabase.getInstance().getCartProductDao().deleteAll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(callback));
    }

    /**
     * Same work as clearCart, but both callback methods are empty, so completion and failure are
     * both discarded.
     */
    public void clearCartQuietly() {
        clearCart(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * Fire-and-forget: nobody is told when the delete finishes or if it fails.
     */
    public void clearDistricts() {
        Completable.fromAction(() -> AppDatabase.getInstance().getDistrictDao().deleteAll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }


    /**
     * The inline callback does nothing, so callers get no signal that the insert finished or
     * failed.
     */
    public void addCartItem(CartItemProduct item) {
        Completable.fromAction(() -> AppDatabase.getInstance().getCartProductDao().insert(item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                }));
    }

    /**
     * The id is captured by the lambda and used on the io thread; the result is discarded by the
     * no-op callback.
     */
    public void removeCartItem(final int id) {
        Completable.fromAction(() -> AppDatabase.getInstance().getCartProductDao().deleteById(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                }));
    }

    /**
     * The insert and the delete of other rows are started separately. Neither waits for the other, and a
     * failure in one does not stop the other.
     */
    public void saveCartItems(List<CartItemProduct> cartItemProducts) {
        Completable.fromAction(() -> AppDatabase.getInstance().getCartProductDao().insertAll(cartItemProducts))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
        // Ids are collected in list order. An empty list still reaches deleteAllExcept, as an empty list.
        ArrayList<Integer> ids = new ArrayList<>();
        for (CartItemProduct product : cartItemProducts) {
            ids.add(product.getId());
        }
        // Example: items with ids 3 and 7 start insertAll of both items and deleteAllExcept([3,
        // 7]); the rows left afterwards depend on both finishing, and this code does not fix which
        // reaches the database first.
        deleteCartItemsExcept(ids);
    }

    public void clearAddresses() {
        Completable.fromAction(() -> AppDatabase.getInstance().getAddressDao().deleteAll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }

    /**
     * Ids are gathered on the calling thread before anything is scheduled, so the list inserted
     * later is fixed at call time. Example: products with ids 4 and 9 become ProductId(4) and
     * ProductId(9).
     */
    public void replaceProducts(List<Product> products) {
        final List<ProductId> productIds = new ArrayList<>();

        for (Product product : products) {
            productIds.add(new ProductId(product.getId()));
        }

        // deleteAll and insertAll run one after the other inside a single action on the same io
        // thread. If deleteAll throws, insertAll is skipped and the error ends in the empty
        // callback.
        Completable.fromAction(() -> {
            AppDatabase.getInstance()
                    .getFavouriteDao()
                    .deleteAll();
            AppDatabase.getInstance()
                    .getFavouriteDao()
                    .insertAll(productIds);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                }));
    }


    /**
     * Called only from saveCartItems; removes every cart row whose id is not in the given list.
     */
    private void deleteCartItemsExcept(ArrayList<Integer> ids) {
        Completable.fromAction(() -> AppDatabase.getInstance().getCartProductDao().deleteAllExcept(ids))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }

    public void clearProductIds() {
        Completable.fromAction(() -> AppDatabase.getInstance().getFavouriteDao().deleteAll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }

    /**
     * Wraps the int in a ProductId and calls insert. removeProductIdById wraps it the same way but
     * calls removeById.
     */
    public void addProductId(int productId) {
        Completable.fromAction(() -> AppDatabase.getInstance().getFavouriteDao().insert(new ProductId(productId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }

    public void removeProductIdById(int id) {
        Completable.fromAction(() -> AppDatabase.getInstance().getFavouriteDao().removeById(new ProductId(id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.toCompletableObserver(RxObservers.emptyCallback()));
    }

    /**
     * Favourite ids as LiveData straight from the DAO; addProductId and removeProductIdById change
     * what it emits.
     */
    public LiveData<List<Integer>> getProductIds() {
        return AppDatabase.getInstance().getFavouriteDao().getAllIds();
    }

    /**
     * Observed count of cart rows. It reflects writes from addCartItem, removeCartItem,
     * saveCartItems and the clear methods once they reach the database.
     */
    public LiveData<Integer> getCartCount() {
        return AppDatabase.getInstance().getCartProductDao().getCount();
    }
}
