/*
 * Drives the favourites journey under Robolectric against the stub shop server. It goes from the
 * home through a collection slide to the "Orange" details, and checks the heart first as a guest
 * and then after a repository login. The local helpers find views by exact text and read a heart's
 * state from its drawable's solid colour, so on and off are compared as two colour values. The
 * home controller is paused while other screens run and resumed before its drawer is tapped,
 * because the drawer row lives on the home activity. The login must settle before the heart is
 * tapped, and the closing logout gets two seconds to finish before the test ends.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.cyrevan.lapomme.binding.ProductDetailsBindingBase;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.favourites.FavouritesActivity;
import com.cyrevan.lapomme.ui.view.favourites.FavouritesViewModel;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J8 + J9: favouriting asks a guest to sign in; a signed-in user's favourite shows in the favourites list and can be removed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavouritesTest {
    /**
     * The cast throws ClassCastException for an activity that is not a BindingViewModelActivity;
     * the result is returned as Object, so each caller casts it to the concrete view model it
     * expects.
     */
    private static Object viewModel(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /**
     * Depth-first search in child-index order that returns the first TextView whose text equals
     * the given string exactly (contentEquals, case-sensitive), or null. Callers in this and other
     * tests call performClick on the result directly, so a missing text surfaces as a
     * NullPointerException at the call site.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when some visible Button in the subtree has empty text. A view that is not VISIBLE
     * returns false before its children are examined, so buttons inside a hidden or gone container
     * never count.
     */
    private static boolean wordlessButton(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof Button) {
            return ((Button) view).getText().length() == 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (wordlessButton(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The solid colour of a heart's placeholder shape: off and on differ. */
    private static int colour(ImageView heart) {
        // getDefaultColor reads the colour of the default state only, so pressed or focused tints
        // never affect the off/on comparison; the cast requires the heart's drawable to be a
        // GradientDrawable.
        return ((GradientDrawable) heart.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void favouriteNeedsSignInThenShowsInFavourites() {
        // Must run before any activity is built, so the app's server setting already points at the
        // stub when the first request is made.
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        // The controller is kept, not just the activity, so the home can later be paused while
        // other screens run and resumed before its drawer is used.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = home.get();
        assertTrue(Screens.settle(() -> Screens.visibleTexts(main).contains("Fresh picks"), 8000));
        // Opening the first slide starts the product list; pausing the home marks it as left while
        // the product and details screens are launched separately.
        CatalogueTest.tapSlide(main, 0);
        home.pause();
        Activity products = Screens.launch(Screens.nextStarted(main, 3000));
        assertTrue(Screens.settle(() -> Screens.visibleTexts(products).contains("Orange"), 8000));
        find(products.getWindow().getDecorView(), "Orange").performClick();
        Activity details = Screens.launch(Screens.nextStarted(products, 3000));
        ProductDetailsViewModel detailsModel = (ProductDetailsViewModel) viewModel(details);
        // The title is polled on the view model because the details load from the server after the
        // activity is already resumed.
        assertTrue(Screens.settle(() -> "Orange".equals(detailsModel.title.get()), 8000));

        // Guest: a sign-in dialog instead of a favourite; its action opens the sign-in screen.
        ImageView heart = ((ProductDetailsBindingBase) ((BindingViewModelActivity<?, ?>) details).getBinding()).favouriteIcon;
        // Recorded before any tap, this off colour is compared at the end of the signed-in step to
        // prove the heart changed.
        int off = colour(heart);
        heart.performClick();
        // A condition that never holds just lets 500 ms of looper time pass, giving the dialog
        // fragment time to be added.
        Screens.settle(() -> false, 500);
        // The first fragment is taken as the dialog, which holds only while the details screen has
        // no other fragments.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().getFragments().get(0);
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        assertTrue(find(dialogView, "Sign in required") != null);
        // Exact text matching keeps "Sign in" from matching the dialog's "Sign in required" title.
        find(dialogView, "Sign in").performClick();
        assertEquals(AuthorizationActivity.class.getName(), Screens.nextStarted(details, 3000).getComponent().getClassName());
        // As a guest the tap only asked for sign-in, so the favourite flag must still be false.
        assertFalse(detailsModel.favourite.get());

        // Signed in: the heart toggles on the server, and the drawer's favourites row lists the product.
        String[] signedIn = {null};
        // The login goes straight through the repository instead of the form. The one-element
        // array lets the anonymous callback write a result that the polling lambda can read, since
        // captured locals must be effectively final.
        detailsModel.getRepository().login((LifecycleOwner) details, new User("second@shop.test", "password2"), new ResultCallback<User>() {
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
        // The callback stores either the email or the error message, so a failed login shows its
        // message here instead of only timing out.
        assertEquals("second@shop.test", signedIn[0]);
        Screens.settle(() -> false, 600);
        heart.performClick();
        // Waiting for both the flag and the end of the in-progress state means the server round
        // trip has finished before the colour is read.
        assertTrue(Screens.settle(() -> detailsModel.favourite.get() && !detailsModel.favouriteInProgress.get(), 8000));
        Screens.settle(() -> false, 200);
        assertNotEquals(off, colour(heart));

        // The home is resumed before its drawer is tapped, because tapRow works on the home
        // activity's views.
        home.resume();
        // tapRow opens the drawer, taps the favourites row, waits for the drawer to close and
        // returns the intent the home started.
        Intent toFavourites = ShellTest.tapRow(main, R.string.favourites);
        assertEquals(FavouritesActivity.class.getName(), toFavourites.getComponent().getClassName());
        Activity favourites = Screens.launch(toFavourites);
        assertTrue(Screens.settle(() -> Screens.visibleTexts(favourites).contains("Orange"), 8000));

        FavouritesViewModel favouritesModel = (FavouritesViewModel) viewModel(favourites);
        Screens.settle(() -> false, 600); // the list loads twice on opening (on start, and again when the favourite ids come): tap once both are in
        // findViewById returns the first row's heart; with a single favourite there is only one
        // row.
        View rowHeart = favourites.findViewById(R.id.favourite_button);
        // The list row's heart must show the same on colour as the details heart.
        assertEquals(colour(heart), colour((ImageView) rowHeart));
        rowHeart.performClick();
        // Removing the favourite from the list must make its row disappear from the visible texts.
        assertTrue(Screens.settle(() -> !Screens.visibleTexts(favourites).contains("Orange"), 8000));
        Screens.settle(() -> false, 1000);
        // The empty state has no action, so it shows no button without a word.
        assertTrue(Screens.visibleTexts(favourites).toString(), Screens.visibleTexts(favourites).contains(context.getString(R.string.text_favourites_page_title)));
        assertFalse(wordlessButton(favourites.getWindow().getDecorView()));
        // Marked again on its details, the product comes back to the open list.
        heart.performClick();
        assertTrue(Screens.settle(() -> Screens.visibleTexts(favourites).contains("Orange"), 8000));
        // Empty callbacks are used because only the side effect matters, and the fixed two-second
        // wait below replaces polling for the sign-out to finish.
        detailsModel.getRepository().logout((LifecycleOwner) favourites, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        Screens.settle(() -> false, 2000);
    }
}
