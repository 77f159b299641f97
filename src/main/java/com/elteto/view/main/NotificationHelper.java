/*
 * Builds and posts the app's single push-style notification. newNotificationBuilder returns a
 * Notification.Builder, and on API 26 and above it first makes sure the requested channel exists,
 * creating it through createChannel with settings chosen per channel id. notify builds the
 * notification through buildNotification on the default channel and posts it under a fixed id that
 * cancel also uses, so at most one such notification is shown at a time.
 */
package com.elteto.view.main;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.elteto.R;

public final class NotificationHelper {

    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_RUNNING = "running";

    /**
     * On API 26 and above the builder constructor takes the channel id, so the channel is looked
     * up and created there. Below 26 the channel-less constructor is used and no channel is
     * touched.
     */
    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(context);
        } else {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only on first use. If the manager is null, the builder still
            // gets the id even though no channel was made.
            if (nm != null && nm.getNotificationChannel(channelId) == null) {
                createChannel(context, channelId);
            }
            builder = new Notification.Builder(context, channelId);
        }
        return builder;
    }

    @TargetApi(26)
    private static void createChannel(Context context, String channelId) {
        NotificationChannel channel = null;
        // Only the two known ids get a channel. Any other id leaves channel null, and nothing is
        // created.
        switch (channelId) {
            // This is a quiet channel: lowest importance, hidden on the lock screen, and no light,
            // badge or vibration.
            case CHANNEL_RUNNING:
                channel = new NotificationChannel(channelId, "运行中", NotificationManager.IMPORTANCE_MIN);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.enableLights(false);
                channel.setShowBadge(false);
                channel.enableVibration(false);
                break;
            // This is a normal alerting channel: default importance, a green light, a badge and
            // vibration, with Do Not Disturb respected.
            case CHANNEL_DEFAULT:
                channel = new NotificationChannel(channelId, "default", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setBypassDnd(false);
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(true);
                channel.enableVibration(true);
                break;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && channel != null) {
            nm.createNotificationChannel(channel);
        }
    }

    public static void notify(Context context, String notificationTitle, String notificationContent,String notificationTicker, PendingIntent intent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The same fixed id is used on every call, so a new notification replaces the previous one
        // rather than stacking, and cancel removes it.
        manager.notify(592, buildNotification(context, notificationTitle, notificationContent,notificationTicker, intent));
    }

    public static void cancel(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.cancel(592);
    }

    private static Notification buildNotification(Context context, String notificationTitle, String notificationContent,String notificationTicker, PendingIntent intent) {

        // The notification always goes on the default channel. Auto-cancel removes it when tapped,
        // and DEFAULT_ALL asks for the default sound, vibration and light.
        Notification.Builder builder = NotificationHelper.newNotificationBuilder(context, CHANNEL_DEFAULT)
                .setSmallIcon(R.drawable.ic_launcher_tran)
                .setContentTitle(notificationTitle)
                .setContentText(notificationContent)
                .setTicker(notificationTicker)
                .setNumber(2)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_ALL);

        return builder.build();
    }
}
