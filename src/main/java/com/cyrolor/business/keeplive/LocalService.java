/*
 * start launches the service as a foreground service on Android O and later, and as a plain
 * started service before that. onStartCommand then posts an ongoing notification through
 * startForeground, which a service started with startForegroundService must do promptly.
 * START_STICKY asks the system to recreate the service after killing it. onBind returns null, so
 * the service cannot be bound.
 */
package com.cyrolor.business.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.cyrolor.basic.utils.log.LogUtil;

/**
 * Keep-alive foreground service: while a device is bound it holds an ongoing notification so the
 * process (and with it the watch connection) is not dropped in the background.
 */
public class LocalService extends Service {

    private static final String TAG = "LocalService";
    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 0x4C53;

    /** Starts (or re-starts) the service; failures are only logged. */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LocalService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "start LocalService failed: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }

    private Notification buildNotification() {
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating an existing channel again does not add a second one, so this is safe on
            // every start; LOW importance keeps the notification silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // PendingIntents need a mutability flag on Android 12 and later; tapping the
            // notification opens the app's launch activity.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.setContentTitle(appName)
                .setSmallIcon(getApplicationInfo().icon)
                .setOngoing(true)
                .build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
