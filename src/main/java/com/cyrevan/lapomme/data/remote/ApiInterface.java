/*
 * Declares the remote endpoints as Retrofit methods. Each takes its address through @Url instead
 * of a fixed path, so callers build every address, and relative ones resolve against the base URL
 * from ApiClient.getRetrofit. Calls that return data give a Single of the model parsed by the Gson
 * converter. Calls whose response body is not read give a Completable. HTTP error statuses reach
 * subscribers as HttpException, which ApiError converts.
 */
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    
    @GET
    Single<Configuration> getConfiguration(@Url String url);

    @GET
    Single<List<TimeSection>> getDeliverTimeSections(@Url String url);
    
    @GET
    Single<List<District>> getDistricts(@Url String url);

    @GET
    Single<Home> getHome(@Url String url);
    
    @GET
    Single<List<Category>> getCategories(@Url String url);

    @GET
    Single<List<CartItemProduct>> getCart(@Url String url);

    /**
     * Despite the get prefix this is a POST. The map goes out as a JSON object body, and the
     * server answers with the computed order summary.
     */
    @POST
    Single<OrderSummaryCalculation> getCartCalculation(@Url String url, @Body Map<String, String> cart);

    @GET
    Single<List<Order>> getOrdersHistory(@Url String url);

    @GET
    Single<Order> orderDetails(@Url String url);
    
    @GET
    Single<List<Product>> getFavorites(@Url String url);

    @POST
    Completable addToFavorites(@Url String url, @Body HashMap<String, String> data);

    /**
     * The product id is sent as the product_id query parameter, not in a body. A null Integer is
     * left out of the query.
     */
    @DELETE
    Completable deleteFromFavorites(@Url String url, @Query("product_id") Integer productId);

    @POST
    Completable sendDeviceToken(@Url String url, @Body Map<String, String> deviceToken);

    @GET
    Single<Product> getProductDetails(@Url String url, @Query("id") String productId);

    @GET
    Single<List<Store>> getStores(@Url String url);

    @GET
    Single<Collection> getCollectionProducts(@Url String url, @Query("id") String collectionId);

    @GET
    Single<List<Product>> getProducts(@Url String url, @Query("id") String categoryId);

    /**
     * The warehouses arrive wrapped in a DataObjectHelper, not as a bare JSON array.
     */
    @GET
    Single<DataObjectHelper<Warehouse>> getWarehouses(@Url String url);
    
    /**
     * Plain checkout only has to succeed. The online variants below instead read a String from the
     * response body through the same Gson converter.
     */
    @POST
    Completable checkout(@Url String url, @Body Checkout checkout);

    @POST
    Single<String> onlineCheckout(@Url String url, @Body Checkout checkout);

    /**
     * The guest variants send a CheckoutGuest body where the others send a Checkout.
     */
    @POST
    Single<String> onlineGuestCheckout(@Url String url, @Body CheckoutGuest user);
    
    @POST
    Completable guestCheckout(@Url String url, @Body CheckoutGuest user);

    /**
     * The request body is the list of cart items, and the server answers with its own list of cart
     * products.
     */
    @POST
    Single<List<CartProduct>> addProductsToCart(@Url String url, @Body List<CartItemProduct> products);

    @GET
    Single<List<CartProduct>> getCartProducts(@Url String url);

    @POST
    Single<PromoCode> validatePromoCode(@Url String url, @Body Map<String, String> body);

    @GET
    Single<Popup> getHomePopup(@Url String url);

    @GET
    Single<List<ProductSuggestion>> getSearchSuggestions(@Url String url);

    @GET
    Single<List<Product>> getSearchProducts(@Url String url, @Query("name") String query);

    @POST
    Single<User> loginWithFacebook(@Url String url, @Body Map<String, String> map);
    
    @POST
    Single<User> login(@Url String url, @Body User user);
    
    /**
     * Logout is a GET with no body, and success is the only thing the caller learns.
     */
    @GET
    Completable logout(@Url String url);
    
    @POST
    Completable resetPassword(@Url String url, @Body HashMap<String, String> data);

    @POST
    Completable changePassword(@Url String url, @Body ChangePassword changePassword);
    
    @POST
    Single<User> signup(@Url String url, @Body User user);

    @GET
    Single<User> userProfile(@Url String url);

    @GET
    Single<User> guestUser(@Url String url);

    @PUT
    Single<User> updateProfile(@Url String url, @Body User user);

    @GET
    Single<List<Address>> getAddressList(@Url String url);

    /**
     * Adding or updating an address answers with a list of addresses, not just the single saved
     * one.
     */
    @POST
    Single<List<Address>> addAddress(@Url String url, @Body Address address);

    @PUT
    Single<List<Address>> updateAddress(@Url String url, @Body Address address);
    
    /**
     * No body or query is sent, so the address to delete must be identified inside the URL itself.
     */
    @DELETE
    Completable deleteAddress(@Url String url);

    /**
     * Fees are looked up for one saved address, passed as the address_id query parameter.
     */
    @GET
    Single<ShippingRule> getDeliveryFees(@Url String url, @Query("address_id") String addressId);
}
