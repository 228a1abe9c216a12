/*
 * Builds the notification a BLE service shows, with the launcher icon as large image, an ongoing
 * flag and an optional broadcast tap action. buildNotification creates a short-lived wrapper
 * around the given context. On Android 8.0 and later it first registers the "channel_ble_service"
 * channel and uses the platform builder. Below that it uses NotificationCompat with the same
 * channel id. Only the built Notification is returned, and posting it is left to the caller.
 */
package com.zaldevel.ble.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager notificationManager;

    private Context context;
    public NotificationUtils(Context context) {
        super(context);
        this.context = context;
    }

    private Notification.Builder buildChannelNotification(String title, String text, int icon, Intent intent) {
        final Notification.Builder builder = new Notification.Builder(context, "channel_ble_service");

        // setForegroundServiceBehavior exists from API 31. IMMEDIATE asks the system to show a
        // foreground service's notification without the usual delay.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getBaseContext().getResources(),
                        this.getBaseContext().getApplicationInfo().icon))
                .setAutoCancel(true)
                .setOngoing(true);
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent
            // for an equal intent and replaces its extras. From Android 12 a mutability flag is
            // mandatory, which is why FLAG_MUTABLE is added there.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context,
                    0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }
        return builder;
    }

    public static Notification buildNotification(Context context, String title, String text, int icon, Intent intent) {
        Notification notification;
        NotificationUtils notificationUtils = new NotificationUtils(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道
            notificationUtils.createNotificationChannel2();
            notification = notificationUtils.buildChannelNotification(title, text, icon, intent).build();
        } else {
            notification = notificationUtils.buildCompatNotification(title, text, icon, intent).build();
        }
        return notification;
    }

    private NotificationManager getNotificationManager() {
        // The manager is looked up once and cached for this wrapper instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder buildCompatNotification(String title, String text, int icon, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_ble_service");
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getBaseContext().getResources(),
                        this.getBaseContext().getApplicationInfo().icon))
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0L});
        if (intent != null) {
            // Below Android 12 no mutability flag is required, so only FLAG_UPDATE_CURRENT is
            // passed.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }
        return builder;
    }

    public void createNotificationChannel2() {
        // Create the NotificationChannel
        NotificationChannel notificationChannel =
                new NotificationChannel("channel_ble_service", "ble_service", NotificationManager.IMPORTANCE_HIGH);
        // Creating a channel whose id already exists does not change its importance. The system
        // keeps the user's settings and only updates the name and description.
        getNotificationManager().createNotificationChannel(notificationChannel);
    }
}
