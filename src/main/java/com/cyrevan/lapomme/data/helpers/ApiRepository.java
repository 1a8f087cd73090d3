/*
 * Wraps the Retrofit ApiInterface so screens can call each server endpoint with a ResultCallback
 * instead of handling RxJava themselves. A single shared instance, created eagerly, builds the
 * interface once. Each public method resolves its endpoint path and parameter keys through
 * StringDecoder, builds the request, and hands the resulting Single or Completable to execute or
 * executeCompletable. Those two helpers run the request on the io scheduler and deliver the
 * outcome on the Android main thread through RxObservers adapters. A few methods unwrap a response
 * type, such as DataObjectHelper or Collection, into the list the caller asked for.
 */
package com.cyrevan.lapomme.data.helpers;

import app.strings.StringDecoder;

import com.cyrevan.lapomme.callback.ResultCallback;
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
import com.cyrevan.lapomme.data.model.Store;
import com.cyrevan.lapomme.data.model.TimeSection;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiClient;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.data.remote.ApiInterface;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRepository {

    /**
     * Created during class initialisation, so the Retrofit setup in the constructor runs the first
     * time ApiRepository is used.
     */
    private static final ApiRepository instance = new ApiRepository();
    /**
     * Created once in the constructor and reused by most methods; the two checkout methods create
     * their own instance instead.
     */
    private ApiInterface apiInterface;

    private ApiRepository() {
        apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
    }

    public static ApiRepository getInstance() {
        return instance;
    }

    public void signUp(User user, final ResultCallback<User> callback) {
        // The path comes from StringDecoder by index, and the given user is passed to the signup
        // call; the User it returns goes to the callback.
        execute(apiInterface.signup(StringDecoder.decodeString(44), user), callback);
    }

    public void getProductDetails(String productId, ResultCallback<Product> callback) {
        execute(apiInterface.getProductDetails(StringDecoder.decodeString(47), productId), callback);
    }

    public void getCategories(ResultCallback<List < Category >> callback) {
        execute(apiInterface.getCategories(StringDecoder.decodeString(46)), callback);
    }

    public void getSearchSuggestions(String searchText, ResultCallback<List<ProductSuggestion>> callback){
        // The search text is appended directly to the decoded path, so the caller's string becomes
        // part of the URL exactly as given.
        execute(apiInterface.getSearchSuggestions(StringDecoder.decodeString(78)+searchText), callback);
    }

    public void loginWithFacebook(String token, ResultCallback<User> callback) {
        String url = StringDecoder.decodeString(92);
        Map<String, String> params = new HashMap<>();
        // The token goes into a string map under a decoded key, and loginWithFacebook receives
        // that map together with the URL.
        params.put(StringDecoder.decodeString(93),token);
        execute(apiInterface.loginWithFacebook(url, params), callback);
    }

    public void resetPassword(String email, final ResultCallback<Void> callback) {
        String url = StringDecoder.decodeString(56);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(57), email);
        // Uses the Completable path, so a success carries no value and the callback is typed Void.
        executeCompletable(apiInterface.resetPassword(url, params), callback);
    }

    public void getFavorites(ResultCallback<List<Product>> callback) {
        execute(apiInterface.getFavorites(StringDecoder.decodeString(50)), callback);
    }

    public void getHome(ResultCallback<Home> callback) {
        execute(apiInterface.getHome(StringDecoder.decodeString(74)), callback);
    }

    public void getHomePopup(ResultCallback<Popup> callback) {
        execute(apiInterface.getHomePopup(StringDecoder.decodeString(75)), callback);
    }

    public void getOrdersHistory(ResultCallback<List<Order>> callback) {
        execute(apiInterface.getOrdersHistory(StringDecoder.decodeString(82)), callback);
    }

    public void getStores(ResultCallback<List<Store>> callback) {
        execute(apiInterface.getStores(StringDecoder.decodeString(85)), callback);
    }

    public void getWarehouses(ResultCallback<List<Warehouse>> callback) {
        // The server replies with a DataObjectHelper; this adapter passes getData() on so the
        // caller receives the plain list, and errors pass through unchanged.
        execute(apiInterface.getWarehouses(StringDecoder.decodeString(86)), new ResultCallback<DataObjectHelper<Warehouse>>() {
            @Override
            public void onSuccess(DataObjectHelper<Warehouse> result) {
                callback.onSuccess(result.getData());
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    public void getGuestUser(ResultCallback<User> callback) {
        execute(apiInterface.guestUser(StringDecoder.decodeString(81)), callback);
    }

    public void getUserProfile(ResultCallback<User> callback) {
        execute(apiInterface.userProfile(StringDecoder.decodeString(67)), callback);
    }

    /**
     * Shared pipeline for requests that return a value: subscribeOn moves the network call to the
     * io scheduler, observeOn moves delivery to the main thread, and RxObservers turns the
     * callback into the subscriber.
     */
    private <T> void execute(Single<T> single, ResultCallback<T> callback) {
        single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.toSingleObserver(callback));
    }

    public void getCollectionProducts(String collectionId, ResultCallback<List<Product>> callback) {
        // The endpoint returns a Collection, and only its products list is passed on to the
        // caller.
        execute(apiInterface.getCollectionProducts(StringDecoder.decodeString(49), collectionId), new ResultCallback<Collection>() {
            @Override
            public void onSuccess(Collection result) {
                callback.onSuccess(result.getProducts());
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    public void deleteFromFavorites(int productId, ResultCallback<Void> callback) {
        executeCompletable(apiInterface.deleteFromFavorites(StringDecoder.decodeString(54), productId), callback);
    }

    public void searchProducts(String query,final ResultCallback<List<Product>> callback) {
        execute(apiInterface.getSearchProducts(StringDecoder.decodeString(76), query), callback);
    }

    public void getConfiguration(ResultCallback<Configuration> callback){
        execute(apiInterface.getConfiguration(StringDecoder.decodeString(87)), callback);
    }

    public void validatePromoCode(String code, final ResultCallback<PromoCode> callback) {
        String url = StringDecoder.decodeString(79);
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decodeString(80), code);
        execute(apiInterface.validatePromoCode(url, map), callback);
    }

    /**
     * Same threading as execute, but for requests that produce no value; success reaches the
     * callback as Void.
     */
    private void executeCompletable(Completable completable, ResultCallback<Void> callback) {
        completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.toCompletableObserver(callback));
    }

    public void getCart(ResultCallback<List<CartItemProduct>> callback){
        execute(apiInterface.getCart(StringDecoder.decodeString(58)), callback);
    }

    public void getCartProducts(ResultCallback<List<CartProduct>> callback){
        execute(apiInterface.getCartProducts(StringDecoder.decodeString(59)), callback);
    }

    public void getDeliverTimeSections(ResultCallback<List<TimeSection>> callback) {
        execute(apiInterface.getDeliverTimeSections(StringDecoder.decodeString(94)), callback);
    }

    public void getDistricts(ResultCallback<List<District>> callback) {
        execute(apiInterface.getDistricts(StringDecoder.decodeString(73)), callback);
    }

    public void onlineCheckout(Checkout checkout, ResultCallback<String> callback){
        String url = StringDecoder.decodeString(63);

        // A new ApiInterface is created here instead of using the field, and the request chosen
        // depends on the runtime class of checkout.
        ApiInterface retrofitInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        // A CheckoutGuest goes to the guest endpoint and any other Checkout to the regular one;
        // both use the same decoded URL and return a String.
        Single<String> checkoutService = checkout instanceof CheckoutGuest ? retrofitInterface.onlineGuestCheckout(url, (CheckoutGuest) checkout)
                : retrofitInterface.onlineCheckout(url, checkout);

        execute(checkoutService, callback);
    }

    public void updateProfile(User user, final ResultCallback<User> callback){
        String url = StringDecoder.decodeString(68);
        execute(apiInterface.updateProfile(url, user), callback);
    }

    public void login(User user, final ResultCallback<User> callback) {
        String url = StringDecoder.decodeString(43);
        execute(apiInterface.login(url, user), callback);
    }

    public void getProducts(String categoryId, ResultCallback<List<Product>> callback){
        execute(apiInterface.getProducts(StringDecoder.decodeString(48), categoryId), callback);
    }

    public void addToFavorites(Product product, final ResultCallback<Void> callback) {
        String url = StringDecoder.decodeString(51);
        HashMap<String, String> params = new HashMap<>();
        // The product id is sent as text and the title alongside it, each under its own decoded
        // key.
        params.put(StringDecoder.decodeString(52),String.valueOf(product.getId()));
        params.put(StringDecoder.decodeString(53),product.getTitle());

        executeCompletable(apiInterface.addToFavorites(url, params), callback);
    }

    public void updateAddress(Address address, ResultCallback<List<Address>> callback){
        // The address id is appended to the decoded path, so id 7 adds 7 to its end, and the
        // address itself goes with the request.
        execute(apiInterface.updateAddress(StringDecoder.decodeString(71)+address.getId(), address), callback);
    }

    public void getOrderDetails(int orderId, ResultCallback<Order> callback){
        // The order id is appended to the path, so order 15 requests the decoded path followed by
        // 15.
        execute(apiInterface.orderDetails(StringDecoder.decodeString(84)+orderId), callback);
    }

    public void changePassword(ChangePassword changePassword, ResultCallback<Void> callback) {
        executeCompletable(apiInterface.changePassword(StringDecoder.decodeString(55), changePassword),callback);
    }

    public void addProductsToCart(List<CartItemProduct> product, final ResultCallback<List<CartProduct>> callback) {
        String url = StringDecoder.decodeString(60);
        execute(apiInterface.addProductsToCart(url, product), callback);
    }

    public void checkout(Checkout checkoutObject, ResultCallback<Void> callback){

        String url = StringDecoder.decodeString(62);

        ApiInterface retrofitInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        // Makes the same guest-or-regular choice as onlineCheckout, but this request completes
        // without a value.
        Completable checkoutService = checkoutObject instanceof CheckoutGuest ? retrofitInterface.guestCheckout(url, (CheckoutGuest) checkoutObject)
                : retrofitInterface.checkout(url, checkoutObject);

        executeCompletable(checkoutService, callback);
    }

    public void sendDeviceToken(String userId, String deviceToken, final ResultCallback<Void> callback) {
        String url = StringDecoder.decodeString(64);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(65), userId);
        params.put(StringDecoder.decodeString(66), deviceToken);
        executeCompletable(apiInterface.sendDeviceToken(url, params), callback);
    }

    public void addAddress(Address address, ResultCallback<List<Address>> callback){
        execute(apiInterface.addAddress(StringDecoder.decodeString(69), address), callback);
    }

    public void getAddressList(ResultCallback<List<Address>> callback){
        execute(apiInterface.getAddressList(StringDecoder.decodeString(70)), callback);
    }

    public void deleteAddress(int addressId, ResultCallback<Void> callback){
        // The address id is appended to the path, and success carries no value.
        executeCompletable(apiInterface.deleteAddress(StringDecoder.decodeString(72)+addressId), callback);
    }

    public void getCartCalculation(String couponCode, String userAddress, String city, ResultCallback<OrderSummaryCalculation> callback){
        String url = StringDecoder.decodeString(88);
        // All three values go into one map; a null couponCode, city or userAddress is stored as a
        // null value, since HashMap accepts nulls.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(89), couponCode);
        params.put(StringDecoder.decodeString(90), city);
        params.put(StringDecoder.decodeString(91), userAddress);
        execute(apiInterface.getCartCalculation(url, params), callback);
    }
}
