/*
 * Calls the messaging service's callbacks directly on a service built with
 * Robolectric.setupService, without Firebase delivering anything. A new token is stored in the
 * repository and registered with the stub server. A data message becomes a notification whose tap
 * goes to the splash with the product id, and the splash then starts both the home and the
 * product. A notification message is broadcast and shown with a tap that opens the home, and
 * switching notifications off stops new ones. ShopRepository and PreferenceStore are singletons
 * that keep state across these steps, which is why the district is saved before the splash runs
 * and notifications are switched back on at the end.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.helpers.ShopRepository;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.service.FirebaseMessageHandling;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B1: a new push token is stored and registered with the shop server; data messages become notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void tokenIsRegisteredAndMessagesBecomeNotifications() {
        Screens.server();
        // a device has an Android id, which the token registration sends along
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        FirebaseMessageHandling service = Robolectric.setupService(FirebaseMessageHandling.class);
        // The token is stored synchronously, so the repository can be read right after the call;
        // the server registration completes later.
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", ShopRepository.getInstance().getPushToken());
        // the registration flag turns 1 once the server accepted the token
        assertTrue(Screens.settle(() -> PreferenceStore.getInstance().getPushRegistrationState() == 1, 15000));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A data-only message carries its title, text and product id as data keys, which the
        // service reads to build the notification.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("title", "Fresh apples")
                .addData("message", "Today only").addData("product_id", "101").build());
        // Exactly one notification must be shown, proving the data message was turned into one.
        assertTrue(Screens.settle(() -> shadowOf(manager).size() == 1, 5000));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fresh apples", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today only", shown.extras.getString(Notification.EXTRA_TEXT));
        // The shadow of the PendingIntent exposes the Intent it wraps, so the tap can be checked
        // without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("product_id"));
        // the tap goes through the splash to the home, and the product opens over it
        District hamra = new District();
        // The district is saved in the singleton repository before the splash launches, so it is
        // present when the splash routes.
        hamra.setId(12);
        ShopRepository.getInstance().saveSelectedDistrict(hamra);
        Activity splash = Screens.launch(tap);
        // (the splash routes from a background thread: the two starts may be seen in either order)
        Intent one = Screens.nextStarted(splash, 10000);
        Intent two = Screens.nextStarted(splash, 3000);
        boolean homeFirst = MainActivity.class.getName().equals(one.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), (homeFirst ? one : two).getComponent().getClassName());
        // Whichever intent is not the home is taken as the product screen.
        Intent details = homeFirst ? two : one;
        Activity product = Screens.launch(details);
        // Product 101 must load its title from the stub server on the opened screen.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(product).contains("Red Apple"), 8000));

        // a notification message is broadcast in the app and shown with a tap that opens the home
        Bundle notification = new Bundle();
        // The gcm.n.* keys make RemoteMessage treat the bundle as carrying a notification payload
        // with this title and body.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "Sale");
        notification.putString("gcm.n.body", "Half price");
        service.onMessageReceived(new RemoteMessage(notification));
        // The newest broadcast is the last in the shadow's list, so the title is read from that
        // one.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("Sale", broadcasts.get(broadcasts.size() - 1).getStringExtra("notification_title"));
        // The notification is polled for because it is posted asynchronously after the broadcast.
        assertTrue(Screens.settle(() -> "Sale".equals(shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)), 5000));
        Intent home = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // with notifications switched off in the settings, a message shows nothing
        ShopRepository.getInstance().setNotificationsEnabled(false);
        // With notifications off, a new message must leave the earlier "Sale" notification as the
        // one shown.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("title", "Second").build());
        Screens.settle(() -> false, 500);
        assertEquals("Sale", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Switched back on so the singleton repository ends the test with notifications enabled.
        ShopRepository.getInstance().setNotificationsEnabled(true);
    }
}
