package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.cyrevan.lapomme.basket.BasketViewModel;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.helpers.ShopRepository;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.menu.item.MenuViewModel;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialog;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;
import com.cyrevan.lapomme.ui.view.categories.CategoriesActivity;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.navigation.BottomNavActivity;
import com.cyrevan.lapomme.ui.view.profile.ProfileActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.cyrevan.lapomme.viewmodels.ViewModelFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * J30: drawer menu rows for a guest and a signed-in user, the toolbar basket bar, the bottom navigation reached
 * through the splash with a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShellTest {
    private static String opened(Activity from) {
        return Screens.nextStarted(from, 3000).getComponent().getClassName();
    }

    @Test
    public void drawerMenuRowsFollowTheSession() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity main = Screens.launch(new Intent(context, MainActivity.class));
        MenuViewModel menu = ViewModelProviders.of((FragmentActivity) main, new ViewModelFactory(MainActivity.class)).get(MenuViewModel.class);
        menu.setNavigator((BindingViewModelActivity<?, ?>) main);
        menu.setBinding((BindingViewModelActivity<?, ?>) main);
        menu.setLifecycleOwner((LifecycleOwner) main);
        menu.onResume2();
        assertEquals(5, menu.adapter.getItemCount());
        menu.setResourceId(0, 0);
        assertEquals(SelectorActivity.class.getName(), opened(main));
        menu.setResourceId(4, 0);
        assertEquals(AuthorizationActivity.class.getName(), opened(main));

        String[] signedIn = {null};
        menu.getRepository().login((LifecycleOwner) main, new User("second@shop.test", "password2"), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                signedIn[0] = user.email;
            }

            @Override
            public void onError(ApiError error) {
                signedIn[0] = error.getMessage();
            }
        });
        assertTrue(Screens.settle(() -> signedIn[0] != null, 8000));
        menu.onResume2();
        assertEquals(8, menu.adapter.getItemCount());
        menu.setResourceId(0, 0);
        assertEquals(ProfileActivity.class.getName(), opened(main));

        // The last row now logs out after confirmation and reopens the home as the only screen.
        menu.setResourceId(7, 0);
        Screens.settle(() -> false, 500);
        ConfirmationDialog dialog = (ConfirmationDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("s247");
        FavouritesTest.find(dialog.getDialog().getWindow().getDecorView(), "Log out").performClick();
        assertEquals(MainActivity.class.getName(), opened(main));
        assertTrue(Screens.settle(() -> !menu.getRepository().isLoggedIn(), 8000));
    }

    @Test
    public void toolbarBasketBarAndBottomNavigation() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity categories = Screens.launch(new Intent(context, CategoriesActivity.class));
        assertTrue(Screens.settle(() -> Screens.visibleTexts(categories).contains("Bakery"), 8000));
        assertTrue(Screens.visibleTexts(categories).contains(categories.getString(R.string.title_activity_categories)));
        BasketViewModel toolbar = ViewModelProviders.of((FragmentActivity) categories, new ViewModelFactory(CategoriesActivity.class)).get(BasketViewModel.class);
        toolbar.openBasket();
        assertEquals(BasketActivity.class.getName(), opened(categories));
    }

    @Test
    public void linkLaunchOpensItsTabInTheBottomNavigationWithTheCartBadge() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        District hamra = new District();
        hamra.setId(12);
        ShopRepository.getInstance().saveSelectedDistrict(hamra);
        Activity splash = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shop://basket"), context, SplashActivity.class));
        Intent next = Screens.nextStarted(splash, 10000);
        assertEquals(BottomNavActivity.class.getName(), next.getComponent().getClassName());

        Activity bottomNav = Screens.launch(next);
        BottomNavigationView bar = bottomNav.findViewById(R.id.navigation_view);
        assertEquals(R.id.navigation_cart, bar.getSelectedItemId());
        assertTrue(Screens.settle(() -> Screens.visibleTexts(bottomNav).contains(context.getString(R.string.start_shop)), 8000));
        View badge = bottomNav.findViewById(R.id.badge_value);
        assertEquals(View.GONE, ((View) badge.getParent()).getVisibility());
        BasketTest.addToCart(bottomNav, 101, 2);
        assertTrue(Screens.settle(() -> ((View) badge.getParent()).getVisibility() == View.VISIBLE, 8000));
        assertEquals("1", ((TextView) badge).getText().toString());

        // Every fragment of the tree opens in its graph.
        FragmentManager fragments = ((FragmentActivity) bottomNav).getSupportFragmentManager();
        for (int tab = 0; tab < 4; tab++) {
            NavHostFragment host = (NavHostFragment) fragments.findFragmentByTag("bottomNavigation#" + tab);
            bar.setSelectedItemId(host.getNavController().getGraph().getId());
            Screens.settle(() -> false, 300);
            for (NavDestination destination : host.getNavController().getGraph()) {
                host.getNavController().navigate(destination.getId());
                Screens.settle(() -> false, 300);
                Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
                assertEquals(((FragmentNavigator.Destination) destination).getClassName(), shown.getClass().getName());
                assertTrue(shown.getView().isShown());
            }
            // Reselecting the tab pops it back to its start.
            bar.setSelectedItemId(bar.getSelectedItemId());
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
        assertTrue(Screens.settle(() -> Screens.visibleTexts(bottomNav).containsAll(List.of("Fresh picks", "Best sellers")), 8000));
        bar.findViewById(R.id.navigation_cart).performClick();
        assertTrue(Screens.settle(() -> !Screens.visibleTexts(bottomNav).contains("Fresh picks"), 5000));
        bar.findViewById(R.id.navigation_home).performClick();
        assertTrue(Screens.visibleTexts(bottomNav).toString(),
                Screens.settle(() -> Screens.visibleTexts(bottomNav).containsAll(List.of("Fresh picks", "Best sellers")), 5000));
    }
}
