/*
 * Drives the basket screen. It loads the cart from the repository into BasketItemViewModel rows,
 * shown by an adapter built on the same list. It keeps the subtotal and total text, handles row
 * clicks for increment, decrement and remove, validates promo codes, and passes the cart,
 * subtotal, promo and note on to checkout. Quantity clicks are debounced through a Handler into a
 * QuantityUpdateTask. Its QuantityUpdateCallback writes back into items, adapter, loadingState and
 * the promo fields. An observer set in onResume turns checkoutEnabled off while loadingState
 * reports busy, and onCheckout does nothing during that time.
 */
package com.cyrevan.lapomme.ui.view.basket;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.PromoCode;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.state.LoadingCounterLiveData;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BasketViewModel extends BaseViewModel<BasketView> implements ResourceIdCallback {
    public ObservableField<String> discountText = new ObservableField<>(StringDecoder.decodeString(332));
    public ObservableField<String> promoCode = new ObservableField<>(StringDecoder.decodeString(333));
    /**
     * Its text also serves as the promo mode. onPromoClick compares it with the apply string to
     * choose between opening the field and validating the code.
     */
    public ObservableField<String> promoButtonLabel = new ObservableField<>(getString(R.string.apply));
    public ObservableField<Boolean> promoEditable = new ObservableField<>(false);
    public ObservableField<Boolean> promoValid = new ObservableField<>(false);
    public ObservableBoolean checkoutEnabled = new ObservableBoolean(true);
    LoadingCounterLiveData loadingState = new LoadingCounterLiveData();
    public ObservableBoolean couponVisible = new ObservableBoolean(false);
    public ObservableField<String> totalText = new ObservableField<>(StringDecoder.decodeString(334));
    /**
     * Set only by a successful validation that returned a promo, and cleared by resetPromo.
     * onCheckout passes it on as is, even when null.
     */
    private PromoCode appliedPromo = null;
    private String appliedPromoCode = null;
    /**
     * Runs only for non-empty submitted text. It validates the bound promoCode value, not the text
     * argument.
     */
    public StringCallback promoSubmitListener = text -> {
        if (!TextUtils.isEmpty(text)) {
            getBinding().setPromoKeyboardHidden(true);
            promoButtonLabel.set(getString(R.string.remove));
            applyPromo(promoCode.get());
        }
    };
    public ObservableField<String> orderNote = new ObservableField<>(StringDecoder.decodeString(335));
    /**
     * The same list is handed to the adapter and read by QuantityUpdateCallback. Every structural
     * change here is followed by notifyDataSetChanged.
     */
    ArrayList<BasketItemViewModel> items = new ArrayList<>();
    /**
     * The product ids from the last cart load. The cart observer uses them to notice products it
     * does not know and reload.
     */
    private List<Integer> productIds = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view model. It carries the one pending debounced quantity update.
     */
    private Handler handler = new Handler();
    /**
     * Flips coupon visibility and then re-registers itself as the toolbar action, with a label
     * that matches the new state. Inside the lambda, this is the view model, so the field already
     * holds the lambda when it runs.
     */
    private Action promoToggle = () -> {
        couponVisible.set(!couponVisible.get());
        if (couponVisible.get()) {
            showActionMessage(getString(R.string.remove), this.promoToggle);
        } else {
            showActionMessage(getString(R.string.addPromoCode), this.promoToggle);
        }
        syncItemSelection();
    };
    public BindingRecyclerAdapter<BasketItemViewModel> adapter;
    /**
     * The sum of the row subtotals before any discount. It is sent to checkout and used as the
     * base for percentage discounts.
     */
    private float subtotal = 0;
    public TextWatcher promoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing a code that was already validated marks it invalid again and keeps the field
            // editable, so the next button press validates the new text.
            if (promoValid.get()) {
                promoButtonLabel.set(getString(R.string.remove));
                promoEditable.set(true);
                promoValid.set(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                promoButtonLabel.set(getString(R.string.remove));
            }
        }
    };

    public BasketViewModel(Class screenClass) {
        super(screenClass);
        // The adapter gets this view model as its ResourceIdCallback, so row button clicks arrive
        // in setResourceId with the row position.
        adapter = new BindingRecyclerAdapter<>(items, this);
    }

    /**
     * Adds up the rows' stored subtotals without recomputing them. For example, rows of 2.5 and
     * 12.0 give 14.5, which fills the total text and is passed to setProgress.
     */
    final void recalculateTotals() {
        subtotal = 0;
        for (BasketItemViewModel vm : items) {
            // Use subtotal which is already quantity * price
            subtotal += vm.subtotal;
        }
        totalText.set(AppUtils.formatAmount(R.string.str_price, subtotal));
        setProgress(subtotal);
    }

    /**
     * Shows loading and then observes the repository cart. Success rebuilds the rows through
     * onCartLoaded, and failure hides loading and shows the error message.
     */
    private void loadCart() {
        showLoading();
        getRepository().observeCart(getLifecycleOwner(), new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> cartList) {
                onCartLoaded(cartList);
            }

            @Override
            public void onError(ApiError err) {
                BasketViewModel.this.hideLoadingState();
                showToast(err.getMessage());
            }
        });
    }

    /**
     * Logs the row count and the subtotal. The text of the product list is added only when there
     * is at least one row.
     */
    private void trackCartEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decodeString(349), items.size());
        map.put(StringDecoder.decodeString(350), subtotal);
        List<CartProduct> cartProductList = new ArrayList<>();
        for (BasketItemViewModel vm : items) {
            cartProductList.add(vm.product.get());
        }
        if (cartProductList.size() > 0) {
            map.put(StringDecoder.decodeString(351), cartProductList.toString());
        }
        logEvent(StringDecoder.decodeString(352), map);
    }

    @Override
    public boolean onBackPressed() {
        // Logged before the base class handles back navigation, so the event reflects the rows as
        // they are when the user leaves.
        trackCartEvent();
        return super.onBackPressed();
    }

    private void syncItemSelection() {
        for (BasketItemViewModel vm : items) {
            // Every row's selected flag follows the coupon visibility.
            vm.selected.set(couponVisible.get());
        }
    }

    private void applyPromo(String code) {
        requestPromo(code, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps checkoutEnabled as the inverse of the busy flag. Checkout is therefore blocked
        // while a counted request is pending.
        loadingState.getLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean busy) {
                checkoutEnabled.set(!busy);
            }
        });
        // The cart is reloaded on every resume, which replaces all rows.
        loadCart();
    }

    /**
     * Returns the promo button to apply, clears the discount and code fields, and drops the
     * applied promo. A later checkout then sends no promo.
     */
    void resetPromo() {
        promoButtonLabel.set(getString(R.string.apply));
        discountText.set(StringDecoder.decodeString(340));
        promoCode.set(StringDecoder.decodeString(341));
        appliedPromo = null;
        appliedPromoCode = null;
    }

    public void onPromoClick() {
        // With the label at apply, the tap only opens the field and keyboard. Typing switches the
        // label to remove through promoWatcher, so a later tap validates the code.
        if (Objects.equals(promoButtonLabel.get(), getString(R.string.apply))) {
            promoEditable.set(true);
            getBinding().setPromoKeyboardHidden(false);
        } else {
            if (!TextUtils.isEmpty(promoCode.get())) {
                applyPromo(promoCode.get());
                getBinding().setPromoKeyboardHidden(true);
            }
        }
    }

    public void goToMain() {
        navigateTo(MainActivity.class, null);
    }

    public void onCheckout() {
        // Ignored while loadingState is busy, so a pending quantity update or removal cannot be
        // skipped on the way to checkout.
        if (!checkoutEnabled.get()) {
            return;
        }
        List<CartProduct> cartProductList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            cartProductList.add(items.get(i).product.get());
        }
        // The products from the rows are saved before navigating. Their cart quantities are the
        // ones QuantityUpdateTask wrote into them.
        getRepository().saveCart(cartProductList);
        Bundle data = new Bundle();
        data.putFloat(StringDecoder.decodeString(336), subtotal);
        data.putString(StringDecoder.decodeString(337), appliedPromoCode);
        data.putSerializable(StringDecoder.decodeString(338), appliedPromo);
        data.putString(StringDecoder.decodeString(339), orderNote.get());
        navigateTo(CheckOutActivity.class, data);
    }

    @Override
    protected Observer<List<CartItemProduct>> createCartObserver() {
        return new Observer<List<CartItemProduct>>() {
            @Override
            public void onChanged(List<CartItemProduct> cartItemProducts) {
                // A cart with more entries than there are rows cannot be patched in place, so the
                // whole cart is reloaded.
                if (cartItemProducts.size() > items.size()) {
                    loadCart();
                } else {
                    List<Integer> cartIds = new ArrayList<>();
                    for (CartItemProduct cp : cartItemProducts) {
                        cartIds.add(cp.getId());
                    }
                    // Any id missing from the last load's productIds also forces a reload.
                    if (!productIds.containsAll(cartIds)) {
                        loadCart();
                    } else {
                        for (int i = 0; i < cartItemProducts.size(); i++) {
                            // Entries are matched to rows by index, so a row whose id differs from
                            // the entry at the same index is left unchanged. For example, cart
                            // [A×2, B×1] with rows [A×1, B×1] sets row 0 to 2.
                            if (cartItemProducts.get(i).getId() == items.get(i).getProduct().getId()) {
                                if (items.get(i).quantity.get() != cartItemProducts.get(i).getCartQuantity()) {
                                    // Setting the quantity fires the row's own callback, which
                                    // updates its subtotal before recalculateTotals adds the rows
                                    // up.
                                    items.get(i).quantity.set(cartItemProducts.get(i).getCartQuantity());
                                    adapter.notifyDataSetChanged();
                                    recalculateTotals();
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void setResourceId(int position, int resId) {
        // A position that no longer exists, for example after a removal, is ignored.
        if (position >= items.size()) {
            return;
        }
        CartProduct cp = items.get(position).product.get();
        int currentQty = items.get(position).quantity.get();
        switch (resId) {
            case R.id.cartDecrement:
                // A decrement stops at 1. Removing a row goes only through cartRemove.
                if (currentQty != 1) {
                    items.get(position).quantity.set(currentQty - 1);
                    updateQuantityDelayed(cp, position, items.get(position).quantity.get());
                }
                break;
            case R.id.cartIncrement:
                // An increment is refused once the quantity reaches the product's stock. For
                // example, stock 3 with quantity 3 shows the stock error and keeps 3.
                if (currentQty >= Objects.requireNonNull(items.get(position).product.get()).getStockQuantity()) {
                    showToast(getString(R.string.stockerror));
                    break;
                }
                items.get(position).quantity.set(currentQty + 1);
                updateQuantityDelayed(cp, position, items.get(position).quantity.get());
                break;
            case R.id.cartRemove:
                removeItem(Objects.requireNonNull(cp), position);
                break;
        }
    }

    /**
     * Removes the row optimistically and recomputes totals before the request. Each answer
     * releases the acquired count once. On success the promo is silently re-validated against the
     * smaller cart, or the note and promo are cleared once the basket is empty.
     */
    private void removeItem(CartProduct product, int position) {
        // Acquired for every removal, as each answer releases once.
        loadingState.acquire();
        items.remove(position);
        adapter.notifyDataSetChanged();
        setEmptyState(items.size());
        setToolbarElevated(items.size() > 0);
        recalculateTotals();
        getRepository().removeCartItem(getLifecycleOwner(), product.getId(), product.getItemId(), new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> updatedList) {
                loadingState.release();
                if (items.size() > 0 && !TextUtils.isEmpty(promoCode.get())) {
                    requestPromo(promoCode.get(), true);
                } else if (AppUtils.isListEmpty(items)) {
                    orderNote.set(StringDecoder.decodeString(330));
                    resetPromo();
                }
            }

            @Override
            public void onError(ApiError err) {
                loadingState.release();
                showToast(err.getMessage());
                // The row is rebuilt from the product at its old position, so its quantity comes
                // from the product's stored cart quantity.
                items.add(position, new BasketItemViewModel(product));
                adapter.notifyDataSetChanged();
                setEmptyState(items.size());
                recalculateTotals();
                if (items.size() > 0 && !TextUtils.isEmpty(promoCode.get())) {
                    requestPromo(promoCode.get(), true);
                }
            }
        });
    }

    /**
     * Acquires only while checkoutEnabled is true. Taps made while loadingState already reports
     * busy add nothing to the count.
     */
    private void updateQuantityDelayed(CartProduct product, int position, int newQty) {
        if (checkoutEnabled.get()) {
            loadingState.acquire();
        }
        recalculateTotals();
        // Cancels any update not yet sent, so only the last tap in a burst reaches the server. For
        // example, taps at 0, 400 and 900 ms send one update at about 1900 ms with the final
        // quantity.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new QuantityUpdateTask(this, product, newQty, position), 1000);
    }

    /**
     * A visible load shows the loading state, while an invisible one only counts in loadingState,
     * which still blocks checkout. With no rows or an empty code, nothing is requested and the
     * promo is reset.
     */
    void requestPromo(String code, boolean invisibleLoad) {
        if (items.size() > 0 && !TextUtils.isEmpty(code)) {
            if (!invisibleLoad) {
                showLoading(true);
            } else {
                loadingState.acquire();
            }
            getRepository().validatePromo(code, getLifecycleOwner(), new ResultCallback<PromoCode>() {
                @Override
                public void onSuccess(PromoCode promo) {
                    if (!invisibleLoad) {
                        hideLoadingState();
                    } else {
                        loadingState.release();
                    }
                    promoValid.set(true);
                    // A successful answer with a null promo still marks the code valid, but leaves
                    // the discount and applied promo unchanged.
                    if (promo != null) {
                        if (promo.isPercentageDiscount()) {
                            // The rate is read as a percent of the current subtotal. For example,
                            // a rate of 10 on a subtotal of 50 gives a discount of 5.0.
                            float discountAmount = (promo.getDiscountRate() / 100.0F) * subtotal;
                            discountText.set(AppUtils.formatAmount(R.string.str_price, discountAmount));
                        } else {
                            // Any other promo shows its rate directly as a fixed amount.
                            discountText.set(AppUtils.formatAmount(R.string.str_price, promo.getDiscountRate()));
                        }
                        appliedPromo = promo;
                        appliedPromoCode = promoCode.get();
                    }
                }

                @Override
                public void onError(ApiError err) {
                    if (!invisibleLoad) {
                        hideLoadingState();
                    } else {
                        loadingState.release();
                    }
                    showToast(err.getMessage());
                    resetPromo();
                }
            });
            return;
        }
        resetPromo();
    }

    /**
     * The parameter shadows the field, so the rows are reached through this.items. Rows and
     * productIds are rebuilt together, which keeps them in the same order.
     */
    private void onCartLoaded(List<CartProduct> items) {
        this.items.clear();
        productIds.clear();
        hideLoadingState();
        for (CartProduct cp : items) {
            this.items.add(new BasketItemViewModel(cp));
            productIds.add(cp.getId());
        }
        setEmptyState(this.items.size());
        adapter.notifyDataSetChanged();
        if (this.items.size() > 0) {
            // The promo action is offered only when the basket has rows.
            showActionMessage(getString(R.string.addPromoCode), promoToggle);
        }
        recalculateTotals();
    }

    void trackQuantityUpdate(CartProduct product, int quantity, List<CartProduct> remaining) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decodeString(342), product.getTitle());
        map.put(StringDecoder.decodeString(343), product.getPrice());
        map.put(StringDecoder.decodeString(344), quantity);
        // The total comes from the list the server returned, not from the rows. For example, 2×3.0
        // plus 1×4.5 gives 10.5.
        float total = 0;
        for (CartProduct cp : remaining) {
            total += cp.getCartQuantity() * cp.getPrice();
        }
        map.put(StringDecoder.decodeString(345), remaining.size());
        map.put(StringDecoder.decodeString(346), total);
        map.put(StringDecoder.decodeString(347), remaining.toString());
        logEvent(StringDecoder.decodeString(348), map);
    }
}
