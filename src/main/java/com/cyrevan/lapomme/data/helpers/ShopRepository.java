package com.cyrevan.lapomme.data.helpers;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.result.callback.ShopRepositorySource;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.model.ChangePassword;
import com.cyrevan.lapomme.data.model.Checkout;
import com.cyrevan.lapomme.data.model.Configuration;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.Home;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.model.OrderSummaryCalculation;
import com.cyrevan.lapomme.data.model.Popup;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.model.ProductSuggestion;
import com.cyrevan.lapomme.data.model.PromoCode;
import com.cyrevan.lapomme.data.model.Store;
import com.cyrevan.lapomme.data.model.TimeSection;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.data.remote.LiveDataCallback;
import com.cyrevan.lapomme.result.Result;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository behind ShopRepositorySource. It combines the local database (localStore), the API
 * client (remoteDataSource) and the preference flags. Most remote writes change local state only
 * after the API reports success.
 */
public class ShopRepository implements ShopRepositorySource {

    /**
     * Created eagerly when the class loads, so the three getInstance() calls in the constructor
     * run at that moment.
     */
    private static final ShopRepository INSTANCE = new ShopRepository();
    private DatabaseRepository localStore;
    private ApiRepository remoteDataSource;
    /*Stores the current cart products*/
    private MutableLiveData<List<CartProduct>> cartLiveData;
    private PreferenceStore preferences;
    /*The delivery slot chosen at checkout*/
    private String selectedTimeSlot;

    private ShopRepository() {
        cartLiveData = new MutableLiveData<>();
        localStore = DatabaseRepository.getInstance();
        preferences = PreferenceStore.getInstance();
        remoteDataSource = ApiRepository.getInstance();
    }

    public static ShopRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Sends {@code user} to the API login endpoint, saves the returned session and then reloads
     * the favorite products.
     *
     * @param user     The object with the login information for the user.
     * @param callback A callback to deliver the user once the network call has finished.
     */
    @Override
    public void login(LifecycleOwner owner, User user, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        // Each call gets its own LiveData observed with owner. The callback fires only while owner
        // is at least started, and it is dropped once owner is destroyed. observe() must be called
        // on the main thread.
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.login(user, new LiveDataCallback<User>(data) {
            @Override
            public void onSuccess(User data) {
                // The session is stored before observers hear of success. The local wipe and new
                // token are therefore already requested when the callback runs.
                saveSession(data);
                super.onSuccess(data);
                // Reloads the favorites into the local store after login. The outcome is ignored,
                // so a failure here does not affect the login result.
                loadFavouriteProducts(owner, new ResultCallback<List<Product>>() {
                    @Override
                    public void onSuccess(List<Product> products) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
            }
        });
    }

    /**
     * Gets the push token from the local preferences.
     *
     * @return The stored push token.
     */
    @Override
    public String getPushToken() {
        // Same preference that setFirebaseToken writes and updatePushToken falls back to.
        return preferences.getPushToken();
    }

    /**
     * Gets the current user's data from the local storage.
     */
    @Override
    public void fetchUser(LifecycleOwner owner, ResultCallback<User> callback) {
        localStore.getUser(callback);
    }

    @Override
    public void loadAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        MutableLiveData<Result<List<Address>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        localStore.getAddresses(new LiveDataCallback<List<Address>>(data) {
            @Override
            public void onSuccess(List<Address> addresses) {
                // Local addresses are used only when there is at least one. An empty list falls
                // through to the remote list, which then reaches the same callback.
                if (!AppUtils.isListEmpty(addresses))
                    super.onSuccess(addresses);
                else
                    getAddresses(owner, callback);
            }

            @Override
            public void onError(ApiError error) {
                // A local read error also falls back to the remote list instead of reporting the
                // error.
                getAddresses(owner, callback);
            }
        });
    }

    @Override
    public void getOrders(LifecycleOwner owner, ResultCallback<List<Order>> callback) {
        MutableLiveData<Result<List<Order>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getOrdersHistory(new LiveDataCallback<>(data));
    }

    /**
     * Gets the address list from the remote and replaces the locally stored addresses with it.
     *
     * @param callback A callback to deliver the data once the remote call has finished.
     */
    @Override
    public void getAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        MutableLiveData<Result<List<Address>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getAddressList(new LiveDataCallback<List<Address>>(data) {
            @Override
            public void onSuccess(List<Address> data) {
                // The caller gets the list before the local copy is replaced. The local store is
                // cleared and refilled even when the list is empty.
                super.onSuccess(data);
                localStore.clearAddresses();
                localStore.saveAddresses(data, RxObservers.emptyCallback());
            }
        });
    }

    @Override
    public void loadDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback) {
        MutableLiveData<Result<List<District>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        localStore.getDistricts(new LiveDataCallback<List<District>>(data) {
            @Override
            public void onSuccess(List<District> districts) {
                // A non-empty local list is delivered at once, and the remote fetch then only
                // refreshes the store silently. With an empty local list, the remote result or
                // error is what the caller sees.
                if (!AppUtils.isListEmpty(districts))
                    super.onSuccess(districts);
                loadDistrictsRemote(districts.isEmpty(), data);
            }

            @Override
            public void onError(ApiError error) {
                // With no usable local data, the remote outcome is delivered, including its
                // errors.
                loadDistrictsRemote(true, data);
            }
        });
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the logged-in flag. updateCartItem uses it to decide whether a guest user must be
        // fetched first.
        return preferences.isLoggedIn();
    }

    @Override
    public void loadCategories(LifecycleOwner owner, ResultCallback<List<Category>> callback) {
        MutableLiveData<Result<List<Category>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getCategories(new LiveDataCallback<>(data));
    }

    @Override
    public void fetchStores(LifecycleOwner owner, ResultCallback<List<Store>> callback) {
        MutableLiveData<Result<List<Store>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getStores(new LiveDataCallback<>(data));
    }

    @Override
    public void observeCart(LifecycleOwner owner, ResultCallback<List<CartProduct>> callback) {
        MutableLiveData<Result<List<CartProduct>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getCartProducts(new LiveDataCallback<List<CartProduct>>(data) {
            @Override
            public void onSuccess(List<CartProduct> data) {
                super.onSuccess(data);
                // The local cart is always emptied first. An empty or missing remote cart
                // therefore leaves it empty. The save waits for the delete: both run on I/O
                // threads, and a save that ran first would be deleted.
                localStore.clearCart(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void cleared) {
                        if (AppUtils.isListEmpty(data)) return;
                        List<CartItemProduct> products = new ArrayList<>();
                        // Each remote product becomes a local item carrying its id, quantity and price as
                        // a float.
                        for (CartProduct product : data)
                            products.add(new CartItemProduct(product.getId(),
                                    product.getCartQuantity(),
                                    product.getPrice().floatValue()));
                        localStore.saveCartItems(products);
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
            }
        });
    }

    /**
     * Fetches a guest user from the API, stores its access token and then triggers
     * {@link ShopRepository#observeCart(LifecycleOwner owner, ResultCallback callback)}
     * to reload the cart contents.
     */
    public void fetchGuestUser(LifecycleOwner owner, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getGuestUser(
                new LiveDataCallback<User>(data) {
                    @Override
                    public void onSuccess(User data) {
                        // Marking a guest makes isGuestUser() true. Later updateCartItem calls
                        // then skip the guest fetch.
                        preferences.markGuest();
                        // The guest access token becomes the session id before the caller hears of
                        // success and before the cart is reloaded.
                        preferences.setSessionId(data.accessToken);
                        super.onSuccess(data);
                        // Cart reload runs only after a successful guest fetch. Its result is
                        // ignored.
                        observeCart(owner, new ResultCallback<List<CartProduct>>() {
                            @Override
                            public void onSuccess(List<CartProduct> data) {

                            }

                            @Override
                            public void onError(ApiError error) {

                            }
                        });
                    }
                });
    }

    @Override
    public void registerUser(LifecycleOwner owner, User user, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.signUp(user,
                new LiveDataCallback<User>(data) {
                    @Override
                    public void onSuccess(User data) {
                        // Same order as login: local session first, then observers.
                        saveSession(data);
                        super.onSuccess(data);
                    }
                });
    }

    @Override
    public void searchProducts(String query, LifecycleOwner owner, ResultCallback<List<Product>> callback) {
        MutableLiveData<Result<List<Product>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.searchProducts(query, new LiveDataCallback<>(data));
    }

    @Override
    public void clearCart() {
        localStore.clearCartQuietly();
    }

    @Override
    public void getHome(LifecycleOwner owner, ResultCallback<Home> callback) {
        MutableLiveData<Result<Home>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getHome(new LiveDataCallback<>(data));
    }

    @Override
    public void getPopup(LifecycleOwner owner, ResultCallback<Popup> callback) {
        MutableLiveData<Result<Popup>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getHomePopup(new LiveDataCallback<>(data));
    }

    @Override
    public void logout(LifecycleOwner owner, ResultCallback<Void> callback) {
        // Clear local data first, then fetch a new guest user
        clearLocalData(callback);
        // The callback reports only what clearLocalData passes on. The guest-user fetch started
        // here reports nothing.
        createSession(owner);
    }

    @Override
    public void requestPasswordReset(LifecycleOwner owner, String verificationCode, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.resetPassword(verificationCode, new LiveDataCallback<>(data));
    }

    @Override
    public String getLanguage() {
        // The language preference the app's strings are resolved in (not the configuration note
        // that fetchConfig() stores).
        return preferences.getLanguage();
    }

    @Override
    public void fetchConfig() {
        remoteDataSource.getConfiguration(new ResultCallback<Configuration>() {
            @Override
            public void onSuccess(Configuration data) {
                // Stores the configuration note. A failed request leaves the stored value
                // unchanged.
                preferences.setConfigurationNote(data.getNote());
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    @Override
    public boolean isGuestUser() {
        // Reads the guest flag. fetchGuestUser sets it; saveSession and syncCart clear it.
        return preferences.isGuest();
    }

    @Override
    public District getSelectedDistrict() {
        return preferences.getSelectedDistrict();
    }

    @Override
    public boolean areNotificationsEnabled() {
        // The flag setNotificationsEnabled writes and FirebaseMessageHandling checks before showing
        // a message.
        return preferences.areNotificationsEnabled();
    }

    /**
     * Returns a list of {@link CartProduct}s representing all the products currently added to the cart
     * at any time during the session.
     *
     * @return The current products in cart.
     */
    @Override
    public List<CartProduct> getCartProducts() {
        // Null until setCartProducts has been called, since cartLiveData starts with no value.
        return cartLiveData.getValue();
    }

    @Override
    public void getProduct(LifecycleOwner owner, int productId, ResultCallback<Product> callback) {
        MutableLiveData<Result<Product>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getProductDetails(String.valueOf(productId), new LiveDataCallback<>(data));
    }

    /**
     * Gets time sections that a current user can place an order in.
     *
     * @param callback A callback to deliver the data once the network call has finished.
     */
    @Override
    public void loadTimeSections(LifecycleOwner owner, ResultCallback<List<TimeSection>> callback) {
        MutableLiveData<Result<List<TimeSection>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getDeliverTimeSections(new LiveDataCallback<>(data));
    }

    private void saveSession(User userProfile) {
        // The local wipe and flag reset come first. The session id, user and addresses below are
        // written after it.
        clearLocalData(RxObservers.<Void>emptyCallback());
        preferences.clearGuest();
        preferences.setSessionId(userProfile.accessToken);
        localStore.saveUser(userProfile, RxObservers.<User>emptyCallback());
        // Addresses are saved only when the profile carries at least one.
        if (!AppUtils.isListEmpty(userProfile.addresses))
            localStore.saveAddresses(userProfile.addresses, RxObservers.<List<Address>>emptyCallback());
        // Ends by mirroring the remote cart into the local cart for the new session.
        refreshSession();
    }

    /**
     * Performs a remote call to the API with the id of {@code address}.
     *
     * @param address  The address whose id is sent to the API
     * @param callback A callback to notify once the network call has finished.
     */
    @Override
    public void deleteAddress(Address address, LifecycleOwner owner, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.deleteAddress(address.getId(), new LiveDataCallback<>(data));
    }

    /**
     * Requests a list of products belonging to a {@link Category} identified by {@code categoryId}.
     *
     * @param categoryId The category to be queried.
     * @param callback   A callback to deliver the data once the remote call has finished.
     */
    @Override
    public void getProductsByCategoryId(LifecycleOwner owner, String categoryId, ResultCallback<List<Product>> callback) {
        MutableLiveData<Result<List<Product>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getProducts(categoryId, new LiveDataCallback<>(data));
    }

    /**
     * Places an order to the API using the data contained in {@code checkout}
     *
     * @param checkout An object that contains all the address, card and cart products
     *                 information for the current user.
     * @param callback A callback to deliver the result once the network call has finished.
     */
    @Override
    public void requestOnlinePayment(LifecycleOwner owner, Checkout checkout, ResultCallback<String> callback) {
        MutableLiveData<Result<String>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.onlineCheckout(checkout, new LiveDataCallback<>(data));
    }

    @Override
    public void validatePromo(String promoCode, LifecycleOwner owner, ResultCallback<PromoCode> callback) {
        MutableLiveData<Result<PromoCode>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.validatePromoCode(promoCode, new LiveDataCallback<>(data));
    }

    @Override
    public void refreshSession() {
        remoteDataSource.getCart(
                new ResultCallback<List<CartItemProduct>>() {
                    @Override
                    public void onSuccess(List<CartItemProduct> data) {
                        // The local cart follows the remote one. An empty or null list clears it;
                        // otherwise the items are saved.
                        if (AppUtils.isListEmpty(data))
                            localStore.clearCartQuietly();
                        else
                            localStore.saveCartItems(data);
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                }
        );
    }

    /**
     * Requests a list of products, identified by {@code query}
     *
     * @param query    A query to use for searching the products.
     * @param callback A callback to deliver the data once the remote call has finished.
     */
    @Override
    public void getProductsByCategorySlug(LifecycleOwner owner, String query, ResultCallback<List<Product>> callback) {
        MutableLiveData<Result<List<Product>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getCollectionProducts(query, new LiveDataCallback<>(data));
    }

    @Override
    public void loadUser(LifecycleOwner owner, ResultCallback<User> callback) {
        localStore.getUserLiveData().observe(owner,
                new Observer<User>() {
                    @Override
                    public void onChanged(final User user) {
                        // A stored user is delivered at once. With no stored user, only the remote
                        // result reaches the callback.
                        if (user != null) callback.onSuccess(user);
                        // Every local change triggers a remote fetch. If saving the fetched user
                        // updates this LiveData, the next fetch finds an equal user and saves
                        // nothing more. Ending that cycle depends on User.equals.
                        refreshUserIfChanged(user == null, user, owner, callback);
                    }
                }
        );
    }

    /**
     * Gets warehouses data from the remote.
     *
     * @param callback A callback to deliver the data once the remote call has finished.
     */
    @Override
    public void fetchWarehouses(LifecycleOwner owner, ResultCallback<List<Warehouse>> callback) {
        MutableLiveData<Result<List<Warehouse>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getWarehouses(new LiveDataCallback<>(data));
    }

    /**
     * Sends {@code address} to the API and replaces the locally stored addresses with the
     * returned list.
     *
     * @param address  The address sent to the API
     * @param callback A callback to deliver the data once the network call has finished.
     */
    @Override
    public void addAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        MutableLiveData<Result<List<Address>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.addAddress(address, new LiveDataCallback<List<Address>>(data) {
            @Override
            public void onSuccess(List<Address> data) {
                super.onSuccess(data);
                localStore.clearAddresses();
                if (!AppUtils.isListEmpty(data))
                    localStore.saveAddresses(data, RxObservers.<List<Address>>emptyCallback());
            }
        });
    }

    @Override
    public void removeCartItem(LifecycleOwner owner, int productId, int itemId, ResultCallback<List<CartProduct>> callback) {
        // Goes through updateCartItem with quantity 0, which removes the line and the local product.
        updateCartItem(owner, new CartItemProduct(productId, itemId, 0, 0.0F), callback);
    }

    @Override
    public void createSession(LifecycleOwner owner) {
        fetchGuestUser(owner, new ResultCallback<User>() {
            @Override
            public void onSuccess(User data) {

            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * Sends {@code cartItem} to the API and then updates the local cart.
     * If no user session is available yet, a guest user is fetched first.
     *
     * @param cartItem The product and the quantity of it to be set in the cart.
     * @param callback A callback to deliver the cart once the network call has finished.
     */
    @Override
    public void updateCartItem(LifecycleOwner owner, CartItemProduct cartItem, ResultCallback<List<CartProduct>> callback) {
        MutableLiveData<Result<List<CartProduct>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        final List<CartItemProduct> cartItems = new ArrayList<>();
        cartItems.add(cartItem);
        // A guest user is fetched first only when neither logged in nor a guest. After that fetch
        // the guest flag is set, so this runs at most once until the flag is cleared.
        if (!isLoggedIn() && !isGuestUser()) {
            fetchGuestUser(owner,
                    new ResultCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            sendCartUpdate(cartItem, cartItems, data);
                        }

                        @Override
                        public void onError(ApiError e) {
                            // A failed guest fetch is reported on the same LiveData, and no cart
                            // update is sent.
                            data.setValue(new Result<>(e));
                        }
                    }
            );
        } else
            sendCartUpdate(cartItem, cartItems, data);
    }

    public void setFirebaseToken(String token) {
        // The token is stored before it is sent. updatePushToken can then fall back to it if it is
        // empty.
        preferences.setPushToken(token);
        updatePushToken(token);
    }

    /**
     * Returns the number of items in the cart as {@link LiveData}.
     *
     * @return The cart count observer.
     */
    @Override
    public LiveData<Integer> getCartCount() {
        return localStore.getCartCount();
    }

    @Override
    public void loadSuggestions(String query, LifecycleOwner owner, ResultCallback<List<ProductSuggestion>> callback) {
        MutableLiveData<Result<List<ProductSuggestion>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.<List<ProductSuggestion>>toLiveDataObserver(callback));
        remoteDataSource.getSearchSuggestions(query, new LiveDataCallback<>(data));
    }

    @Override
    public void observeWishlistIds(LifecycleOwner owner, Observer<List<Integer>> observer) {
        localStore.getProductIds().observe(owner, observer);
    }

    private void sendCartUpdate(CartItemProduct cartItem, List<CartItemProduct> cartItems,
                                MutableLiveData<Result<List<CartProduct>>> liveDataResult) {
        remoteDataSource.addProductsToCart(cartItems,
                new LiveDataCallback<List<CartProduct>>(liveDataResult) {
                    @Override
                    public void onSuccess(List<CartProduct> data) {
                        super.onSuccess(data);
                        // Quantity 0 means removal. The local cart is changed only after the API
                        // accepts the update and the caller has been notified.
                        if (cartItem.getCartQuantity() != 0)
                            localStore.addCartItem(cartItem);
                        else
                            localStore.removeCartItem(cartItem.getId());
                    }
                });
    }

    /**
     * Clears the guest flag and quietly refreshes the locally stored user profile from the API.
     */
    @Override
    public void syncCart(LifecycleOwner owner) {
        // Clearing the flag makes the next updateCartItem fetch a guest user again while not
        // logged in.
        preferences.clearGuest();
        // notifyCaller false means the fetched profile is only saved locally, never delivered to the
        // empty callback.
        refreshUserIfChanged(false, null, owner, new ResultCallback<User>() {
            @Override
            public void onSuccess(User data) {

            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * Performs a remote call to send a {@link Checkout} object containing all the data for
     * a successful order placement. On success the local cart is cleared.
     *
     * @param checkout Checkout data including cart contents, shipping address, via payment card among
     *                 other data.
     * @param callback A callback to notify once the network call has finished.
     */
    @Override
    public void submitCheckout(LifecycleOwner owner, Checkout checkout, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.checkout(checkout,
                new LiveDataCallback<Void>(data) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);
                        // The local cart is emptied only after a successful checkout.
                        localStore.clearCartQuietly();
                        // When the guest flag is set, it is cleared and the profile refreshed.
                        if (isGuestUser()) {
                            syncCart(owner);
                        }
                    }
                }
        );
    }

    @Override
    public void calculateOrderSummary(LifecycleOwner owner, String orderTypeId, String warehouseId, String userAddressId, ResultCallback<OrderSummaryCalculation> callback) {
        MutableLiveData<Result<OrderSummaryCalculation>>  data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getCartCalculation(orderTypeId, warehouseId, userAddressId, new LiveDataCallback<>(data));
    }

    @Override
    public void loadFavouriteProducts(LifecycleOwner owner, ResultCallback<List<Product>> callback) {
        MutableLiveData<Result<List<Product>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getFavorites(
                new LiveDataCallback<List<Product>>(data) {
                    @Override
                    public void onSuccess(List<Product> data) {
                        super.onSuccess(data);
                        // The local list is replaced with the remote favorites after the caller
                        // has been notified.
                        localStore.replaceProducts(data);
                    }
                });
    }

    @Override
    public void addFavourite(LifecycleOwner owner, final Product product, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.addToFavorites(product, new LiveDataCallback<Void>(data) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // The local favourite id is added only after the remote call succeeds.
                localStore.addProductId(product.getId());
            }
        });
    }

    @Override
    public void removeFavourite(LifecycleOwner owner, int productId, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.deleteFromFavorites(productId, new LiveDataCallback<Void>(data) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                localStore.removeProductIdById(productId);
            }
        });
    }

    @Override
    public void changePassword(LifecycleOwner owner, String currentPassword, String newPassword, ResultCallback<Void> callback) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.changePassword(new ChangePassword(currentPassword,
                newPassword), new LiveDataCallback<>(data));
    }

    public void clearLocalData(ResultCallback<Void> callback) {
        // Only this first step reports to callback. The other clears use empty callbacks or none,
        // so their outcome is not reported.
        localStore.deleteUser(callback);
        localStore.clearCart(RxObservers.<Void>emptyCallback());
        localStore.clearProductIds();
        localStore.clearAddresses();
        preferences.clearAppState();
        preferences.clearCachedUser();
    }

    private void refreshUserIfChanged(boolean notifyCaller, final User user, LifecycleOwner owner, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getUserProfile(new LiveDataCallback<User>(data) {
            @Override
            public void onSuccess(User data) {
                // Success is forwarded only when notifyCaller is true. Otherwise the fetch just
                // updates the local copy.
                if (notifyCaller)
                    super.onSuccess(data);
                // With user null the fetched profile is always saved, since equals(null) is false.
                if (!data.equals(user))
                    localStore.saveUser(data, RxObservers.<User>emptyCallback());
            }
        });
    }

    /**
     * Sends a new User object to the API with the new information to be set in the remote servers
     * themselves. A successful update of the mentioned information results in the new data to be
     * stored locally.
     *
     * @param userProfile The new information to be added/updated for the user within the API servers.
     * @param callback    A callback to notify that the remote operations have finished running.
     */
    @Override
    public void updateProfile(LifecycleOwner owner, User userProfile, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.updateProfile(userProfile,
                new LiveDataCallback<User>(data) {
                    @Override
                    public void onSuccess(User data) {
                        // Saved locally before the caller is notified.
                        localStore.saveUser(data, RxObservers.<User>emptyCallback());
                        super.onSuccess(data);
                    }
                });
    }

    /**
     * Sends {@code address} to the API for update and replaces the locally stored addresses with
     * the list of user-saved addresses that the remote server returns.
     *
     * @param address  The address to be updated
     * @param callback A callback to deliver the data once the network call has finished.
     */
    @Override
    public void editAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback) {
        MutableLiveData<Result<List<Address>>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.updateAddress(address,
                new LiveDataCallback<List<Address>>(data) {
                    @Override
                    public void onSuccess(List<Address> data) {
                        super.onSuccess(data);
                        // The returned list replaces all local addresses, even when it is empty.
                        localStore.clearAddresses();
                        localStore.saveAddresses(data, RxObservers.<List<Address>>emptyCallback());
                    }
                }
        );
    }

    @Override
    public void setNotificationsEnabled(boolean show) {
        // Written to the notifications flag that areNotificationsEnabled reads.
        preferences.setNotificationsEnabled(show);
    }

    @Override
    public void updatePushToken(String token) {
        final String deviceId = AppUtils.getDeviceId();
        // An empty token falls back to the stored push token.
        if (TextUtils.isEmpty(token)) token = preferences.getPushToken();
        remoteDataSource.sendDeviceToken(deviceId, token,
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Logger.getInstance().logError("FirebaseToken", "has been Registered");
                        // Marks the registration as sent.
                        preferences.setPushRegistrationState(1);
                    }

                    @Override
                    public void onError(ApiError error) {
                        Logger.getInstance().logError("FirebaseToken", "error: " + error.getMessage());
                        // Failure stores 0.
                        preferences.setPushRegistrationState(0);
                    }
                });
    }

    private void loadDistrictsRemote(final boolean notify, final MutableLiveData<Result<List<District>>> liveData) {
        remoteDataSource.getDistricts(new LiveDataCallback<List<District>>(liveData) {
            @Override
            public void onSuccess(List<District> data) {
                // The local districts are replaced on every successful fetch, whether or not the
                // caller is notified.
                localStore.clearDistricts();
                localStore.saveDistricts(data, RxObservers.<List<District>>emptyCallback());
                // Forwarded only when the caller had no usable local list.
                if (notify)
                    super.onSuccess(data);
            }

            @Override
            public void onError(ApiError error) {
                // A failure during a silent refresh is swallowed, so the already delivered local
                // list stays.
                if (notify)
                    super.onError(error);
            }
        });
    }

    /**
     * Observes the cart items stored locally.
     */
    @Override
    public void observeCartItems(LifecycleOwner owner, Observer<List<CartItemProduct>> observer) {
        localStore.getCartItems().observe(owner, observer);
    }

    /**
     * Gets a certain {@link Order} represented by {@code orderId}.
     *
     * @param orderId  The ID of the order to be fetched.
     * @param callback A callback to deliver the data once the remote call has finished.
     */
    @Override
    public void getOrder(int orderId, LifecycleOwner owner, ResultCallback<Order> callback) {
        MutableLiveData<Result<Order>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.getOrderDetails(orderId,
                new LiveDataCallback<>(data));
    }

    @Override
    public void saveSelectedDistrict(District district) {
        preferences.setSelectedDistrict(district);
    }

    @Override
    public void saveCart(List<CartProduct> cartProducts) {
        // setValue must run on the main thread. Observers of cartLiveData are notified
        // synchronously.
        this.cartLiveData.setValue(cartProducts);
    }

    @Override
    public void loginUser(String userId, LifecycleOwner owner, ResultCallback<User> callback) {
        MutableLiveData<Result<User>> data = new MutableLiveData<>();
        data.observe(owner, RxObservers.toLiveDataObserver(callback));
        remoteDataSource.loginWithFacebook(userId,
                new LiveDataCallback<User>(data) {
                    @Override
                    public void onSuccess(User data) {
                        // Same order as login: local session first, then observers, then the
                        // favorites reload.
                        saveSession(data);
                        super.onSuccess(data);
                        loadFavouriteProducts(owner, new ResultCallback<List<Product>>() {
                            @Override
                            public void onSuccess(List<Product> products) {
                            }

                            @Override
                            public void onError(ApiError error) {
                            }
                        });
                    }
                }
        );
    }

    /**
     * The device's own id, the one saveToken sends with the push token.
     */
    @Override
    public String getDeviceId() {
        return AppUtils.getDeviceId();
    }

    @Override
    public void fetchDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback) {
        loadDistricts(owner, callback);
    }

    @Override
    public void getDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback) {
        loadDistricts(owner, callback);
    }

    @Override
    public District getCurrentDistrict() {
        return getSelectedDistrict();
    }

    /**
     * The id of the selected district, -1 when none is selected.
     */
    @Override
    public LiveData<Integer> getSelectedDistrictLiveData() {
        District district = getSelectedDistrict();
        return new MutableLiveData<>(district == null ? -1 : district.getId());
    }

    @Override
    public void addToCart(LifecycleOwner owner, CartItemProduct cartItem, ResultCallback<List<CartProduct>> callback) {
        updateCartItem(owner, cartItem, callback);
    }

    @Override
    public LiveData<Integer> getBasketCount() {
        return getCartCount();
    }

    /**
     * The delivery slot the checkout last chose, or null before any is chosen.
     */
    @Override
    public String getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    @Override
    public void saveSelectedTimeSlot(String timeSlot) {
        selectedTimeSlot = timeSlot;
    }

    @Override
    public void observeUser(LifecycleOwner owner, ResultCallback<User> callback) {
        loadUser(owner, callback);
    }

    @Override
    public void getUserProfile(LifecycleOwner owner, ResultCallback<User> callback) {
        loadUser(owner, callback);
    }

    @Override
    public void updateUserProfile(LifecycleOwner owner, User user, ResultCallback<User> callback) {
        updateProfile(owner, user, callback);
    }
}
