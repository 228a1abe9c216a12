package com.cyrolor.business.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyrolor.devices.tools.StopFindPhoneReceiver;

/**
 * Plain notifications of the app.
 */
public class NotifyUtil {

    /** Id of the find-phone notification; a manual stop of find-phone cancels this id. */
    public static final int NOTIFICATION_ID = -100;
    private static final String CHANNEL_ID = "app_notify";

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows title and content with a stop action; the action and swiping the notification away
     * both send its id to StopFindPhoneReceiver.
     */
    public static void sendSimplestNotificationWithAction(Context context, String title, String content, int iconRes) {
        NotificationManager nm = manager(context);
        if (nm == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent stop = new Intent(context, StopFindPhoneReceiver.class);
        stop.putExtra(StopFindPhoneReceiver.NOTIFICATION_ID, NOTIFICATION_ID);
        PendingIntent stopIntent = PendingIntent.getBroadcast(context, 0, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconRes)
                .setAutoCancel(true)
                .setDeleteIntent(stopIntent)
                .addAction(new Notification.Action.Builder(null, context.getString(android.R.string.cancel), stopIntent).build());
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = manager(context);
        if (nm != null) nm.cancel(id);
    }
}
