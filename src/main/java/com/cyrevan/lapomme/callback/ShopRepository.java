/*
 * Declares the app's shop data contract, widening the core ShopRepository interface of the same
 * simple name with cart, account, address, catalogue, order and checkout operations. Some members
 * return values directly, such as the language, the login and guest flags, the cart list and the
 * selected district. Most operations take a LifecycleOwner and answer later through
 * ResultCallback, calling onSuccess with typed data or onError with an ApiError. The wishlist ids
 * and cart items are watched instead through an androidx Observer tied to the owner.
 */
package com.cyrevan.lapomme.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.model.Checkout;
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

import java.util.List;

/**
 * The parent shares this interface's simple name, so it must be written fully qualified; an import
 * of it would clash with this declaration.
 */
public interface ShopRepository extends com.cyrevan.lapomme.core.callback.ShopRepository {

    /**
     * Returned as LiveData so views can observe the count as it changes instead of polling it.
     */
    LiveData<Integer> getCartCount();

    boolean areNotificationsEnabled();

    String getLanguage();

    String getPushToken();

    boolean isLoggedIn();

    void saveCart(List<CartProduct> products);

    boolean isGuestUser();

    List<CartProduct> getCartProducts();

    District getSelectedDistrict();

    /**
     * The value comes before the owner here, as in deleteAddress, editAddress, loadSuggestions,
     * getOrder, addAddress, searchProducts and loginUser; most other methods take the owner first.
     */
    void validatePromo(String code, LifecycleOwner owner, ResultCallback<PromoCode> callback);

    void updateProfile(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void saveSelectedDistrict(District district);

    /**
     * Void has no instances, so onSuccess can only receive null; reaching it is the whole success
     * signal.
     */
    void requestPasswordReset(LifecycleOwner owner, String email, ResultCallback<Void> callback);

    void registerUser(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void loadAddresses(LifecycleOwner lifecycleOwner, ResultCallback<List<Address>> callback);

    /**
     * Product id is an int here; searchProducts takes a query String.
     */
    void getProduct(LifecycleOwner owner, int productId, ResultCallback<Product> callback);

    void deleteAddress(Address address, LifecycleOwner owner, ResultCallback<Void> callback);

    void refreshSession();

    void editAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadSuggestions(String query, LifecycleOwner owner, ResultCallback<List<ProductSuggestion>> callback);

    void setNotificationsEnabled(boolean loading);

    /**
     * Success delivers a CartProduct list rather than the single CartItemProduct passed in.
     */
    void updateCartItem(LifecycleOwner owner, CartItemProduct cartItemProduct, ResultCallback<List<CartProduct>> callback);

    void getAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void getOrder(int orderId, LifecycleOwner owner, ResultCallback<Order> callback);

    void clearCart();

    void fetchUser(LifecycleOwner owner, ResultCallback<User> callback);

    void addFavourite(LifecycleOwner owner, Product product, ResultCallback<Void> callback);

    /**
     * Takes an owner but no callback, so the caller receives no success or failure report from it.
     */
    void createSession(LifecycleOwner lifecycleOwner);

    void fetchConfig();

    void getPopup(LifecycleOwner owner, ResultCallback<Popup> callback);

    /**
     * Categories are addressed by String id here and by slug in getProductsByCategorySlug; both
     * deliver a Product list.
     */
    void getProductsByCategoryId(LifecycleOwner owner, String categoryId, ResultCallback<List<Product>> callback);

    void logout(LifecycleOwner owner, ResultCallback<Void> callback);

    void submitCheckout(LifecycleOwner owner, Checkout checkout, ResultCallback<Void> callback);

    void login(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void getProductsByCategorySlug(LifecycleOwner owner, String query, ResultCallback<List<Product>> callback);

    /**
     * Coordinates are passed as Strings, not numbers, alongside the promo code; success yields an
     * OrderSummaryCalculation.
     */
    void calculateOrderSummary(LifecycleOwner owner, String lat, String lng, String promoCode, ResultCallback<OrderSummaryCalculation> callback);

    void getHome(LifecycleOwner owner, ResultCallback<Home> callback);

    /**
     * Like editAddress, responds with the resulting address list.
     */
    void addAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadCategories(LifecycleOwner owner, ResultCallback<List<Category>> callback);

    void fetchStores(LifecycleOwner owner, ResultCallback<List<Store>> callback);

    void searchProducts(String query, LifecycleOwner owner, ResultCallback<List<Product>> callback);

    void changePassword(LifecycleOwner owner, String currentPassword, String newPassword, ResultCallback<Void> callback);

    /**
     * Unlike submitCheckout, reports a String result (the payment page URL) on success.
     */
    void requestOnlinePayment(LifecycleOwner owner, Checkout checkout, ResultCallback<String> callback);

    /**
     * Registers an Observer of product id lists bound to the owner's lifecycle instead of a
     * one-shot callback.
     */
    void observeWishlistIds(LifecycleOwner lifecycleOwner, Observer<List<Integer>> observer);

    void updatePushToken(String token);

    void loadFavouriteProducts(LifecycleOwner owner, ResultCallback<List<Product>> callback);

    /**
     * Starts from a phone number, whereas login takes a whole User.
     */
    void loginUser(String phone, LifecycleOwner owner, ResultCallback<User> callback);

    void loadDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback);

    void loadUser(LifecycleOwner owner, ResultCallback<User> callback);

    void fetchWarehouses(LifecycleOwner owner, ResultCallback<List<Warehouse>> callback);

    void loadTimeSections(LifecycleOwner owner, ResultCallback<List<TimeSection>> callback);

    void getOrders(LifecycleOwner owner, ResultCallback<List<Order>> callback);

    void syncCart(LifecycleOwner owner);

    /**
     * Reports through a ResultCallback, so failures reach onError, whereas observeCartItems uses a
     * plain Observer.
     */
    void observeCart(LifecycleOwner owner, ResultCallback<List<CartProduct>> callback);

    void removeFavourite(LifecycleOwner owner, int productId, ResultCallback<Void> callback);

    /**
     * Sets the cart line itemId of productId to quantity 0, which removes it.
     */
    void removeCartItem(LifecycleOwner owner, int productId, int itemId, ResultCallback<List<CartProduct>> callback);

    void observeCartItems(LifecycleOwner lifecycleOwner, Observer<List<CartItemProduct>> observer);

}
