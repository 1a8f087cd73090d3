/*
 * Covers four screens in separate tests, each of which starts the stub server first. The stores
 * list is sorted by distance from a faked last known GPS fix, and a tap sends a map intent. The
 * settings switch writes through to the repository, and its language row restarts through the
 * splash. The contact actions fall back to toasts, and the web view loads the URL it is given.
 * Robolectric shadows supply the granted permissions, the location, a resolvable activity for the
 * map intent and the toast texts.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyrevan.lapomme.binding.SettingsLayoutBinding;
import com.cyrevan.lapomme.core.callback.ShopRepository;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.contact_us.ContactUsActivity;
import com.cyrevan.lapomme.ui.view.contact_us.ContactUsViewModel;
import com.cyrevan.lapomme.ui.view.settings.SettingsActivity;
import com.cyrevan.lapomme.ui.view.settings.SettingsViewModel;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.cyrevan.lapomme.ui.view.stores.StoresActivity;
import com.cyrevan.lapomme.ui.view.web_view.WebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J23-J26: stores (the warehouse mode is in CheckoutTest), settings, contact us, web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlacesTest {
    /**
     * The application context is shared by every test here for resources and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Package-private so other tests in this package can reuse the same cast to
     * BindingViewModelActivity.
     */
    static Object vm(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    private static SettingsLayoutBinding settings(Activity activity) {
        return (SettingsLayoutBinding) ((BindingViewModelActivity<?, ?>) activity).getBinding();
    }

    @Test
    public void storesAreSortedByDistanceFromTheDeviceAndATapOpensTheMap() {
        Screens.server();
        // The permissions are granted before the stores screen launches, so its first load already
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("s526", "s527");
        LocationManager locations = context.getSystemService(LocationManager.class);
        // The point 33.97, 35.61 must rank the stores Kaslik, then Achrafieh, then Hamra, which is
        // the order the assertions below check.
        Location nearKaslik = new Location(LocationManager.GPS_PROVIDER);
        nearKaslik.setLatitude(33.97);
        nearKaslik.setLongitude(35.61);
        // The location shadow hands this fix back as the GPS provider's last known location.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, nearKaslik);

        Activity stores = Screens.launch(new Intent(context, StoresActivity.class));
        // The expected distance label is built with the same store_distance format the screen
        // uses.
        String kilometres = context.getString(R.string.store_distance, "s534");
        assertTrue(Screens.settle(() -> Screens.visibleTexts(stores).contains(kilometres), 8000));
        List<String> texts = Screens.visibleTexts(stores);
        assertTrue(texts.toString(), texts.indexOf("Orchard Kaslik") < texts.indexOf("Orchard Achrafieh"));
        assertTrue(texts.indexOf("Orchard Achrafieh") < texts.indexOf("Orchard Hamra"));
        // The warehouse must not be listed here; its mode is checked in another test.
        assertFalse(texts.contains("Beirut Warehouse"));

        // Registering a ResolveInfo for this exact intent lets the package manager resolve it, so
        // the screen can start it.
        Intent map = new Intent("s225", Uri.parse("s22333.9806s22435.6178")).setPackage("s226");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "s226";
        maps.activityInfo.name = "Maps";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(map, maps);
        FavouritesTest.find(stores.getWindow().getDecorView(), "Orchard Kaslik").performClick();
        // Only the intent's data is compared, not its action or package.
        assertEquals(map.getData(), Screens.nextStarted(stores, 3000).getData());
    }

    @Test
    public void settingsSwitchNotificationsAndRestartForLanguage() {
        Screens.server();
        Activity settings = Screens.launch(new Intent(context, SettingsActivity.class));
        ShopRepository repository = ((SettingsViewModel) vm(settings)).getRepository();
        SwitchCompat toggle = settings(settings).toggleSwitch;
        TextView label = settings.findViewById(R.id.settings_toggle_label);
        assertEquals(context.getString(R.string.notifications), label.getText().toString());
        // Both views must be laid out with a width, and the switch must start at or right of the
        // label's right edge.
        assertTrue(label.getWidth() > 0 && toggle.getWidth() > 0 && toggle.getLeft() >= label.getRight());
        // Each click writes straight through to the repository, so the setting is read back after
        // every click rather than only at the end.
        boolean before = repository.areNotificationsEnabled();
        toggle.performClick();
        assertEquals(!before, repository.areNotificationsEnabled());
        toggle.performClick();
        assertEquals(before, repository.areNotificationsEnabled());
        // Three clicks leave the setting at !before, which a freshly launched settings screen must
        // show as its initial checked state.
        toggle.performClick();
        Activity again = Screens.launch(new Intent(context, SettingsActivity.class));
        assertEquals(!before, settings(again).toggleSwitch.isChecked());

        // The label tap must restart the app through the splash.
        settings(again).settingLabel.performClick();
        assertEquals(SplashActivity.class.getName(), Screens.nextStarted(again, 3000).getComponent().getClassName());
    }

    @Test
    public void contactUsOpensWhatsappAndFallsBackWithoutDialerOrMail() {
        Screens.server();
        Activity contact = Screens.launch(new Intent(context, ContactUsActivity.class));
        ContactUsViewModel model = (ContactUsViewModel) vm(contact);
        // The model's action is called directly rather than through a view, and
        // getNextStartedActivity reads without waiting, so the start must happen synchronously.
        model.openWhatsapp();
        assertEquals("https://wa.me/201000000000", shadowOf(contact).getNextStartedActivity().getData().toString());
        // The dial and mail actions are hidden strings: no app takes them, so the screen shows its message instead.
        model.callUs();
        // Each fallback is checked through the latest toast text, so emailUs's toast must replace
        // the one from callUs.
        assertEquals("s218", ShadowToast.getTextOfLatestToast());
        model.emailUs();
        assertEquals("s222", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewLoadsTheUrlItIsGiven() {
        // The URL points at the running stub server, so the web view gets a reachable address.
        String url = Screens.server().getBaseUrl() + "s400";
        Activity web = Screens.launch(new Intent(context, WebViewActivity.class).putExtra("s406", url));
        // CheckoutTest.webView finds the WebView, whose shadow records the last URL it was asked
        // to load.
        assertEquals(url, shadowOf(CheckoutTest.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
