/*
 * Drives the app from its launcher entry against a shop server that has been stopped, so the
 * splash screen has to show its retry state. The shared server's port is read before stopping it
 * so that a new ShopServer can come back at the address the app already uses. Clicking retry must
 * then open the district selector, and a recreated splash must route exactly once more.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.cyrevan.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.ArrayList;

/**
 * J1: the launcher activity starts a session against the shop server and, with no district saved, asks for one;
 * while the server can't be reached it shows the error with retry, and retry then goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherRetriesUntilTheServerAnswersThenAsksForADistrict() throws Exception {
        int port = URI.create(Screens.server().getBaseUrl()).getPort();
        Screens.server().stop();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher entry is the splash, so the test starts where a real
        // launch does.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Activity splash = controller.get();
        String tryAgain = context.getString(2131755347);
        // With nothing listening on the port, the retry label is expected to show within 10
        // seconds.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(splash).contains(tryAgain), 10000));

        ShopServer again = new ShopServer();
        again.start(port);
        try {
            ArrayList<View> buttons = new ArrayList<>();
            splash.getWindow().getDecorView().findViewsWithText(buttons, tryAgain, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches any view whose text contains the label, ignoring case, so
            // only exact matches are kept before the first one is clicked.
            buttons.removeIf(view -> !tryAgain.equals(((TextView) view).getText().toString()));
            buttons.get(0).performClick();
            Intent next = Screens.nextStarted(splash, 10000);
            assertNotNull(next);
            assertEquals(SelectorActivity.class.getName(), next.getComponent().getClassName());

            // Recreated (its view model kept), as on turning the device, the splash routes again, once.
            controller.recreate();
            assertNotNull(Screens.nextStarted(controller.get(), 5000));
            // A second call that finds nothing within 3 seconds shows that the recreation caused
            // only one new route.
            assertNull(Screens.nextStarted(controller.get(), 3000));
        } finally {
            // Runs even when an assertion fails, so the port is always released.
            again.stop();
        }
    }
}
