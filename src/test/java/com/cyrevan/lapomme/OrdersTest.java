/*
 * Checks the orders list and an order's details. A signed-in user with no orders sees the short
 * empty message; then a cart line and a checkout are sent through the repository, and a freshly
 * launched list shows one order whose details show pickup, the warehouse, the note and a
 * countdown. Each repository request goes through a helper that blocks until success and fails the
 * test on any error. The first OrdersActivity serves only as lifecycle owner and repository
 * source, and each later screen is launched anew so it loads after the server state changed.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.binding.OrdersBinding;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.core.callback.ShopRepository;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Checkout;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.order_details.OrderDetailsActivity;
import com.cyrevan.lapomme.ui.view.order_details.OrderDetailsViewModel;
import com.cyrevan.lapomme.ui.view.orders.OrdersActivity;
import com.cyrevan.lapomme.ui.view.orders.OrdersViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** J15 + J16: the orders list (empty state, then the server's orders) and an order's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrdersTest {
    /**
     * Turns a callback-style repository request into a blocking step: success sets a flag that
     * settle polls for up to 8 s, and an error throws AssertionError carrying the server's
     * message.
     */
    private static <T> void call(java.util.function.Consumer<ResultCallback<T>> request) {
        boolean[] done = {false};
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                done[0] = true;
            }

            @Override
            public void onError(ApiError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        assertTrue(Screens.settle(() -> done[0], 8000));
    }

    @Test
    public void ordersListOpensTheOrderDetails() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity empty = Screens.launch(new Intent(context, OrdersActivity.class));
        LifecycleOwner owner = (LifecycleOwner) empty;
        ShopRepository repository = ((BindingViewModelActivity<?, ?>) empty).getViewModel().getRepository();
        // The explicit type witness fixes T, which the lambda alone cannot infer from the
        // overloaded callback type.
        OrdersTest.<User>call(cb -> repository.login(owner, new User("second@shop.test", "password2"), cb));
        // A second list screen is launched after the login, so it loads as the signed-in user and
        // must show the short no-orders message.
        Activity none = Screens.launch(new Intent(context, OrdersActivity.class));
        assertTrue(Screens.visibleTexts(none).toString(), Screens.settle(() -> Screens.visibleTexts(none).contains(context.getString(R.string.message_no_orders_short)), 8000));

        // The (String) cast on null picks the CartItemProduct constructor whose last parameter is
        // a String.
        OrdersTest.<List<CartProduct>>call(cb -> repository.updateCartItem(owner, new CartItemProduct(107, 2, 4f, (String) null), cb));
        Screens.settle(() -> false, 1500);
        // The checkout's date lies years ahead, which the countdown check at the end relies on,
        // and its note is read back on the details screen.
        OrdersTest.<Void>call(cb -> repository.submitCheckout(owner, new Checkout("2030-01-01", 501, "s361", "SAVE10", "ring twice"), cb));

        Activity orders = Screens.launch(new Intent(context, OrdersActivity.class));
        OrdersViewModel model = (OrdersViewModel) ((BindingViewModelActivity<?, ?>) orders).getViewModel();
        // Exactly one order must appear, the one just submitted.
        assertTrue(Screens.settle(() -> model.orderAdapter.getItemCount() == 1, 8000));
        // The row is found by its status text inside the list, and a tap on that text opens the
        // order's details.
        FavouritesTest.find(((OrdersBinding) ((BindingViewModelActivity<?, ?>) orders).getBinding()).recyclerView, context.getString(R.string.order_status_placed)).performClick();
        Intent toDetails = Screens.nextStarted(orders, 5000);
        assertEquals(OrderDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        Activity details = Screens.launch(toDetails);
        OrderDetailsViewModel detailsModel = (OrderDetailsViewModel) ((BindingViewModelActivity<?, ?>) details).getViewModel();
        // The order holds the single cart line added above, so the product list must reach one
        // item.
        assertTrue(Screens.settle(() -> detailsModel.productAdapter.getItemCount() == 1, 8000));
        assertTrue(detailsModel.pickup.get());
        assertTrue(Screens.visibleTexts(details).contains("Beirut Warehouse"));
        assertTrue(Screens.visibleTexts(details).contains("ring twice"));
        assertEquals("ring twice", detailsModel.noteText.get());
        // The countdown to the pickup date, years ahead, shows weeks and days.
        List<String> texts = Screens.visibleTexts(details);
        int weeks = texts.indexOf(context.getString(R.string.weeks));
        // The countdown reads number, weeks label, number, days label; for example the texts
        // "210", weeks, "3", days put the weeks label at index w, so w - 1 must parse above 52 and
        // w + 2 must be the days label. Requiring w > 0 keeps w - 1 a valid index.
        assertTrue(texts.toString(), weeks > 0 && Integer.parseInt(texts.get(weeks - 1)) > 52 && texts.get(weeks + 2).equals(context.getString(R.string.days)));
    }
}
