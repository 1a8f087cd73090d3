package com.cyrevan.lapomme.data.remote;

import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.model.ChangePassword;
import com.cyrevan.lapomme.data.model.Checkout;
import com.cyrevan.lapomme.data.model.CheckoutGuest;
import com.cyrevan.lapomme.data.model.Collection;
import com.cyrevan.lapomme.data.model.Configuration;
import com.cyrevan.lapomme.data.model.DataObjectHelper;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.Home;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.model.OrderSummaryCalculation;
import com.cyrevan.lapomme.data.model.Popup;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.model.ProductSuggestion;
import com.cyrevan.lapomme.data.model.PromoCode;
import com.cyrevan.lapomme.data.model.ShippingRule;
import com.cyrevan.lapomme.data.model.Store;
import com.cyrevan.lapomme.data.model.TimeSection;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;

import e.b.r;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.x.e_2;
import retrofit2.x.l;
import retrofit2.x.m;
import retrofit2.x.q;
import retrofit2.x.u;

/**
 * Every method takes its endpoint as a url string from the caller, and none fixes a path on the
 * method, so callers build the full URL.
 */
public interface ApiInterface {
    
    @e_2
    r<Configuration> getConfiguration(@u String url);

    @e_2
    r<List<TimeSection>> getDeliverTimeSections(@u String url);
    
    @e_2
    r<List<District>> getDistricts(@u String url);

    @e_2
    r<Home> getHome(@u String url);
    
    @e_2
    r<List<Category>> getCategories(@u String url);

    @e_2
    r<List<CartItemProduct>> getCart(@u String url);

    /**
     * The cart is sent as string key and value pairs, not as the CartItemProduct list that
     * addProductsToCart takes.
     */
    @l
    r<OrderSummaryCalculation> getCartCalculation(@u String url, @retrofit2.x.a Map<String, String> cart);

    @e_2
    r<List<Order>> getOrdersHistory(@u String url);

    @e_2
    r<Order> orderDetails(@u String url);
    
    @e_2
    r<List<Product>> getFavorites(@u String url);

    @l
    e.b.b addToFavorites(@u String url, @retrofit2.x.a HashMap<String, String> data);

    /**
     * The product id is an Integer here, while the other id parameters in this interface are
     * Strings.
     */
    @retrofit2.x.b
    e.b.b deleteFromFavorites(@u String url, @q("product_id") Integer productId);

    @l
    e.b.b sendDeviceToken(@u String url, @retrofit2.x.a Map<String, String> deviceToken);

    @e_2
    r<Product> getProductDetails(@u String url, @q("id") String productId);

    @e_2
    r<List<Store>> getStores(@u String url);

    @e_2
    r<Collection> getCollectionProducts(@u String url, @q("id") String collectionId);

    @e_2
    r<List<Product>> getProducts(@u String url, @q("id") String categoryId);

    /**
     * Warehouses come wrapped in DataObjectHelper, unlike the other list endpoints, which return a
     * bare List.
     */
    @e_2
    r<DataObjectHelper<Warehouse>> getWarehouses(@u String url);
    
    @l
    e.b.b checkout(@u String url, @retrofit2.x.a Checkout checkout);

    /**
     * Same body as checkout, but this call yields a String result.
     */
    @l
    r<String> onlineCheckout(@u String url, @retrofit2.x.a Checkout checkout);

    /**
     * Same body as guestCheckout, but this call yields a String result.
     */
    @l
    r<String> onlineGuestCheckout(@u String url, @retrofit2.x.a CheckoutGuest user);
    
    @l
    e.b.b guestCheckout(@u String url, @retrofit2.x.a CheckoutGuest user);

    @l
    r<List<CartProduct>> addProductsToCart(@u String url, @retrofit2.x.a List<CartItemProduct> products);

    @e_2
    r<List<CartProduct>> getCartProducts(@u String url);

    @l
    r<PromoCode> validatePromoCode(@u String url, @retrofit2.x.a Map<String, String> body);

    @e_2
    r<Popup> getHomePopup(@u String url);

    @e_2
    r<List<ProductSuggestion>> getSearchSuggestions(@u String url);

    @e_2
    r<List<Product>> getSearchProducts(@u String url, @q("name") String query);

    @l
    r<User> loginWithFacebook(@u String url, @retrofit2.x.a Map<String, String> map);
    
    @l
    r<User> login(@u String url, @retrofit2.x.a User user);
    
    @e_2
    e.b.b logout(@u String url);
    
    @l
    e.b.b resetPassword(@u String url, @retrofit2.x.a HashMap<String, String> data);

    @l
    e.b.b changePassword(@u String url, @retrofit2.x.a ChangePassword changePassword);
    
    @l
    r<User> signup(@u String url, @retrofit2.x.a User user);

    @e_2
    r<User> userProfile(@u String url);

    @e_2
    r<User> guestUser(@u String url);

    @m
    r<User> updateProfile(@u String url, @retrofit2.x.a User user);

    @e_2
    r<List<Address>> getAddressList(@u String url);

    /**
     * Both add and update return the whole address list, so callers can replace their copy from
     * the response.
     */
    @l
    r<List<Address>> addAddress(@u String url, @retrofit2.x.a Address address);

    @m
    r<List<Address>> updateAddress(@u String url, @retrofit2.x.a Address address);
    
    /**
     * There is no id or body parameter, so the address to delete can only be identified through
     * url.
     */
    @retrofit2.x.b
    e.b.b deleteAddress(@u String url);

    /**
     * The address id goes in as a String query value, while favorites use an Integer id.
     */
    @e_2
    r<ShippingRule> getDeliveryFees(@u String url, @q("address_id") String addressId);
}
