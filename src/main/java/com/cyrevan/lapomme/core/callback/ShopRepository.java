/*
 * Defines the full set of shop operations the view models call: session and settings, districts,
 * catalogue, favourites, cart, checkout and orders, stores, profile and addresses. Most operations
 * take a LifecycleOwner and a ResultCallback typed by what they yield, such as a list of products,
 * or Void for calls that only succeed or fail. Plain getters and setters answer synchronously. The
 * cart counts and the selected district are LiveData, so screens can keep observing them. The
 * wishlist ids and cart items are pushed through a plain Observer instead of a ResultCallback.
 */
package com.cyrevan.lapomme.core.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.callback.ResultCallback;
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
 * The shop data operations as the view models call them, through BaseViewModel.getRepository().
 * Asynchronous calls report through a ResultCallback observed with the given LifecycleOwner.
 */
public interface ShopRepository {

    // Session, account and settings

    void fetchConfig();

    /**
     * isLoggedIn and isGuestUser return at once rather than through a callback, so callers can
     * branch on them without waiting.
     */
    boolean isLoggedIn();

    boolean isGuestUser();

    void refreshSession();

    /**
     * createSession and syncCart take an owner but no callback, so callers learn of neither their
     * result nor a failure.
     */
    void createSession(LifecycleOwner owner);

    void login(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void registerUser(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void logout(LifecycleOwner owner, ResultCallback<Void> callback);

    void updatePushToken(String token);

    String getDeviceId();

    String getLanguage();

    boolean areNotificationsEnabled();

    void setNotificationsEnabled(boolean enabled);

    // Districts

    void fetchDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback);

    /**
     * fetchDistricts, loadDistricts and getDistricts share one signature; only their
     * implementations tell them apart.
     */
    void loadDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback);

    void getDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback);

    District getSelectedDistrict();

    District getCurrentDistrict();

    /**
     * The selected district can be read once through getSelectedDistrict, or observed as LiveData
     * of Integer, which re-delivers on each change.
     */
    LiveData<Integer> getSelectedDistrictLiveData();

    void saveSelectedDistrict(District district);

    // Catalogue

    void getHome(LifecycleOwner owner, ResultCallback<Home> callback);

    void getPopup(LifecycleOwner owner, ResultCallback<Popup> callback);

    void loadCategories(LifecycleOwner owner, ResultCallback<List<Category>> callback);

    /**
     * The category id is a String here, while product ids elsewhere are int.
     */
    void getProductsByCategoryId(LifecycleOwner owner, String categoryId, ResultCallback<List<Product>> callback);

    void getProductsByCategorySlug(LifecycleOwner owner, String slug, ResultCallback<List<Product>> callback);

    void getProduct(LifecycleOwner owner, int productId, ResultCallback<Product> callback);

    /**
     * The query comes before the owner here and in loadSuggestions, unlike most methods, so mind
     * the argument order.
     */
    void searchProducts(String query, LifecycleOwner owner, ResultCallback<List<Product>> callback);

    void loadSuggestions(String query, LifecycleOwner owner, ResultCallback<List<ProductSuggestion>> callback);

    // Favourites

    void loadFavouriteProducts(LifecycleOwner owner, ResultCallback<List<Product>> callback);

    void addFavourite(LifecycleOwner owner, Product product, ResultCallback<Void> callback);

    /**
     * Removal needs only the product id, while addFavourite takes the whole Product.
     */
    void removeFavourite(LifecycleOwner owner, int productId, ResultCallback<Void> callback);

    /**
     * An Observer has no error path, unlike the ResultCallback methods.
     */
    void observeWishlistIds(LifecycleOwner owner, Observer<List<Integer>> observer);

    // Cart

    void addToCart(LifecycleOwner owner, CartItemProduct cartItem, ResultCallback<List<CartProduct>> callback);

    void updateCartItem(LifecycleOwner owner, CartItemProduct cartItem, ResultCallback<List<CartProduct>> callback);

    /**
     * The line to remove is identified by both productId and itemId.
     */
    void removeCartItem(LifecycleOwner owner, int productId, int itemId, ResultCallback<List<CartProduct>> callback);

    void observeCart(LifecycleOwner owner, ResultCallback<List<CartProduct>> callback);

    void observeCartItems(LifecycleOwner owner, Observer<List<CartItemProduct>> observer);

    LiveData<Integer> getCartCount();

    LiveData<Integer> getBasketCount();

    /**
     * getCartProducts and saveCart read and write the cart synchronously, outside the callback
     * flow.
     */
    List<CartProduct> getCartProducts();

    void saveCart(List<CartProduct> cartProducts);

    void clearCart();

    void syncCart(LifecycleOwner owner);

    void validatePromo(String code, LifecycleOwner owner, ResultCallback<PromoCode> callback);

    // Checkout and orders

    void loadTimeSections(LifecycleOwner owner, ResultCallback<List<TimeSection>> callback);

    String getSelectedTimeSlot();

    void saveSelectedTimeSlot(String timeSlot);

    /**
     * The warehouse and address ids are passed as Strings, along with the promo code text.
     */
    void calculateOrderSummary(LifecycleOwner owner, String warehouseId, String addressId, String promoCode, ResultCallback<OrderSummaryCalculation> callback);

    void submitCheckout(LifecycleOwner owner, Checkout checkout, ResultCallback<Void> callback);

    /**
     * Payment answers with a String, while submitCheckout yields only Void.
     */
    void requestOnlinePayment(LifecycleOwner owner, Checkout checkout, ResultCallback<String> callback);

    void getOrders(LifecycleOwner owner, ResultCallback<List<Order>> callback);

    /**
     * The order id comes before the owner, as in searchProducts.
     */
    void getOrder(int orderId, LifecycleOwner owner, ResultCallback<Order> callback);

    // Stores

    void fetchStores(LifecycleOwner owner, ResultCallback<List<Store>> callback);

    void fetchWarehouses(LifecycleOwner owner, ResultCallback<List<Warehouse>> callback);

    // User profile

    void loadUser(LifecycleOwner owner, ResultCallback<User> callback);

    void observeUser(LifecycleOwner owner, ResultCallback<User> callback);

    void getUserProfile(LifecycleOwner owner, ResultCallback<User> callback);

    void fetchUser(LifecycleOwner owner, ResultCallback<User> callback);

    void updateProfile(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void updateUserProfile(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void changePassword(LifecycleOwner owner, String currentPassword, String newPassword, ResultCallback<Void> callback);

    void requestPasswordReset(LifecycleOwner owner, String email, ResultCallback<Void> callback);

    // Addresses

    void getAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback);

    /**
     * Adding and editing answer with the full address list; deleteAddress yields Void.
     */
    void addAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void editAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void deleteAddress(Address address, LifecycleOwner owner, ResultCallback<Void> callback);
}
