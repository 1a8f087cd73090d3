/*
 * Loads an order passed in the screen arguments and exposes its details as observable fields for
 * data binding, plus a live countdown to its delivery date. onResume reads the order, fetchOrder
 * requests it again from the repository, and on success bindOrder fills the product rows, prices,
 * address or pickup fields and restarts the countdown. startCountdown drives updateCountdown
 * through a CountDownTimer whose tick interval comes from computeTickInterval; one timer is kept
 * at a time and it is cancelled in onPause and onDestroy.
 */
package com.cyrevan.lapomme.ui.view.order_details;

import android.os.CountDownTimer;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.model.PromoCode;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.cart.item.CartProductViewModel;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.util.ArrayList;

public class OrderDetailsViewModel extends BaseViewModel<OrderDetailsView>
    implements ResourceIdCallback {

  public ObservableBoolean pickup = new ObservableBoolean(false);
  public ObservableBoolean hasAddress = new ObservableBoolean(false);
  public ObservableField<String> pickupDateText =
          new ObservableField<>(StringDecoder.decodeString(463));
  public StoreItemViewModel pickupBranch = new StoreItemViewModel();
  public ObservableField<String> discountText = new ObservableField<>(StringDecoder.decodeString(464));
  public ObservableField<String> subtotalText = new ObservableField<>(StringDecoder.decodeString(465));
  public ObservableField<String> totalText = new ObservableField<>(StringDecoder.decodeString(466));
  public ObservableField<String> vatText = new ObservableField<>(StringDecoder.decodeString(467));
  public ObservableField<String> shippingText = new ObservableField<>(StringDecoder.decodeString(468));
  public ObservableField<String> addressLabel = new ObservableField<>(StringDecoder.decodeString(469));
  public ObservableField<String> addressText = new ObservableField<>(StringDecoder.decodeString(470));
  public ObservableField<String> addressHint = new ObservableField<>(StringDecoder.decodeString(471));
  public ObservableField<String> orderDateText = new ObservableField<>(StringDecoder.decodeString(472));
  public ObservableField<String> orderIdText = new ObservableField<>(StringDecoder.decodeString(473));
  public ObservableField<String> noteText = new ObservableField<>(StringDecoder.decodeString(474));
  public ObservableField<String> paymentMethodText = new ObservableField<>(StringDecoder.decodeString(475));
  /**
   * Product rows shown by productAdapter; fetchOrder and bindOrder clear or refill it and then
   * call notifyDataSetChanged.
   */
  private ArrayList<CartProductViewModel> products = new ArrayList<>();
  public ObservableLong remainingTime = new ObservableLong(0);
  /**
   * Date that onCreate and onStart count down to; bindOrder replaces it with the fetched order's
   * delivery date.
   */
  private String deliveryDate = StringDecoder.decodeString(476);
  /**
   * firstUnitValue and secondUnitValue hold the larger and smaller unit the countdown shows, which
   * can also be weeks/days or hours/minutes.
   */
  public ObservableInt firstUnitValue = new ObservableInt(0);
  public ObservableInt secondUnitValue = new ObservableInt(0);
  public ObservableField<String> firstUnitText =
          new ObservableField<>(StringDecoder.decodeString(477));
  public ObservableField<String> secondUnitText =
          new ObservableField<>(StringDecoder.decodeString(478));
  public BindingRecyclerAdapter<CartProductViewModel> productAdapter =
      new BindingRecyclerAdapter<>(products, this);
  /**
   * The active timer; startCountdown cancels any previous one before replacing it, so two timers
   * never update the same fields.
   */
  private CountDownTimer countDownTimer = null;

  public OrderDetailsViewModel(Class screenClass) {
    super(screenClass);
  }

  /**
   * Runs from the repository success callback; hasAddress and the address fields keep their
   * previous values when the order is not a pickup and has no address.
   */
  private void bindOrder(Order order) {
    products.clear();
    for (CartProduct p : order.getProducts()) {
      products.add(new CartProductViewModel(p));
    }
    productAdapter.notifyDataSetChanged();
    deliveryDate = order.getDeliveryDate();
    // remainingTime gets the starting value, and the countdown restarts from the same millis so
    // the unit fields match it at once.
    long millis = AppUtils.getMillisUntil(deliveryDate);
    remainingTime.set(millis);
    startCountdown(millis);
    orderDateText.set(AppUtils.formatDateTime(order.getDate(), false));
    orderIdText.set(String.valueOf(order.getOrderId()));
    noteText.set(
            AppUtils.isBlank(order.getNote())
                ? StringDecoder.decodeString(480)
                : order.getNote());
    pickup.set(order.isPickup());
    // Pickup orders bind the branch and the pickup date formatted with a fixed pattern and set
    // hasAddress false; delivery orders fill the address fields only when an address exists.
    if (pickup.get()) {
      hasAddress.set(false);
      pickupDateText.set(
              AppUtils.parseDateWithPattern(
                      order.getPickupDate(),
                      StringDecoder.decodeString(481)));
      pickupBranch.bindWarehouse(order.getPickupBranch());
      pickupBranch.visible.set(false);
    } else if (order.getAddress() != null) {
      hasAddress.set(true);
      addressLabel.set(StringDecoder.decodeString(482));
      addressText.set(order.getAddress().toFormattedAddress());
      addressHint.set(StringDecoder.decodeString(483));
    }
    paymentMethodText.set(order.getPaymentMethod());
    subtotalText.set(
        AppUtils.formatAmount(R.string.price_format, order.getSubtotalPrice()));
    // VAT is formatted only when positive; zero or a negative value shows a fixed string instead.
    vatText.set(
        order.getVat() > 0
            ? AppUtils.formatAmount(R.string.price_format, order.getVat())
            : StringDecoder.decodeString(484));
    shippingText.set(
        AppUtils.formatAmount(R.string.price_format, order.getShippingRate()));
    // Percentage promos take that share of the subtotal, e.g. subtotal 80 with rate 25 gives 80 *
    // 0.25 = 20; other promos use the rate as a flat amount, and with no promo the discount stays
    // 0 and a fixed string is shown.
    float discount = 0f;
    PromoCode promo = order.getPromotion();
    if (promo != null) {
      if (promo.isPercentageDiscount()) {
        discount = order.getSubtotalPrice() * (promo.getDiscountRate() / 100f);
      } else {
        discount = promo.getDiscountRate();
      }
    }
    discountText.set(
        discount == 0
            ? StringDecoder.decodeString(485)
            : AppUtils.formatAmount(R.string.price_format, discount));
    // The total is taken from the order as is; it is not recomputed here from subtotal, VAT,
    // shipping and discount.
    totalText.set(
        AppUtils.formatAmount(R.string.price_format, order.getTotalPrice()));
  }

  // Shows the two largest units of the remaining time.
  private void updateCountdown(long millis) {
    // Integer division truncates each unit before the modulo, so Math.floor changes nothing; e.g.
    // 882,000,000 ms (10 days 5 hours) gives weeks 1, days 10 % 7 = 3, hours 5, minutes 0, shown
    // as 1 week and 3 days.
    final int minutes = (int) Math.floor((millis / (1000 * 60)) % 60);
    final int remainingHours = (int) Math.floor((millis / (1000 * 60 * 60)) % 24);
    final int remainingDays = (int) Math.floor((millis / (1000 * 60 * 60 * 24)) % 7);
    final int remainingWeeks = (int) Math.floor((millis / (1000 * 60 * 60 * 24 * 7)));
    // Below one week the display drops to days and hours, below one day to hours and minutes;
    // weeks are not taken modulo, so they can exceed 4.
    if (remainingWeeks > 0) {
      firstUnitValue.set(remainingWeeks);
      secondUnitValue.set(remainingDays);
      firstUnitText.set(getString(R.string.weeks));
      secondUnitText.set(getString(R.string.days));
    } else if (remainingDays > 0) {
      firstUnitValue.set(remainingDays);
      secondUnitValue.set(remainingHours);
      firstUnitText.set(getString(R.string.days));
      secondUnitText.set(getString(R.string.hours));
    } else {
      firstUnitValue.set(remainingHours);
      secondUnitValue.set(minutes);
      firstUnitText.set(getString(R.string.hours));
      secondUnitText.set(getString(R.string.minutes));
    }
  }

  @Override
  public void setResourceId(int key, int value) {}

  /**
   * Clears the rows before the request so items from an earlier bind are not shown while loading;
   * both callbacks end the loading state before binding or showing the error message.
   */
  private void fetchOrder(Order order) {
    showLoading();
    products.clear();
    productAdapter.notifyDataSetChanged();
    getRepository()
        .getOrder(
            order.getOrderId(),
            getLifecycleOwner(),
            new ResultCallback<Order>() {
              @Override
              public void onSuccess(Order value) {
                hideLoadingState();
                bindOrder(value);
              }

              @Override
              public void onError(ApiError error) {
                hideLoadingState();
                showToast(error.getMessage());
              }
            });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The order arrives serialized in the screen arguments; only its id is used, and the full
    // order is fetched again on every resume.
    Order order =
        (Order) getArguments().getSerializable(StringDecoder.decodeString(462));
    if (order != null) {
      fetchOrder(order);
    }
  }

  @Override
  public void onPause() {
    // Stops ticks while paused; a new timer is built by onStart or by the next successful fetch
    // from onResume.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onPause();
  }

  private void startCountdown(long millis) {
    updateCountdown(millis);
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer =
        new CountDownTimer(millis, computeTickInterval(millis)) {
          @Override
          public void onTick(long millisUntilFinished) {
            updateCountdown(millisUntilFinished);
          }

          @Override
          public void onFinish() {
            // At expiry remainingTime drops to 0; updateCountdown is not called again, so the unit
            // values keep those of the last tick.
            remainingTime.set(0);
            countDownTimer.cancel();
          }
        };
    countDownTimer.start();
  }

  // Ticks once per smallest unit shown by the countdown.
  private long computeTickInterval(long millis) {
    // Uses the same unit split as updateCountdown: 86,400,000 ms (one day) while a week or more
    // remains, 3,600,000 ms (one hour) while a day or more remains, otherwise 60,000 ms (one
    // minute); e.g. 882,000,000 ms ticks daily.
    final long remainingMinutes = (long) Math.floor((millis / (1000 * 60)) % 60);
    final long remainingHours = (long) Math.floor((millis / (1000 * 60 * 60)) % 24);
    final int remainingDays = (int) Math.floor((millis / (1000 * 60 * 60 * 24)) % 7);
    final int remainingWeeks = (int) Math.floor((millis / (1000 * 60 * 60 * 24 * 7)));
    long interval;
    if (remainingWeeks > 0) {
      interval = 24 * 60 * 60 * 1000;
    } else if (remainingDays > 0) {
      interval = 60 * 60 * 1000;
    } else {
      interval = 60 * 1000;
    }
    return interval;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Counts down to the initial deliveryDate until a fetched order replaces it in bindOrder.
    long millis = AppUtils.getMillisUntil(deliveryDate);
    remainingTime.set(millis);
    startCountdown(millis);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Re-reads the time left on each start, so a countdown cancelled in onPause resumes from the
    // current time rather than from a stale value.
    long millis = AppUtils.getMillisUntil(deliveryDate);
    remainingTime.set(millis);
    startCountdown(millis);
  }

  @Override
  public void onDestroy() {
    // Cancels the timer so its callbacks stop updating fields once the view model is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }
}
