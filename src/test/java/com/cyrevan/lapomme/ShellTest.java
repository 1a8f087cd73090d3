package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.cyrevan.lapomme.data.helpers.ShopRepository;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialog;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;
import com.cyrevan.lapomme.ui.view.stores.StoresActivity;
import com.cyrevan.lapomme.ui.view.settings.SettingsActivity;
import com.cyrevan.lapomme.ui.view.contact_us.ContactUsActivity;
import com.cyrevan.lapomme.ui.view.favourites.FavouritesActivity;
import com.cyrevan.lapomme.ui.view.orders.OrdersActivity;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.navigation.BottomNavActivity;
import com.cyrevan.lapomme.ui.view.profile.ProfileActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * J30: the home reaches the app by taps (its menu button opens the drawer, whose rows follow the session; its basket
 * button and another screen's open the basket), the bottom navigation reached through the splash with a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShellTest {
    /**
     * Throws a NullPointerException when nothing is started within 3 s.
     */
    private static String opened(Activity from) {
        return Screens.nextStarted(from, 3000).getComponent().getClassName();
    }

    /** The view under root whose content description is the given word. */
    private static View described(View root, String description) {
        // findViewsWithText matches content descriptions that contain the word, ignoring case, so
        // the size check makes sure exactly one view matched.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(description, 1, found.size());
        // The match must be shown and have a size, so a view that is laid out but hidden or
        // zero-sized fails here.
        assertTrue(description, found.get(0).isShown() && found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
        return found.get(0);
    }

    /** Draws the screen frame by frame (the drawer slides as it is drawn) until the condition holds. */
    private static boolean drawn(Activity activity, BooleanSupplier done) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window before testing the condition, and drawing is what moves
        // the drawer's slide on; the wait ends after 3 s.
        return Screens.settle(() -> {
            decor.draw(canvas);
            return done.getAsBoolean();
        }, 3000);
    }

    /** Taps the home's menu button and returns the drawer's row titles. */
    private static List<String> openDrawer(Activity main) {
        Screens.settle(() -> false, 600); // the toolbar takes one tap per half second
        described(main.getWindow().getDecorView(), "Menu").performClick();
        // The first DrawerLayout in drawing order is the home's drawer.
        DrawerLayout drawer = all(main.getWindow().getDecorView(), DrawerLayout.class).get(0);
        assertTrue(drawn(main, () -> drawer.isDrawerOpen(GravityCompat.START)));
        List<String> rows = new ArrayList<>();
        // Child 1 of the drawer is its sliding panel. Each row's first child holds the title, and
        // only attached rows are read, so rows scrolled out of view would be missing.
        RecyclerView list = all(drawer.getChildAt(1), RecyclerView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    /** Opens the drawer, taps the row with this title and returns the screen it starts. */
    static Intent tapRow(Activity main, int title) {
        // openDrawer both opens the drawer and supplies its rows, so a missing row fails before
        // any tap.
        assertTrue(openDrawer(main).contains(main.getString(title)));
        DrawerLayout drawer = all(main.getWindow().getDecorView(), DrawerLayout.class).get(0);
        ((View) FavouritesTest.find(drawer.getChildAt(1), main.getString(title)).getParent()).performClick();
        // The drawer must finish closing before the started screen is read.
        assertTrue(drawn(main, () -> !drawer.isDrawerOpen(GravityCompat.START)));
        return Screens.nextStarted(main, 3000);
    }

    @Test
    public void homeReachesTheAppThroughTheDrawerAndTheBasketButton() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = home.get();
        // The collections come from the stub server, so the home must show them before the shell
        // is checked.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(main).contains("Fresh picks"), 8000));
        // The first AutoCompleteTextView in the window is the search bar.
        AutoCompleteTextView searchBar = all(main.getWindow().getDecorView(), AutoCompleteTextView.class).get(0);
        // (the bar's text is the hidden string #445, whose stand-in a person clears first)
        searchBar.setText("");
        assertTrue(searchBar.isShown());
        // The hint is compared only after the text was cleared.
        assertEquals(context.getString(R.string.page_search), searchBar.getHint().toString());
        // Signed out, the drawer lists exactly these five rows, in this order.
        assertEquals(Arrays.asList(context.getString(R.string.change_country), context.getString(R.string.footer_contact_us),
                context.getString(R.string.footer_app_settings), context.getString(R.string.stores), context.getString(R.string.sign_in)), openDrawer(main));
        // The drawer's title link opens its address (#324).
        ((ViewGroup) ((ViewGroup) all(main.getWindow().getDecorView(), DrawerLayout.class).get(0).getChildAt(1)).getChildAt(0)).getChildAt(2).performClick();
        // The title link's target is read from the started intent's data string.
        assertEquals("s324", Screens.nextStarted(main, 3000).getDataString());
        // Back closes the open drawer and leaves the home running, as the next check confirms.
        main.onBackPressed();
        assertTrue(drawn(main, () -> !all(main.getWindow().getDecorView(), DrawerLayout.class).get(0).isDrawerOpen(GravityCompat.START)));

        // Sign in through the form the drawer opens.
        Intent toSignIn = tapRow(main, R.string.sign_in);
        assertEquals(AuthorizationActivity.class.getName(), toSignIn.getComponent().getClassName());
        // The home is paused while the sign-in form runs, as it would be behind another screen.
        home.pause();
        Activity auth = Screens.launch(toSignIn);
        // The form's first two text fields take the email and the password, in that order.
        List<EditText> inputs = all(auth.getWindow().getDecorView(), EditText.class);
        inputs.get(0).setText("second@shop.test");
        inputs.get(1).setText("password2");
        // Every button whose text is the sign-in string gets clicked.
        for (Button button : all(auth.getWindow().getDecorView(), Button.class)) {
            if (context.getString(R.string.sign_in).contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // A successful sign-in finishes the form.
        assertTrue(Screens.settle(auth::isFinishing, 8000));
        home.resume();

        // Signed in, the drawer adds profile, orders and favourites, and each row opens its screen.
        Object[][] rows = {{R.string.profile, ProfileActivity.class}, {R.string.orders, OrdersActivity.class},
                {R.string.favourites, FavouritesActivity.class}, {R.string.change_country, SelectorActivity.class},
                {R.string.footer_contact_us, ContactUsActivity.class}, {R.string.footer_app_settings, SettingsActivity.class},
                {R.string.stores, StoresActivity.class}};
        // Signed in there are eight rows: the seven below plus logout at index 7.
        List<String> signedIn = openDrawer(main);
        assertEquals(signedIn.toString(), 8, signedIn.size());
        assertEquals(context.getString(R.string.logout), signedIn.get(7));
        main.onBackPressed();
        assertTrue(drawn(main, () -> !all(main.getWindow().getDecorView(), DrawerLayout.class).get(0).isDrawerOpen(GravityCompat.START)));
        Intent toOrders = null;
        // Each tapRow opens and closes the drawer again. The orders intent is kept so that screen
        // can be launched later to test its basket button.
        for (Object[] row : rows) {
            Intent next = tapRow(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            toOrders = row[1] == OrdersActivity.class ? next : toOrders;
        }

        // The basket button, on the home and on another screen, opens the basket; the home's badge shows the count.
        BasketTest.addToCart(main, 101, 2);
        // The badge is the fourth child of the basket button's parent.
        TextView badge = (TextView) ((ViewGroup) described(main.getWindow().getDecorView(), context.getString(R.string.page_basket)).getParent()).getChildAt(3);
        // The badge must show and read 1 once the cart update reaches the home.
        assertTrue(Screens.settle(() -> badge.isShown() && "1".contentEquals(badge.getText()), 8000));
        described(main.getWindow().getDecorView(), context.getString(R.string.page_basket)).performClick();
        assertEquals(BasketActivity.class.getName(), opened(main));
        // The orders screen comes from the intent its drawer row started earlier.
        Activity orders = Screens.launch(toOrders);
        described(orders.getWindow().getDecorView(), context.getString(R.string.page_basket)).performClick();
        assertEquals(BasketActivity.class.getName(), opened(orders));
        // A screen without the drawer shows Back and no Menu; Back leaves it for the home.
        ArrayList<View> menu = new ArrayList<>();
        // findViewsWithText is used directly here because described would fail on zero matches.
        orders.getWindow().getDecorView().findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(0, menu.size());
        described(orders.getWindow().getDecorView(), "Back").performClick();
        // Back finishes the orders screen.
        assertTrue(orders.isFinishing());

        // Logout asks first, then the home comes back signed out.
        openDrawer(main);
        // The drawer is looked up again after openDrawer, to find the logout row.
        DrawerLayout drawer = all(main.getWindow().getDecorView(), DrawerLayout.class).get(0);
        ((View) FavouritesTest.find(drawer.getChildAt(1), context.getString(R.string.logout)).getParent()).performClick();
        // Time is let pass so the confirmation dialog fragment is added before the fragments are
        // listed.
        Screens.settle(() -> false, 500);
        ConfirmationDialog dialog = null;
        // The last ConfirmationDialog among the fragments is kept; if there is none, dialog stays
        // null and the next line throws.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof ConfirmationDialog ? (ConfirmationDialog) fragment : dialog;
        }
        FavouritesTest.find(dialog.getDialog().getWindow().getDecorView(), context.getString(R.string.logout)).performClick();
        // Confirming logout restarts the home.
        Intent again = Screens.nextStarted(main, 3000);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The sign-out runs asynchronously, so the session state is polled until it is gone.
        assertTrue(Screens.settle(() -> !((BindingViewModelActivity<?, ?>) main).getViewModel().getRepository().isLoggedIn(), 8000));
        Activity signedOut = Screens.launch(again);
        // In the restarted home, sign-in is back at index 4, as in the first signed-out list.
        assertEquals(context.getString(R.string.sign_in), openDrawer(signedOut).get(4));
    }

    /** The views of a type under root, in drawing order. */
    static <V extends View> List<V> all(View root, Class<V> type) {
        // Collects matches in pre-order, including root itself; callers take get(0), which throws
        // IndexOutOfBoundsException when nothing matches.
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void linkLaunchOpensItsTabInTheBottomNavigationWithTheCartBadge() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        District hamra = new District();
        hamra.setId(12);
        // A district is saved in the singleton repository before the splash is launched.
        ShopRepository.getInstance().saveSelectedDistrict(hamra);
        Activity splash = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shop://basket"), context, SplashActivity.class));
        Intent next = Screens.nextStarted(splash, 10000);
        assertEquals(BottomNavActivity.class.getName(), next.getComponent().getClassName());

        Activity bottomNav = Screens.launch(next);
        BottomNavigationView bar = bottomNav.findViewById(R.id.navigation_view);
        assertEquals(R.id.navigation_cart, bar.getSelectedItemId());
        // The empty basket shows its start-shopping text once the tab has loaded.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(bottomNav).contains(context.getString(R.string.start_shop)), 8000));
        View badge = bottomNav.findViewById(R.id.badge_value);
        // While the cart is empty, the badge's container is GONE, not just the badge.
        assertEquals(View.GONE, ((View) badge.getParent()).getVisibility());
        BasketTest.addToCart(bottomNav, 101, 2);
        assertTrue(Screens.settle(() -> ((View) badge.getParent()).getVisibility() == View.VISIBLE, 8000));
        assertEquals("1", ((TextView) badge).getText().toString());

        // Every fragment of the tree opens in its graph.
        FragmentManager fragments = ((FragmentActivity) bottomNav).getSupportFragmentManager();
        // Each tab's host fragment is looked up by the tag "bottomNavigation#" plus its index, 0
        // to 3.
        for (int tab = 0; tab < 4; tab++) {
            NavHostFragment host = (NavHostFragment) fragments.findFragmentByTag("bottomNavigation#" + tab);
            // Selecting by the graph's id requires each menu item's id to equal its tab graph's
            // id.
            bar.setSelectedItemId(host.getNavController().getGraph().getId());
            Screens.settle(() -> false, 300);
            // A NavGraph is iterable over its destinations; the cast below requires every one of
            // them to be a fragment destination.
            for (NavDestination destination : host.getNavController().getGraph()) {
                host.getNavController().navigate(destination.getId());
                Screens.settle(() -> false, 300);
                // The primary navigation fragment is the one the host currently shows.
                Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
                assertEquals(((FragmentNavigator.Destination) destination).getClassName(), shown.getClass().getName());
                assertTrue(shown.getView().isShown());
            }
            // Reselecting the tab pops it back to its start.
            bar.setSelectedItemId(bar.getSelectedItemId());
            // Reselecting the current item must return the tab to its graph's start destination.
            assertEquals(host.getNavController().getGraph().getStartDestination(), host.getNavController().getCurrentDestination().getId());
        }
    }

    /** J30: the home tab, left for another tab and tapped again, still shows its collections. */
    @Test
    public void homeTabKeepsItsCollections() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        District hamra = new District();
        hamra.setId(12);
        ShopRepository.getInstance().saveSelectedDistrict(hamra);
        Activity splash = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shop://home"), context, SplashActivity.class));
        Activity bottomNav = Screens.launch(Screens.nextStarted(splash, 10000));
        BottomNavigationView bar = bottomNav.findViewById(R.id.navigation_view);
        // Both collections must load from the stub server before the tab is switched.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(bottomNav).containsAll(List.of("Fresh picks", "Best sellers")), 8000));
        bar.findViewById(R.id.navigation_cart).performClick();
        // Leaving the home tab must take its collections off screen.
        assertTrue(Screens.settle(() -> !Screens.visibleTexts(bottomNav).contains("Fresh picks"), 5000));
        bar.findViewById(R.id.navigation_home).performClick();
        // The visible texts are the assertion message, so a failure shows what the home tab
        // displayed on its return.
        assertTrue(Screens.visibleTexts(bottomNav).toString(),
                Screens.settle(() -> Screens.visibleTexts(bottomNav).containsAll(List.of("Fresh picks", "Best sellers")), 5000));
    }
}
