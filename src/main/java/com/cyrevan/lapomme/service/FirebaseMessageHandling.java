/*
 * Receives Firebase Cloud Messaging callbacks, passes refreshed tokens to the repository, and
 * turns incoming messages into system notifications. onMessageReceived stops when the preference
 * store reports notifications disabled. Data-carrying messages then go through
 * showNotificationFromPayload, and notification-only messages go through broadcastNotification
 * followed by showNotification. Both paths end in showNotification, which may wait for Glide to
 * load a bitmap before postNotification makes sure the channel exists and posts. Every
 * notification opens an activity through buildActivityIntent, which starts it as the root of a
 * fresh task.
 */
package com.cyrevan.lapomme.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.helpers.ShopRepository;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.Logger;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class FirebaseMessageHandling extends FirebaseMessagingService {

    /**
     * Forwards the token to the ShopRepository singleton; onNewToken is the only caller shown.
     */
    private void saveFcmToken(String refreshedToken) {
        ShopRepository.getInstance().setFirebaseToken(refreshedToken);
    }

    /**
     * NEW_TASK with CLEAR_TASK clears any existing task so the target starts as its root. Every
     * call uses request code 0 and FLAG_UPDATE_CURRENT, so intents that differ only in extras
     * resolve to the same PendingIntent, and the latest call replaces its extras.
     */
    private PendingIntent buildActivityIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        super.onNewToken(refreshedToken);
        Logger.getInstance().logInfo("On New Token", refreshedToken);
        saveFcmToken(refreshedToken);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // With notifications disabled the message is dropped entirely, including the broadcast
        // sent further down.
        if (!PreferenceStore.getInstance().areNotificationsEnabled()) {
            return;
        }
        // When getData() is non-empty, the payload path handles the message on its own. Nothing is
        // broadcast in that case.
        if (remoteMessage.getData().size() > 0) {
            showNotificationFromPayload(remoteMessage.getData());
            return;
        }

        // A message with neither a data map nor a notification block produces nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // The title falls back to an empty string while the body may stay null; a null imageUrl
        // makes showNotification skip image loading.
        final String title = remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "";
        final String body = remoteMessage.getNotification().getBody();
        final String imageUrl = remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null;
        final String productId = remoteMessage.getData().containsKey("data_key") ? remoteMessage.getData().get("data_key") : null;

        // The broadcast is sent before the notification is posted, and only on this
        // notification-only path.
        broadcastNotification(title, body, productId);

        final PendingIntent pendingIntent = createMainPendingIntent();

        showNotification(title, body, imageUrl, pendingIntent);

    }

    private PendingIntent createMainPendingIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        return buildActivityIntent(intent);
    }

    /**
     * Each field has an ordered fallback: the title comes from the payload or a string resource,
     * the message from "mp_message" then "message", and the image from "attachment-url" then
     * "img_url". For example, {title:"Sale", message:"50% off", product_id:"42"} gives title
     * "Sale", message "50% off", no image, and a tap that opens SplashActivity with extra
     * product_id=42.
     */
    private void showNotificationFromPayload(Map<String, String> data) {
        String title = AppUtils.getString(2131755049);
        if (!TextUtils.isEmpty(data.get("title"))) {
            title = data.get("title");
        }
        final String message = !TextUtils.isEmpty(data.get("mp_message")) ? data.get("mp_message") :
                !TextUtils.isEmpty(data.get("message")) ? data.get("message") : null;
        final String imageUrl = !TextUtils.isEmpty(data.get("attachment-url")) ? data.get("attachment-url") :
                !TextUtils.isEmpty(data.get("img_url")) ? data.get("img_url") : null;
        PendingIntent intent = null;
        // A deep link takes precedence over product_id, so when both are present only the link
        // reaches SplashActivity.
        if (!TextUtils.isEmpty(data.get("deep_link_url"))) {
            Intent linkIntent = new Intent(this, SplashActivity.class);
            linkIntent.setAction(Intent.ACTION_VIEW);
            linkIntent.setData(Uri.parse(data.get("deep_link_url")));
            intent = buildActivityIntent(linkIntent);
        } else if (!TextUtils.isEmpty(data.get("product_id"))) {
            Intent productIntent = new Intent(this, SplashActivity.class);
            productIntent.putExtra("product_id", data.get("product_id"));
            intent = buildActivityIntent(productIntent);
        }
        // HTML entities are unescaped first, so "&amp;" displays as "&". With neither a link nor a
        // product id, the tap opens MainActivity.
        showNotification(StringEscapeUtils.unescapeHtml4(title), StringEscapeUtils.unescapeHtml4(message), imageUrl, intent != null ? intent : createMainPendingIntent());

    }

    /**
     * The channel id here must match the one postNotification creates, or the notification has no
     * channel on Android O and later.
     */
    private void showNotification(String title, String msg, String imageUrlPath, PendingIntent contentIntent) {
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "LA POMME_NOTIFICATION_CHANNEL")
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(2131165380)
                        .setColor(AppUtils.getColor(2131034224))
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);

        // Without an image the notification is posted at once. Otherwise posting waits until Glide
        // reports success or failure, so the notification appears asynchronously.
        if (!TextUtils.isEmpty(imageUrlPath)) {
            // Loads the image first so the notification can show it as a big picture
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(BaseApplication.getAppContext()).asBitmap();
            bitmapRequest.load(imageUrlPath);
            bitmapRequest.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // A failed load still posts the notification, keeping the BigTextStyle.
                    // Returning false leaves Glide's own failure handling in place.
                    postNotification(notificationBuilder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // On success the big-picture style replaces the BigTextStyle set in the
                    // builder.
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
                    postNotification(notificationBuilder);
                    return false;
                }
            });
            // submit() starts the load without a view target, so only the listener above ever
            // posts the notification.
            bitmapRequest.submit();
        } else {
            postNotification(notificationBuilder);
        }
    }

    /**
     * On O and later the channel must exist before notify, otherwise the notification is not
     * shown. Creating it again with the same id only updates its name and description.
     */
    private void postNotification(NotificationCompat.Builder notificationBuilder) {
        // For android Oreo and above, notification channel should be added.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    "LA POMME_NOTIFICATION_CHANNEL",
                    "ORCHARD CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("ORCHARD NOTIFICATION CHANNEL");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Sends an implicit broadcast with action "broadcast_action". PRODUCT_ID is attached only when
     * a product id was found.
     */
    private void broadcastNotification(String title, String body, String productId) {
        final Intent intent = new Intent();
        intent.setAction("broadcast_action");
        intent.putExtra("notification_title", title);
        intent.putExtra("notification_body", body);
        if (productId != null)
            intent.putExtra("PRODUCT_ID", productId);
        sendBroadcast(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
