/*
 * Drives checkout end to end under Robolectric against the stub shop server, from a basket holding
 * a product to a placed order. Robolectric records started activities without running them, so
 * each test takes the intent a screen started with Screens.nextStarted and launches it itself with
 * Screens.launch. Results from child screens are handed back with receiveResult. The helpers
 * borrowed from BasketTest, AccountTest and FavouritesTest act on the same session. Each step
 * therefore depends on the sign-in, logout or cart change made before it, and the steps must run
 * in the order written.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.binding.BasketBinding;
import com.cyrevan.lapomme.binding.CheckOutInfoBinding;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutViewModel;
import com.cyrevan.lapomme.ui.view.checkout.contact_info.ContactInfoActivity;
import com.cyrevan.lapomme.ui.view.checkout.contact_info.ContactInfoViewModel;
import com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentActivity;
import com.cyrevan.lapomme.ui.view.checkout.online_payment.OnlinePaymentViewModel;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryActivity;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** J11-J14: check-out info, contact info, order summary and online payment, from the basket to a placed order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CheckoutTest {
    /**
     * Every screen used here extends BindingViewModelActivity, so the cast holds; callers cast the
     * returned object again to the screen's own view model type.
     */
    static Object vm(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /** Basket (with the given product in the session's cart) → checkout: returns the check-out info screen. */
    static Activity checkoutFromBasket(Context context, int productId) {
        // This first basket only serves to add three of the product to the session's cart.
        Activity basket = Screens.launch(new Intent(context, BasketActivity.class));
        BasketTest.addToCart(basket, productId, 3);
        // A second basket is launched and polled until its adapter shows a line, so the checkout
        // button is tapped on a basket that holds the product.
        Activity fresh = Screens.launch(new Intent(context, BasketActivity.class));
        assertTrue(Screens.settle(() -> BasketTest.basket(fresh).adapter.getItemCount() > 0, 8000));
        BasketBinding view = (BasketBinding) ((BindingViewModelActivity<?, ?>) fresh).getBinding();
        FavouritesTest.find(view.checkoutButton, context.getString(R.string.default_activity_title)).performClick();
        // Waits up to 5 s for the intent the basket started and launches it, which yields the
        // check-out info screen.
        return Screens.launch(Screens.nextStarted(fresh, 5000));
    }

    @Test
    public void signedInCashOrderFromBasketToPlaced() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity auth = Screens.launch(new Intent(context, AuthorizationActivity.class));
        AccountTest.type(auth, context.getString(R.string.email), "demo@shop.test");
        AccountTest.type(auth, context.getString(R.string.password), "secret123");
        AccountTest.tap(auth, context.getString(R.string.sign_in));
        // The authorization screen finishes only after a successful sign-in, so the cart filled
        // next belongs to the signed-in session.
        assertTrue(Screens.settle(auth::isFinishing, 8000));

        Activity info = checkoutFromBasket(context, 101);
        CheckOutViewModel model = (CheckOutViewModel) vm(info);
        CheckOutInfoBinding view = (CheckOutInfoBinding) ((BindingViewModelActivity<?, ?>) info).getBinding();
        // The slot list and the address flag load asynchronously, so both are polled before the
        // confirm button is touched.
        assertTrue(Screens.settle(() -> view.spinner.getCount() == 4 && model.hasAddress.get(), 8000));
        // With no slot chosen, the label shows the select_slot prompt; later in this test the same
        // label must show the chosen slot's text instead.
        assertEquals(context.getString(R.string.select_slot), view.validationText.getText().toString());
        View confirm = FavouritesTest.find(view.confirmButton, context.getString(R.string.checkout_and_pay));
        confirm.performClick();
        assertEquals(context.getString(R.string.msg_select_slot), ShadowToast.getTextOfLatestToast());
        // A refused confirm starts nothing: the shadow holds no started activity.
        assertNull(shadowOf(info).getNextStartedActivity());

        // The user has an email and a phone: the summary opens directly, and the cash order is placed. The
        // confirm button drops a second tap within 500 ms, so the tap comes after a person's pause.
        String slot = String.valueOf(view.spinner.getItemAtPosition(1));
        // The spinner's selection reaches the view model asynchronously, hence the poll on
        // timeSlotIndex before confirming.
        view.spinner.setSelection(1);
        assertTrue(Screens.settle(() -> model.timeSlotIndex.get() == 1, 3000));
        // The condition never holds, so this only lets 550 ms pass, just past the confirm button's
        // 500 ms guard.
        Screens.settle(() -> false, 550);
        confirm.performClick();
        Intent toSummary = Screens.nextStarted(info, 8000);
        // The started component being the summary, not contact info, is what shows the contact
        // step was skipped.
        assertEquals(OrderSummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        // Back at check-out info, its slot label names the chosen slot.
        Activity again = Screens.launch(info.getIntent());
        CheckOutInfoBinding againView = (CheckOutInfoBinding) ((BindingViewModelActivity<?, ?>) again).getBinding();
        assertTrue(Screens.settle(() -> slot.equals(againView.validationText.getText().toString()), 8000));
        Activity summary = Screens.launch(toSummary);
        OrderSummaryViewModel summaryModel = (OrderSummaryViewModel) vm(summary);
        // Exactly one line is expected, the product checkoutFromBasket added.
        assertTrue(Screens.settle(() -> summaryModel.cartAdapter.getItemCount() == 1, 8000));
        AccountTest.usable(summary);
        AccountTest.tap(summary, context.getString(R.string.btn_order_placement_to_update));
        assertTrue(Screens.settle(() -> summaryModel.isOrderPlaced.get(), 8000));
        // The summary intent's "s366" extra is checked for the value "s361".
        assertEquals("s361", toSummary.getExtras().getString("s366"));
    }

    @Test
    public void guestPickupPaidOnlineWithContactInfo() throws Exception {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity first = Screens.launch(new Intent(context, BasketActivity.class));
        // Logs out first so that the cart and checkout run as a guest; the callback ignores the
        // answer, and the fixed pause after it lets the logout complete.
        BasketTest.basket(first).getRepository().logout((LifecycleOwner) first, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        Screens.settle(() -> false, 1000);
        // A new guest session is requested, and BasketTest.guestSession is polled until it reports
        // one.
        BasketTest.basket(first).getRepository().createSession((LifecycleOwner) first);
        assertTrue(Screens.settle(BasketTest::guestSession, 8000));

        Activity info = checkoutFromBasket(context, 103);
        CheckOutViewModel model = (CheckOutViewModel) vm(info);
        // More than one slot name means the slots have loaded before the pickup option is chosen.
        assertTrue(Screens.settle(() -> model.timeSlotNames.size() > 1, 8000));
        AccountTest.tap(info, "Pickup");
        AccountTest.usable(info);
        // With pickup and no store, confirming is refused with the message_choose_store toast.
        AccountTest.tap(info, context.getString(R.string.checkout_and_pay));
        assertEquals(context.getString(R.string.message_choose_store), ShadowToast.getTextOfLatestToast());

        // Pickup: the store picker, in warehouse mode, returns the chosen warehouse.
        AccountTest.tap(info, context.getString(R.string.choose_store));
        // The store picker's intent is kept so that its result can later be delivered against the
        // request that started it.
        Intent toStores = Screens.nextStarted(info, 3000);
        Activity stores = Screens.launch(toStores);
        assertTrue(Screens.visibleTexts(stores).toString(), Screens.settle(() -> Screens.visibleTexts(stores).contains("Beirut Warehouse"), 8000));
        // Without the location permissions the list keeps the server's order and asks for them.
        assertEquals(300, shadowOf(stores).getLastRequestedPermission().requestCode);
        AccountTest.usable(stores);
        AccountTest.tap(stores, "Beirut Warehouse");
        // Tapping a store finishes the picker at once, with its result already set.
        assertTrue(stores.isFinishing());
        // The picker's result code and intent are passed to the check-out screen by hand;
        // hasStoreSelected then shows the view model took the warehouse.
        shadowOf(info).receiveResult(toStores, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertTrue(model.hasStoreSelected.get());
        assertTrue(Screens.settle(() -> Screens.visibleTexts(info).contains("Beirut Warehouse"), 2000));
        AccountTest.tap(info, context.getString(R.string.other));
        AccountTest.tap(info, context.getString(R.string.checkout_and_pay));
        Intent toContact = Screens.nextStarted(info, 8000);
        // Unlike the signed-in user above, the guest is sent to contact info rather than straight
        // to the summary.
        assertEquals(ContactInfoActivity.class.getName(), toContact.getComponent().getClassName());

        // Contact info refuses a missing name, a wrong email and a short phone, then goes on.
        Activity contact = Screens.launch(toContact);
        ContactInfoViewModel contactModel = (ContactInfoViewModel) vm(contact);
        AccountTest.usable(contact);
        // All three inputs are wrong at once, so one tap must set all three error texts and all
        // three visibility flags.
        fillContact(contact, "", "guest@", "12");
        assertEquals(context.getString(R.string.error_required_ph, context.getString(R.string.hint_full_name)), contactModel.nameError.get());
        assertEquals(context.getString(R.string.error_invalid_ph, context.getString(R.string.email)), contactModel.emailError.get());
        assertEquals(context.getString(R.string.error_invalid_phone, context.getString(R.string.hint_mobile_number)), contactModel.phoneError.get());
        assertTrue(contactModel.isNameErrorVisible.get() && contactModel.isEmailErrorVisible.get() && contactModel.isPhoneErrorVisible.get());
        // loading stays false, so the refusal happened before any request started.
        assertFalse(contactModel.loading.get());
        Intent refused = shadowOf(contact).getNextStartedActivity();
        // A refusal may leave either no started intent or one without a component, and both count
        // as nothing opened.
        assertTrue(refused == null || refused.getComponent() == null);
        // Valid name, email and an eight-digit phone pass the checks, and the summary opens within
        // 5 s.
        fillContact(contact, "Guest Buyer", "guest@buyer.test", "70111222");
        Intent toSummary = Screens.nextStarted(contact, 5000);
        assertEquals(OrderSummaryActivity.class.getName(), toSummary.getComponent().getClassName());

        // Online payment: a cancelled payment brings the server's message back; a confirmed one places the order.
        Activity summary = Screens.launch(toSummary);
        OrderSummaryViewModel summaryModel = (OrderSummaryViewModel) vm(summary);
        assertTrue(Screens.settle(() -> summaryModel.cartAdapter.getItemCount() > 0, 8000));
        AccountTest.tap(summary, context.getString(R.string.btn_order_placement_to_update));
        // The first tap on the place-order button opens online payment; following the cancel link
        // makes that screen finish.
        Activity cancelled = pay(summary, "/cancel");
        assertEquals(-2, shadowOf(cancelled).getResultCode());
        assertEquals("The payment was cancelled.", shadowOf(cancelled).getResultIntent().getStringExtra("s405"));
        // The cancelled screen's result is delivered to the summary as it left it, code -2 and the
        // "s405" message extra included.
        shadowOf(summary).receiveResult(cancelled.getIntent(), -2, shadowOf(cancelled).getResultIntent());
        // After a cancelled payment the order is not placed, so tapping again opens a second
        // payment screen.
        assertFalse(summaryModel.isOrderPlaced.get());
        AccountTest.tap(summary, context.getString(R.string.btn_order_placement_to_update));
        Activity pay = pay(summary, "/confirm");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Only after the RESULT_OK result reaches the summary does isOrderPlaced turn true, within
        // 5 s.
        shadowOf(summary).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(Screens.settle(() -> summaryModel.isOrderPlaced.get(), 5000));
    }

    /** Types name, email and phone into the contact-info inputs (found by their hints) and taps its button. */
    private static void fillContact(Activity contact, String name, String email, String phone) {
        AccountTest.type(contact, contact.getString(R.string.hint_full_name), name);
        AccountTest.type(contact, contact.getString(R.string.email), email);
        AccountTest.type(contact, contact.getString(R.string.hint_mobile_number), phone);
        // The contact screen's button carries the same checkout_and_pay text as the check-out info
        // screen's.
        AccountTest.tap(contact, contact.getString(R.string.checkout_and_pay));
    }

    /** The payment screen the summary opened: its page's link (confirm / cancel) is followed to the server's redirect. */
    private static Activity pay(Activity summary, String link) throws Exception {
        Intent toPay = Screens.nextStarted(summary, 8000);
        assertEquals(OnlinePaymentActivity.class.getName(), toPay.getComponent().getClassName());
        Activity pay = Screens.launch(toPay);
        // The screen's WebView is found by walking its decor view, and its client receives the
        // redirect below.
        WebView web = webView(pay.getWindow().getDecorView());
        // The page URL comes from the view model and must be a /pay/ page of the stub server; the
        // link is appended to it.
        String page = ((OnlinePaymentViewModel) vm(pay)).url.get();
        assertTrue(page, page.contains("/pay/"));
        // The test fetches page plus link itself, because Robolectric's WebView loads no pages.
        HttpURLConnection answer = (HttpURLConnection) new URL(page + link).openConnection();
        // Redirects are left unfollowed, so the 302 and its Location header can be read.
        answer.setInstanceFollowRedirects(false);
        assertEquals(302, answer.getResponseCode());
        // The Location URL is handed to the screen's WebViewClient as if the page had navigated
        // there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, answer.getHeaderField("Location"));
        // Handling that URL must finish the payment screen within 5 s; the caller reads its result
        // code and intent.
        assertTrue(Screens.settle(pay::isFinishing, 5000));
        return pay;
    }

    /**
     * Depth-first search that returns the first WebView, taking children in index order, and null
     * when the tree holds none. WebView is itself a ViewGroup, so the WebView check must come
     * first to stop there.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
