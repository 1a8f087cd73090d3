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
 * Shop data operations. Most take a LifecycleOwner and report through a ResultCallback instead of
 * returning a value; a few getters answer synchronously.
 */
public interface ShopRepository {

    /**
     * Exposed as LiveData so observers receive count changes instead of polling.
     */
    LiveData<Integer> getCartCount();

    boolean isNotificationsEnabled();

    String getLanguage();

    String getAddressLabel();

    String getSessionToken();

    boolean isDeliveryAvailable();

    void setCartProducts(List<CartProduct> products);

    boolean isCartEmpty();

    List<CartProduct> getCartProducts();

    District getSelectedDistrict();

    boolean isGuest();

    /**
     * Code comes first here, before the owner, unlike most methods in this interface.
     */
    void applyPromoCode(String code, LifecycleOwner owner, ResultCallback<PromoCode> callback);

    void updateUser(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void selectDistrict(District district);

    /**
     * Void payload means onSuccess can only receive null; only the success-or-error split matters.
     */
    void sendVerificationCode(LifecycleOwner owner, String phone, ResultCallback<Void> callback);

    void registerUser(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void loadAddresses(LifecycleOwner lifecycleOwner, ResultCallback<List<Address>> callback);

    /**
     * Product id is an int here but a String in loadRelatedProducts.
     */
    void loadProductById(LifecycleOwner owner, int productId, ResultCallback<Product> callback);

    void updateAddress(Address address, LifecycleOwner owner, ResultCallback<Void> callback);

    void clearCart();

    /**
     * Responds with the address list rather than the single selected address.
     */
    void selectAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadSuggestions(String query, LifecycleOwner owner, ResultCallback<List<ProductSuggestion>> callback);

    void setLoading(boolean loading);

    void updateCartItem(LifecycleOwner owner, CartItemProduct cartItemProduct, ResultCallback<List<CartProduct>> callback);

    void loadSavedAddresses(LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadOrder(int orderId, LifecycleOwner owner, ResultCallback<Order> callback);

    void resetCart();

    void loadCurrentUser(LifecycleOwner owner, ResultCallback<User> callback);

    void addProductToCart(LifecycleOwner owner, Product product, ResultCallback<Void> callback);

    void observeCartState(LifecycleOwner lifecycleOwner);

    void logout();

    void loadPopup(LifecycleOwner owner, ResultCallback<Popup> callback);

    /**
     * Category id is passed as a String.
     */
    void loadProductsByCategory(LifecycleOwner owner, String categoryId, ResultCallback<List<Product>> callback);

    void clearSession(LifecycleOwner owner, ResultCallback<Void> callback);

    void submitCheckout(LifecycleOwner owner, Checkout checkout, ResultCallback<Void> callback);

    void updateProfile(LifecycleOwner owner, User user, ResultCallback<User> callback);

    void searchProducts(LifecycleOwner owner, String query, ResultCallback<List<Product>> callback);

    /**
     * Coordinates travel as strings, not numbers, together with the promo code.
     */
    void calculateOrderSummary(LifecycleOwner owner, String lat, String lng, String promoCode, ResultCallback<OrderSummaryCalculation> callback);

    void loadHome(LifecycleOwner owner, ResultCallback<Home> callback);

    /**
     * Like selectAddress, responds with the resulting address list.
     */
    void deleteAddress(Address address, LifecycleOwner owner, ResultCallback<List<Address>> callback);

    void loadCategories(LifecycleOwner owner, ResultCallback<List<Category>> callback);

    void loadStores(LifecycleOwner owner, ResultCallback<List<Store>> callback);

    void loadRelatedProducts(String productId, LifecycleOwner owner, ResultCallback<List<Product>> callback);

    void updateProfileField(LifecycleOwner owner, String field, String value, ResultCallback<Void> callback);

    /**
     * Unlike submitCheckout, reports a String result on success.
     */
    void placeOrder(LifecycleOwner owner, Checkout checkout, ResultCallback<String> callback);

    /**
     * Observer is attached under the given owner rather than through a ResultCallback.
     */
    void observeWishlistIds(LifecycleOwner lifecycleOwner, Observer<List<Integer>> observer);

    void saveToken(String token);

    void loadProducts(LifecycleOwner owner, ResultCallback<List<Product>> callback);

    void loginUser(String phone, LifecycleOwner owner, ResultCallback<User> callback);

    void loadDistricts(LifecycleOwner owner, ResultCallback<List<District>> callback);

    void loadUserProfile(LifecycleOwner owner, ResultCallback<User> callback);

    void loadWarehouses(LifecycleOwner owner, ResultCallback<List<Warehouse>> callback);

    void loadTimeSlots(LifecycleOwner owner, ResultCallback<List<TimeSection>> callback);

    void loadOrders(LifecycleOwner owner, ResultCallback<List<Order>> callback);

    void refreshCart(LifecycleOwner owner);

    void loadRecentCartProducts(LifecycleOwner owner, ResultCallback<List<CartProduct>> callback);

    void removeCartProduct(LifecycleOwner owner, int productId, ResultCallback<Void> callback);

    /**
     * limit and offset page through cart products; both are plain ints with no declared bounds.
     */
    void loadCartProducts(LifecycleOwner owner, int limit, int offset, ResultCallback<List<CartProduct>> callback);

    /**
     * Streams cart item changes to the observer under the owner's lifecycle.
     */
    void observeCartItems(LifecycleOwner lifecycleOwner, Observer<List<CartItemProduct>> observer);

}
