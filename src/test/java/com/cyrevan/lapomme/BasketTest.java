package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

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
@Config(qualifiers = "w360dp-h1600dp")
public class BasketTest {
    /** A guest session is open: the server's guest token is stored. */
    static boolean guestSession() {
        return String.valueOf(PreferenceStore.getInstance().getAuthToken()).startsWith("guest-");
    }

    static BasketViewModel basket(Activity activity) {
        return (BasketViewModel) ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /** Adds a product to the session's cart on the server and waits for the answer. */
    static void addToCart(Activity owner, int productId, int qty) {
        boolean[] done = {false};
        AppDataManager.getInstance().addToCart((LifecycleOwner) owner, new CartItemProduct(productId, qty, 0f), new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> data) {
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
    public void basketShowsCartChangesQuantityAppliesPromoAndOpensCheckout() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity empty = Screens.launch(new Intent(context, BasketActivity.class));
        basket(empty).getRepository().createSession((LifecycleOwner) empty);
        assertTrue(Screens.settle(BasketTest::guestSession, 8000));
        Activity none = Screens.launch(new Intent(context, BasketActivity.class));
        Screens.settle(() -> Screens.visibleTexts(none).contains(context.getString(R.string.noproducts)), 5000);
        assertTrue(Screens.visibleTexts(none).toString(), Screens.visibleTexts(none).contains(context.getString(R.string.noproducts)));

        addToCart(empty, 101, 2);
        Activity screen = Screens.launch(new Intent(context, BasketActivity.class));
        BasketViewModel model = basket(screen);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.settle(() -> Screens.visibleTexts(screen).contains("Red Apple"), 8000));
        assertEquals("5 EGP", model.totalText.get());

        // The total changes at once; the server hears of the change a second later, and checkout waits for it.
        model.setResourceId(0, R.id.cartIncrement);
        assertTrue(Screens.settle(() -> !model.checkoutEnabled.get(), 500));
        assertEquals("7.5 EGP", model.totalText.get());
        assertTrue(Screens.settle(() -> model.checkoutEnabled.get(), 8000));
        ShadowToast.reset();

        // A refused code shows the server's message; a good one shows its discount on the subtotal.
        model.promoCode.set("NOPE");
        model.promoSubmitListener.onResult("NOPE");
        assertTrue(Screens.settle(() -> "This promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(model.promoValid.get());
        model.promoCode.set("SAVE10");
        model.promoSubmitListener.onResult("SAVE10");
        assertTrue(Screens.settle(() -> model.promoValid.get(), 8000));
        assertEquals("0.75 EGP", model.discountText.get());

        model.orderNote.set("ring twice");
        model.onCheckout();
        Intent next = Screens.nextStarted(screen, 5000);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SAVE10", next.getExtras().getString("s337"));
        assertEquals("ring twice", next.getExtras().getString("s339"));
    }
}
