/*
 * Drives the final checkout step. Each resume reads the chosen address or store, date and options
 * from the arguments, requests a price calculation, and then refills the cart list and amounts.
 * The order button calls placeOrder, which sends either a Checkout or the CheckoutGuest from the
 * contact step. Depending on the payment method, it submits directly or fetches a payment URL and
 * opens OnlinePaymentActivity for a result. isProcessing blocks double taps, isOrderPlaced turns
 * the button and back navigation into a return to the main screen, and the stored prices feed
 * analytics orders.
 */
package com.cyrevan.lapomme.ui.view.checkout.order_summary;

import static app.strings.StringDecoder.decodeString;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Checkout;
import com.cyrevan.lapomme.data.model.CheckoutGuest;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.model.OrderSummaryCalculation;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.cart.item.CartProductViewModel;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;
import com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout Order Summary ViewModel
 */
public class OrderSummaryViewModel extends BaseViewModel<OrderSummaryView> implements ResourceIdCallback {

    /**
     * onActivityResult compares against this code to recognise the result of the online payment
     * screen.
     */
    private int REQUEST_ONLINE_PAYMENT = 101;

    //Observables and related attributes

    public ObservableBoolean isProcessing = new ObservableBoolean(false);
    /**
     * This is set by onOrderSuccess and never cleared in this class, so once it is set both the
     * button and back navigation lead to the main screen.
     */
    public ObservableBoolean isOrderPlaced = new ObservableBoolean(false);
    public ObservableBoolean isAddressSelected = new ObservableBoolean(false);

    public ObservableField<String> subtotalText = new ObservableField<>(decodeString(408));
    public ObservableField<String> totalText = new ObservableField<>(decodeString(409));
    public ObservableField<String> vatText = new ObservableField<>(decodeString(410));
    public ObservableField<String> shippingText = new ObservableField<>(decodeString(411));
    public ObservableField<String> discountText = new ObservableField<>(decodeString(412));

    public AddressItemViewModel addressSelection = new AddressItemViewModel();
    public BindingRecyclerAdapter<CartProductViewModel> cartAdapter;
    private ArrayList<CartProductViewModel> cartItems = new ArrayList<>();

    /**
     * These are 0 until the first calculation arrives. buildOrder reads them, so an order built
     * before showCalculation reports 0 for both.
     */
    private float subtotal;
    private float total = 0f;

    public ObservableBoolean isWarehouseSelected = new ObservableBoolean(false);
    public ObservableField<String> deliveryDateText = new ObservableField<>(decodeString(413));
    public StoreItemViewModel warehouseSelection = new StoreItemViewModel();

    public ObservableBoolean isPickup = new ObservableBoolean(false);
    public ObservableField<String> pickupStoreText = new ObservableField<>(decodeString(414));

    /**
     * onResume sets this from the arguments, and the pickup branch of placeOrder formats it as
     * ISO.
     */
    private Date deliveryDate;

    public OrderSummaryViewModel(Class<?> screenClass) {
        super(screenClass);

        // This view model is passed to the adapter as its ResourceIdCallback, but setResourceId is
        // empty, so item callbacks have no effect.
        cartAdapter = new BindingRecyclerAdapter<>(cartItems, this);
    }

    private void goToMain() {
        navigateTo(MainActivity.class, null);
    }

    /**
     * Builds an Order for analytics and for the payment screen. It uses the products of the
     * current list items, the bound address only when an address rather than a store is selected,
     * two argument values, and the last calculated prices.
     */
    private Order buildOrder() {
        Order order = new Order();

        List<CartProduct> cartProducts = new ArrayList<>();
        for (CartProductViewModel cartProduct : cartItems) {
            cartProducts.add(cartProduct.product.get());
        }

        order.setProducts(cartProducts);

        if (isAddressSelected.get()) {
            order.setAddress(addressSelection.getAddress());
        }

        order.setPaymentMethod(getArguments().getString(decodeString(366)));
        order.setPromoCode(getArguments().getString(decodeString(367)));

        order.setSubtotalPrice(subtotal);
        order.setTotalPrice(total);

        return order;
    }

    /**
     * The pickup branch needs a bound warehouse and the delivery branch needs a bound address,
     * because getId is called on each without a null check.
     */
    private void placeOrder() {

        // If the contact-info step put a CheckoutGuest in the arguments, that object is sent
        // instead of the Checkout built below.
        CheckoutGuest checkoutGuest = (CheckoutGuest) getArguments().getSerializable(decodeString(396));
        int checkoutId = getArguments().getInt(decodeString(375));
        String paymentMethod = getArguments().getString(decodeString(366));
        String shippingMethod = getArguments().getString(decodeString(367));
        String promoCode = getArguments().getString(decodeString(369));

        Checkout checkout;

        if (isPickup.get()) {
            checkout = new Checkout(AppUtils.formatDateIso(deliveryDate),
                    warehouseSelection.getWarehouse().getId(),
                    paymentMethod,
                    shippingMethod,
                    TextUtils.isEmpty(promoCode) ? null : promoCode);
        } else {
            checkout = new Checkout(checkoutId, addressSelection.getAddress().getId(),
                    paymentMethod,
                    shippingMethod,
                    TextUtils.isEmpty(promoCode) ? null : promoCode);
        }

        // A payment method matching neither decoded constant does nothing, and isProcessing stays
        // false.
        if (decodeString(361).equals(paymentMethod)) {

            // While this flag is set, onOrderButtonClicked ignores taps, so the order cannot be submitted
            // twice during the request.
            isProcessing.set(true);
            getRepository().submitCheckout(getLifecycleOwner(), checkoutGuest == null ? checkout :
                    checkoutGuest, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // onOrderSuccess clears isProcessing, so the success path does not clear it
                    // here.
                    onOrderSuccess();
                }

                @Override
                public void onError(ApiError error) {
                    isProcessing.set(false);
                    showToast(error.getMessage());
                }
            });
        } else if (decodeString(362).equals(paymentMethod)) {
            isProcessing.set(true);
            getRepository().requestOnlinePayment(getLifecycleOwner(), checkoutGuest == null ? checkout :
                    checkoutGuest, new ResultCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    // isProcessing is cleared before navigating, so the button works again if the
                    // payment screen returns without a result this screen handles.
                    isProcessing.set(false);
                    Bundle bundle = new Bundle();
                    bundle.putString(decodeString(406), url);
                    // The order sent along uses the prices from the most recent calculation.
                    bundle.putSerializable(decodeString(407), buildOrder());
                    navigateForResult(OnlinePaymentActivity.class, REQUEST_ONLINE_PAYMENT, bundle);
                }

                @Override
                public void onError(ApiError error) {
                    isProcessing.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * Reached either from a direct submission or from a RESULT_OK returned by the payment screen.
     * In both cases it logs an event built from the current order.
     */
    private void onOrderSuccess() {
        isOrderPlaced.set(true);
        isProcessing.set(false);

        logOrderEvent(decodeString(431), buildOrder());
    }

    /**
     * Both paths return false after doing their own navigation: to the main screen once the order
     * is placed, otherwise by finishing this screen.
     */
    @Override
    public boolean onBackPressed() {
        if (isOrderPlaced.get()) {
            goToMain();
            return false;
        }

        finishScreen();
        return false;
    }

    @Override
    public void setResourceId(int id, int itemId) {
    }

    /**
     * This runs on every resume, including the return from the payment screen, so the selection,
     * the calculation and the cart list are reloaded each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        Address address = (Address) getArguments().getSerializable(decodeString(376));
        if (address != null) {
            isAddressSelected.set(true);
            isWarehouseSelected.set(false);
            addressSelection.bind(address);
        }

        // A warehouse clears isAddressSelected, so when both an address and a warehouse are passed
        // the warehouse wins.
        Warehouse warehouse = (Warehouse) getArguments().getSerializable(decodeString(373));
        if (warehouse != null) {

            isWarehouseSelected.set(true);
            isAddressSelected.set(false);

            warehouseSelection.bindWarehouse(warehouse);

            warehouseSelection.visible.set(false);

        }

        deliveryDate = (Date) getArguments().getSerializable(decodeString(372));
        if (deliveryDate != null) {
            deliveryDateText.set(AppUtils.formatDateLong(deliveryDate));
        }
        // A missing flag defaults to false, which is the delivery case.
        isPickup.set(getArguments().getBoolean(decodeString(371), false));
        pickupStoreText.set(getArguments().getString(decodeString(419)));

        // The objects just read are passed on, so either id in the calculation request may be
        // null.
        loadSummary(address, warehouse);
    }

    public void onOrderButtonClicked() {
        if (isProcessing.get()) {
            return;
        }

        if (isOrderPlaced.get()) {
            goToMain();
        } else {
            placeOrder();
        }
    }

    /**
     * Each id is sent as a string, or as null when that selection was not passed.
     */
    private void loadSummary(Address address, Warehouse warehouse) {

        String addressId = null;

        if (address != null)
            addressId = String.valueOf(address.getId());

        String warehouseId = null;

        if (warehouse != null)
            warehouseId = String.valueOf(warehouse.getId());

        String promoCode = getArguments().getString(decodeString(367), null);

        getRepository().calculateOrderSummary(getLifecycleOwner(), warehouseId, addressId, promoCode,
                new ResultCallback<OrderSummaryCalculation>() {
            @Override
            public void onSuccess(OrderSummaryCalculation summaryCalculation) {

                // The cart comes from the repository, not from the calculation. If it is null, the
                // list, prices and texts keep their previous values and no event is logged.
                List<CartProduct> cartProductList = getRepository().getCartProducts();
                if (cartProductList == null) {
                    return;
                }
                // The list is cleared and refilled in place before the adapter is notified.
                cartItems.clear();

                for (CartProduct cartProduct : cartProductList) {
                    cartItems.add(new CartProductViewModel(cartProduct));
                }
                cartAdapter.notifyDataSetChanged();

                showCalculation(summaryCalculation);
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Shipping, subtotal and total are always formatted with egp_ph. VAT is formatted only when it
     * is above 0; for example, 0 or a negative value shows a decoded constant instead. Discount
     * shows a decoded constant only when it is exactly 0f, so a negative discount is still
     * formatted.
     */
    private void showCalculation(OrderSummaryCalculation summaryCalculation) {
        subtotal = summaryCalculation.getSubtotalPrice();
        total = summaryCalculation.getTotalPrice();
        shippingText.set(AppUtils.formatAmount(R.string.egp_ph, summaryCalculation.getShippingRate()));
        vatText.set(summaryCalculation.getVat() > 0
                ? AppUtils.formatAmount(R.string.egp_ph, summaryCalculation.getVat()) : decodeString(421));
        discountText.set(summaryCalculation.getDiscount() == 0f ? decodeString(422) :
                AppUtils.formatAmount(R.string.egp_ph, summaryCalculation.getDiscount()));
        subtotalText.set(AppUtils.formatAmount(R.string.egp_ph, subtotal));
        totalText.set(AppUtils.formatAmount(R.string.egp_ph, total));

        // An event is logged each time a calculation succeeds, which means on every resume where
        // it succeeds.
        logOrderEvent(decodeString(423), buildOrder());
    }

    /**
     * The product count and the list's toString are added only when the order has a product list.
     * The subtotal, payment method, total and promo-code field are always added, even when null.
     */
    private void logOrderEvent(String eventName, Order order) {
        Map<String, Object> eventValues = new HashMap<>();

        if (order.getProducts() != null) {
            eventValues.put(decodeString(432), order.getProducts().size());
            eventValues.put(decodeString(433), order.getProducts().toString());
        }

        eventValues.put(decodeString(434), order.getSubtotalPrice());
        eventValues.put(decodeString(435), order.getPaymentMethod());
        eventValues.put(decodeString(436), order.getTotalPrice());
        eventValues.put(decodeString(437), order.getPromoCode());

        logEvent(eventName, eventValues);
    }

    /**
     * RESULT_OK completes the order in the same way as a direct submission. For code -2, a banner
     * shows the passed message, or the card-payment error if the message is missing; with null
     * data nothing is shown. Any other code leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {

        if (requestCode == REQUEST_ONLINE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                onOrderSuccess();
            } else if (resultCode == -2) {
                if (data != null) {
                    String error_message = data.getString(decodeString(405), getString(R.string.error_card_payment));
                    showInfoBanner(getString(R.string.error_title), error_message);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
