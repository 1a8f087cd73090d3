package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.cyrevan.lapomme.basket.BasketViewModel;
import com.cyrevan.lapomme.callback.ResultCallback;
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
import com.cyrevan.lapomme.viewmodels.ViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J30: drawer menu rows for a guest and a signed-in user, the toolbar basket bar, the bottom navigation. */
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

        Activity bottomNav = Screens.launch(new Intent(context, BottomNavActivity.class));
        assertTrue(Screens.settle(() -> Screens.visibleTexts(bottomNav).contains("Fresh picks"), 8000));
    }
}
