/*
 * Drives the basket screen against the stub shop server. A guest session is created through a
 * throwaway basket screen, products are put into the server cart with addToCart, and fresh basket
 * screens are then launched to read what the server holds. The first test checks the empty state,
 * the rows and total, promo codes sent with the keyboard and with the button, the immediate total
 * after a quantity change with checkout held until the server agrees, and the extras handed to
 * checkout. The second test checks how a removal meets a pending quantity change, and what a
 * refused removal does to the total.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.binding.BasketBinding;
import com.cyrevan.lapomme.binding.BasketItemBinding;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.helpers.AppDataManager;
import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;
import com.cyrevan.lapomme.ui.view.basket.BasketViewModel;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J10: the basket shows its empty state, then the server's cart; quantities, promo codes and checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BasketTest {
    /** A guest session is open: the server's guest token is stored. */
    static boolean guestSession() {
        // String.valueOf turns a missing token into "null", so the check is false rather than
        // throwing while the session is still being made.
        return String.valueOf(PreferenceStore.getInstance().getAuthToken()).startsWith("guest-");
    }

    /**
     * Works only when the activity is a BindingViewModelActivity whose view model is a
     * BasketViewModel; any other activity fails with a ClassCastException.
     */
    static BasketViewModel basket(Activity activity) {
        return (BasketViewModel) ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /** Adds a product to the session's cart on the server and waits for the answer. */
    static void addToCart(Activity owner, int productId, int qty) {
        // A one-element array lets the anonymous callback set the flag, because captured locals
        // must be effectively final.
        boolean[] done = {false};
        AppDataManager.getInstance().addToCart((LifecycleOwner) owner, new CartItemProduct(productId, qty, 0f), new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> data) {
                done[0] = true;
            }

            @Override
            public void onError(ApiError error) {
                // An error from the server fails the test from inside the callback, instead of
                // leaving settle to run out its time.
                throw new AssertionError(error.getMessage());
            }
        });
        // Fails the test if the server has not answered within 8 seconds.
        assertTrue(Screens.settle(() -> done[0], 8000));
    }

    @Test
    public void basketShowsCartChangesQuantityAppliesPromoAndOpensCheckout() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity empty = Screens.launch(new Intent(context, BasketActivity.class));
        // This first screen serves only as the lifecycle owner for creating the session; the
        // screens launched after it load that session's cart.
        basket(empty).getRepository().createSession((LifecycleOwner) empty);
        assertTrue(Screens.settle(BasketTest::guestSession, 8000));
        Activity none = Screens.launch(new Intent(context, BasketActivity.class));
        // Waits first, then asserts with the visible texts as the message, so a failure shows what
        // the screen held.
        Screens.settle(() -> Screens.visibleTexts(none).contains(context.getString(R.string.noproducts)), 5000);
        assertTrue(Screens.visibleTexts(none).toString(), Screens.visibleTexts(none).contains(context.getString(R.string.noproducts)));

        // Product 101 twice: at 2.5 EGP each, the total expected below is 2 × 2.5 = 5 EGP.
        addToCart(empty, 101, 2);
        Activity screen = Screens.launch(new Intent(context, BasketActivity.class));
        BasketViewModel model = basket(screen);
        BasketBinding view = (BasketBinding) ((BindingViewModelActivity<?, ?>) screen).getBinding();
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.settle(() -> Screens.visibleTexts(screen).contains("Red Apple"), 8000));
        assertEquals("5 EGP", view.totalText.getText().toString());
        // The list's first child is the first cart row, and its binding is read back from that
        // view.
        BasketItemBinding row = DataBindingUtil.getBinding(view.recyclerView.getChildAt(0));
        assertEquals("Red Apple", row.name.getText().toString());
        assertEquals("2.5 EGP", row.price.getText().toString());

        // The toolbar's action opens the promo field, and its button lets the field take a code. A refused
        // code, sent with the keyboard, shows the server's message; a good one, sent with the button (a
        // person's second tap comes later than the 500 ms the button drops), shows its discount.
        ShadowToast.reset();
        FavouritesTest.find(screen.getWindow().getDecorView(), context.getString(R.string.addPromoCode)).performClick();
        assertTrue(Screens.settle(() -> view.promoCodeInput.isShown(), 2000));
        view.promoButton.performClick();
        assertTrue(Screens.settle(() -> view.promoCodeInput.isFocusable(), 2000));
        view.promoCodeInput.setText("NOPE");
        view.promoCodeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Screens.settle(() -> "This promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(view.discountText.isShown());
        view.promoCodeInput.setText("SAVE10");
        // Waits out the button's 500 ms so that the tap below is not dropped as a repeat of the
        // earlier one.
        Screens.settle(() -> false, 500);
        view.promoButton.performClick();
        assertTrue(Screens.settle(() -> view.discountText.isShown(), 8000));
        // The discount is a tenth of the 5 EGP subtotal; after the increment below it becomes a
        // tenth of 7.5, which is 0.75.
        assertEquals("0.5 EGP", view.discountText.getText().toString());

        // The total changes at once, before the looper runs again; the server hears of the change a second
        // later, checkout waits for it, and the promo is checked again against the new subtotal.
        view.recyclerView.getChildAt(0).findViewById(R.id.cartIncrement).performClick();
        // Three items at 2.5 give 7.5 EGP in the model at once, while checkoutEnabled is already
        // false because the server has not yet heard of the change.
        assertEquals("7.5 EGP", model.totalText.get());
        assertFalse(model.checkoutEnabled.get());
        // Both the model flag and the shown total must agree before the test goes on, so the
        // checks that follow see a settled screen.
        assertTrue(Screens.settle(() -> model.checkoutEnabled.get() && "7.5 EGP".equals(view.totalText.getText().toString()), 8000));
        assertTrue(Screens.settle(() -> "0.75 EGP".equals(view.discountText.getText().toString()), 8000));

        view.noteInput.setText("ring twice");
        // The checkout control is found by its text inside checkoutButton rather than by an id.
        FavouritesTest.find(view.checkoutButton, context.getString(R.string.default_activity_title)).performClick();
        Intent next = Screens.nextStarted(screen, 5000);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        // The promo code and the note typed above travel to checkout as extras of the started
        // intent.
        assertEquals("SAVE10", next.getExtras().getString("s337"));
        assertEquals("ring twice", next.getExtras().getString("s339"));
    }

    /** A removal keeps checkout off while a quantity change waits; a refused removal puts the row back into the total. */
    @Test
    public void removalsKeepCheckoutWaitingAndTheTotal() throws Exception {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity first = Screens.launch(new Intent(context, BasketActivity.class));
        basket(first).getRepository().createSession((LifecycleOwner) first);
        // A one-second pause comes before waiting for the guest token, so that a token left by an
        // earlier test is not taken for the new one.
        Screens.settle(() -> false, 1000); // an earlier test's session is replaced
        assertTrue(Screens.settle(BasketTest::guestSession, 8000));
        addToCart(first, 101, 1);
        addToCart(first, 103, 1);
        Activity screen = Screens.launch(new Intent(context, BasketActivity.class));
        BasketViewModel model = basket(screen);
        BasketBinding view = (BasketBinding) ((BindingViewModelActivity<?, ?>) screen).getBinding();
        // Two rows, one for each product added above.
        assertTrue(Screens.settle(() -> view.recyclerView.getChildCount() == 2, 8000));
        // The increment starts a quantity change for the first row, and the second row's removal
        // follows at once while that change is still waiting.
        view.recyclerView.getChildAt(0).findViewById(R.id.cartIncrement).performClick();
        view.recyclerView.getChildAt(1).findViewById(R.id.cartRemove).performClick();
        // The removal is answered within the quantity change's second, which has not yet passed.
        for (int i = 0; i < 15; i++) {
            // Real time passes in fifteen steps of 100 ms, and each step drains the main looper,
            // so any answers that have come in are delivered before checkoutEnabled is read.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(model.checkoutEnabled.get());
        assertTrue(Screens.settle(() -> model.checkoutEnabled.get(), 8000));

        // Refused: the line was taken off the server's cart meanwhile.
        Activity again = Screens.launch(new Intent(context, BasketActivity.class));
        BasketViewModel left = basket(again);
        BasketBinding rows = (BasketBinding) ((BindingViewModelActivity<?, ?>) again).getBinding();
        // Only product 101 is left after the removal, now at quantity 2.
        assertTrue(Screens.settle(() -> rows.recyclerView.getChildCount() == 1, 8000));
        Screens.settle(() -> false, 1000);
        // Quantity 0 takes product 101 off the server cart without the screen knowing, so the row
        // the screen still shows is no longer there to remove.
        addToCart(again, 101, 0);
        rows.recyclerView.getChildAt(0).findViewById(R.id.cartRemove).performClick();
        // The refused removal puts the row back: one item again, and a total of 2 × 2.5 = 5 EGP,
        // the same as before the tap.
        assertTrue(Screens.settle(() -> left.adapter.getItemCount() == 1, 8000));
        assertEquals("5 EGP", left.totalText.get());
    }
}
