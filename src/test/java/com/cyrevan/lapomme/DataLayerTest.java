/*
 * Calls the repository directly, as view models do, and checks its answers against the stub shop
 * server's fixed data: counts, ids, messages and status codes. Each call gets a fresh Await from
 * await(), which also becomes the pending one. result() or failure() then polls that pending
 * callback. Every call must therefore be followed by its result() or failure() before the next
 * await(). A LifecycleOwner built by hand and held RESUMED is passed wherever a call takes an
 * owner. The repository is the AppDataManager singleton, so session, cart and preferences carry
 * over from call to call within a test.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.core.callback.ShopRepository;
import com.cyrevan.lapomme.data.helpers.AppDataManager;
import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Checkout;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.Home;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.model.OrderSummaryCalculation;
import com.cyrevan.lapomme.data.model.Popup;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.model.ProductSuggestion;
import com.cyrevan.lapomme.data.model.PromoCode;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.model.Warehouse;
import com.cyrevan.lapomme.data.remote.ApiError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data layer as the view models reach it (AppDataManager → data.helpers.ShopRepository → ApiRepository, Room,
 * PreferenceStore) against the stub shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private ShopRepository repository;
    private LifecycleOwner owner;

    @Before
    public void setUp() {
        Screens.server();
        repository = AppDataManager.getInstance();
        // The owner lambda returns the registry, and the registry needs the owner to be built. A
        // one-slot array breaks that cycle: the lambda reads the slot only when called, after it
        // is filled.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // Being RESUMED makes the owner active, so LiveData observed through it delivers values.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
    }

    /** Callback of the last repository call; result() / failure() wait for its answer. */
    private static final class Await<T> implements ResultCallback<T> {
        T data;
        ApiError error;
        /**
         * Set by either callback and never reset; result() and failure() poll it.
         */
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(ApiError error) {
            this.error = error;
            done = true;
        }
    }

    /**
     * Only the latest Await is tracked, so a call whose answer is not awaited before the next
     * await() goes unchecked.
     */
    private Await<?> pending;

    /**
     * T is inferred from the repository method's callback parameter.
     */
    private <T> Await<T> await() {
        Await<T> await = new Await<>();
        pending = await;
        return await;
    }

    @SuppressWarnings("unchecked")
    private <T> T result() {
        Await<?> await = pending;
        assertTrue("no answer", Screens.settle(() -> await.done, 15000));
        assertNull(await.error == null ? null : await.error.getCode() + " " + await.error.getMessage(), await.error);
        return (T) await.data;
    }

    /**
     * Counterpart of result(): waits the same 15 s but fails when the call succeeded.
     */
    private ApiError failure() {
        Await<?> await = pending;
        assertTrue("no answer", Screens.settle(() -> await.done, 15000));
        assertNotNull("expected an error", await.error);
        return await.error;
    }

    /**
     * After a successful login the token must be set and isLoggedIn true; the pause then lets the
     * local writes finish before the test reads anything.
     */
    private void signIn(String email, String password) {
        repository.login(owner, new User(email, password), await());
        User user = result();
        assertNotNull(user.accessToken);
        assertTrue(repository.isLoggedIn());
        letLocalWritesFinish();
    }

    /**
     * The repository writes the local tables in the background after answering (a new session ends by mirroring the
     * server cart): let those writes finish.
     */
    private static void letLocalWritesFinish() {
        // The condition never holds, so this is a fixed 1.5 s pause, not a wait on a signal.
        Screens.settle(() -> false, 1500);
    }

    @Test
    public void sessionDistrictsAndPreferences() {
        repository.createSession(owner);
        assertTrue(Screens.settle(BasketTest::guestSession, 15000));
        String guestToken = PreferenceStore.getInstance().getAuthToken();
        // The guest session's token starts with "guest-", and the user counts as not logged in.
        assertTrue(guestToken.startsWith("guest-"));
        assertFalse(repository.isLoggedIn());

        repository.fetchDistricts(owner, await());
        List<District> districts = result();
        assertEquals(7, districts.size());
        for (District district : districts) {
            // Only district 12 is saved; the repository then reports it by name and through the
            // selected-district LiveData as the id 12.
            if (district.getId() == 12) repository.saveSelectedDistrict(district);
        }
        assertEquals("Hamra", repository.getCurrentDistrict().getName());
        assertEquals(Integer.valueOf(12), repository.getSelectedDistrictLiveData().getValue());

        // A wrong password answers with a 401 error and its message and leaves the user signed
        // out.
        repository.login(owner, new User("demo@shop.test", "nope"), await());
        ApiError wrong = failure();
        assertEquals(401, wrong.getCode());
        assertEquals("Wrong email or password.", wrong.getMessage());
        assertFalse(repository.isLoggedIn());

        signIn("demo@shop.test", "secret123");
        assertEquals("token-demo", PreferenceStore.getInstance().getAuthToken());
        List<String> names = new ArrayList<>();
        // observeUser may deliver more than once, so the names are collected and polled for the
        // signed-in user's name.
        repository.observeUser(owner, new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                names.add(user.name);
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        assertTrue(Screens.settle(() -> names.contains("Demo User"), 15000));

        // Each setting is read straight back, proving both false and true are stored.
        repository.setNotificationsEnabled(false);
        assertFalse(repository.areNotificationsEnabled());
        repository.setNotificationsEnabled(true);
        assertTrue(repository.areNotificationsEnabled());

        repository.logout(owner, await());
        result();
        // Logout ends in a new guest session whose token differs from the first guest's, so both
        // conditions must hold.
        assertTrue(Screens.settle(() -> BasketTest.guestSession() && !guestToken.equals(PreferenceStore.getInstance().getAuthToken()), 15000));
        assertFalse(repository.isLoggedIn());
    }

    @Test
    public void catalogue() {
        // No session is set up: the catalogue calls answer without one.
        repository.getHome(owner, await());
        Home home = result();
        assertFalse(home.getCategories().isEmpty());
        assertEquals("Fresh picks", home.getCollection().get(0).getTitle());
        // The collection's id is what is passed to the slug lookup.
        repository.getProductsByCategorySlug(owner, home.getCollection().get(0).getId(), await());
        assertEquals(4, this.<List<Product>>result().size());
        repository.getProductsByCategoryId(owner, "11", await());
        assertEquals(2, this.<List<Product>>result().size());
        repository.getProduct(owner, 108, await());
        assertEquals(3, this.<Product>result().getToppings().size());
        repository.searchProducts("apple", owner, await());
        assertEquals(3, this.<List<Product>>result().size());
        repository.loadSuggestions("Red", owner, await());
        assertEquals("Red Apple", this.<List<ProductSuggestion>>result().get(0).getName());
        repository.getPopup(owner, await());
        assertNotNull(this.<Popup>result().getLink());
        repository.fetchWarehouses(owner, await());
        assertEquals(2, this.<List<Warehouse>>result().size());
        // An unknown product id comes back through onError with code 404.
        repository.getProduct(owner, 999, await());
        assertEquals(404, failure().getCode());
    }

    @Test
    public void cartAndPromoCode() {
        repository.createSession(owner);
        assertTrue(Screens.settle(BasketTest::guestSession, 15000));
        letLocalWritesFinish();
        // A one-slot array lets the observer lambda keep the latest count.
        Integer[] count = new Integer[1];
        repository.getCartCount().observe(owner, n -> count[0] = n);

        // Adding 2 of product 101 answers with the cart, its first line at quantity 2. The count
        // becomes 1, not 2, so it counts lines, not units.
        repository.addToCart(owner, new CartItemProduct(101, 2, 2.5f, (String) null), await());
        CartProduct line = this.<List<CartProduct>>result().get(0);
        assertEquals(2, line.getCartQuantity());
        assertTrue(Screens.settle(() -> Integer.valueOf(1).equals(count[0]), 15000));

        // Updating product 112 is refused with 422, and the error arrives through onError.
        repository.updateCartItem(owner, new CartItemProduct(112, 1, 6f, (String) null), await());
        assertEquals(422, failure().getCode());

        // Removing the line by its two ids answers with an empty cart, and the count observer
        // drops to 0.
        repository.removeCartItem(owner, line.getId(), line.getItemId(), await());
        assertTrue(this.<List<CartProduct>>result().isEmpty());
        assertTrue(Screens.settle(() -> Integer.valueOf(0).equals(count[0]), 15000));

        repository.validatePromo("SAVE10", owner, await());
        // SAVE10 carries a rate of 10; an unknown code fails with the server's message.
        assertEquals(10f, this.<PromoCode>result().getDiscountRate(), 0.001f);
        repository.validatePromo("NOPE", owner, await());
        assertEquals("This promo code is not valid.", failure().getMessage());
    }

    @Test
    public void favourites() {
        signIn("demo@shop.test", "secret123");
        List<List<Integer>> seen = new ArrayList<>();
        // Every id list delivered is kept, and the checks look at the last one.
        repository.observeWishlistIds(owner, seen::add);
        repository.loadFavouriteProducts(owner, await());
        assertEquals(101, this.<List<Product>>result().get(0).getId());
        assertTrue(Screens.settle(() -> !seen.isEmpty() && seen.get(seen.size() - 1).contains(101), 15000));

        repository.getProduct(owner, 103, await());
        Product orange = result();
        repository.addFavourite(owner, orange, await());
        result();
        repository.removeFavourite(owner, 101, await());
        result();
        // After adding 103 and removing 101, the latest list is exactly [103].
        assertTrue(Screens.settle(() -> seen.get(seen.size() - 1).equals(Collections.singletonList(103)), 15000));
        repository.loadFavouriteProducts(owner, await());
        assertEquals(1, this.<List<Product>>result().size());
    }

    @Test
    public void addresses() {
        signIn("demo@shop.test", "secret123");
        repository.getAddresses(owner, await());
        // The signed-in user starts with one address; adding one answers with the whole list of
        // two.
        assertEquals(1, this.<List<Address>>result().size());
        Address office = new Address();
        office.setTitle("Office");
        office.setDistrictId(12);
        office.setStreetName("Bliss Street");
        office.setBuildingNumber("4");
        office.setFloorNumber("2");
        office.setFlatNumber("7");
        repository.addAddress(office, owner, await());
        List<Address> all = result();
        assertEquals(2, all.size());
        // The pause lets the background writes finish before loadAddresses is asked, which must
        // also give both.
        letLocalWritesFinish();
        repository.loadAddresses(owner, await());
        assertEquals(2, this.<List<Address>>result().size());
        // The new address is the second entry; edit answers with the list, its second title now
        // "Work", and deleting it brings getAddresses back to one.
        Address added = all.get(1);
        added.setTitle("Work");
        repository.editAddress(added, owner, await());
        assertEquals("Work", this.<List<Address>>result().get(1).getTitle());
        repository.deleteAddress(added, owner, await());
        result();
        repository.getAddresses(owner, await());
        assertEquals(1, this.<List<Address>>result().size());
    }

    @Test
    public void checkoutAndOrders() {
        signIn("second@shop.test", "password2");
        // This user's cart is empty at first, so checkout is refused with the server's message.
        repository.submitCheckout(owner, new Checkout("2030-01-01", 501, "s361", null, null), await());
        assertEquals("Your cart is empty.", failure().getMessage());

        repository.updateCartItem(owner, new CartItemProduct(107, 2, 4f, (String) null), await());
        result();
        // Worked numbers: 2 units at 4 give a subtotal of 8, and SAVE10's rate of 10 gives a
        // discount of 0.8.
        repository.calculateOrderSummary(owner, "501", null, "SAVE10", await());
        OrderSummaryCalculation summary = result();
        assertEquals(8f, summary.getSubtotalPrice(), 0.001f);
        assertEquals(0.8f, summary.getDiscount(), 0.001f);

        repository.submitCheckout(owner, new Checkout("2030-01-01", 501, "s361", "SAVE10", "ring twice"), await());
        result();
        repository.getOrders(owner, await());
        List<Order> orders = result();
        assertEquals(1, orders.size());
        repository.getOrder(orders.get(0).getOrderId(), owner, await());
        Order order = result();
        assertEquals("Placed", order.getStatus());
        // The order's pickup branch is 501, the id given to Checkout, and the cart is empty once
        // the order is placed.
        assertEquals(501, order.getPickupBranch().getId());
        repository.observeCart(owner, await());
        assertTrue(this.<List<CartProduct>>result().isEmpty());
    }
}
