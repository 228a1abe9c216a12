/*
 * Gathers the app's notification plumbing in static helpers: checking listener access, posting
 * permission and notification enablement; starting and stopping NotificationMonitorService;
 * building ongoing notifications; and opening system settings. A positive access check can chain
 * into toggleNotificationListenerService. That method is gated on login and device binding, and it
 * consults isServiceRunning before starting anything. Both notification builders attach a tap
 * action that broadcasts the notification id to StopFindPhoneReceiver. The only shared state is
 * the public, non-final request code NOTIFICATION_ACCESS_CODE.
 */
package com.cyrolor.com.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.service.NotificationMonitorService;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.tools.StopFindPhoneReceiver;

import java.util.List;
import java.util.Set;

/**
 * 通知相关
 */
public class NotifyStatusTools {

    /**
     * 检测通知使用权
     */
    public static boolean checkNotificationAccessPermission(Context context) {
        // Delegates with start_listener set to true, so a positive result also tries to start the
        // monitor service.
        return checkNotificationAccessPermission(context, true);
    }

    /**
     * 获取通知使用权
     * @param start_listener 已授权时是否启动通知监听服务
     */
    public static boolean checkNotificationAccessPermission(Context context, final boolean start_listener) {
        // The set holds the package names of apps the user has granted notification listener
        // access; membership of this app's package name is the whole test.
        Set<String> pkSet = NotificationManagerCompat.getEnabledListenerPackages(context);
        String pkName = context.getPackageName();
        if (pkSet.contains(pkName)) {
            if (start_listener) {
                // Still returns true even when the toggle declines to start the service because
                // the user is not logged in or not bound.
                toggleNotificationListenerService(context);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取通知标识各种信息通知
     */
    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Reflects whether the user has blocked this app's notifications, which is independent of
        // the listener access checked above.
        return manager.areNotificationsEnabled();
    }

    /**
     * 检测是否有发送通知的权限
     */
    public static boolean hasPostNotifications(Context context) {
        // POST_NOTIFICATIONS is only a runtime permission from API 33, so older systems need no
        // grant and report true.
        if(Build.VERSION.SDK_INT >= 33){
            return PermissionUtil.
                    checkPermission(context, android.Manifest.permission.POST_NOTIFICATIONS);
        } else {
            return true;
        }

    }


    /**
     * 4 << 10 is 4096. It is not final, so reassigning it changes the request code used by later
     * calls to openNotificationAccess.
     */
    public static int NOTIFICATION_ACCESS_CODE = 4 << 10;

    /**
     * 打开控制通知的权限
     */
    public static void openNotificationAccess(Activity context) {
        int version = android.os.Build.VERSION.SDK_INT;
        // The result comes back to the calling Activity's onActivityResult with
        // NOTIFICATION_ACCESS_CODE, where it can recheck access.
        context.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),
                NOTIFICATION_ACCESS_CODE);
    }

    /**
     * 切换状态栏监听后台服务
     */
    public static void toggleNotificationListenerService(Context context) {
        // Both conditions are required; if either is missing, the method only logs and leaves the
        // service untouched.
        if(!(DeviceBindActions.isLogin() && ConnectCache.isBinded())){
            LogUtil.eSave("【注意】没有登录或者没有绑定设备，不能开启NotificationMonitorService。");
            return;
        }
        boolean isRun = isServiceRunning(context, NotificationMonitorService.class);
        LogUtil.iSave( "通知服务NotificationMonitorService是否在运行 ---> " + isRun);
        // An already running service is left alone, so the component is not disabled and
        // re-enabled under it.
        if (isRun) {
            return;
        }

        try {
            // The service is started first, then its component is switched to disabled and back to
            // enabled. Keep this order, since reversing the pair would leave the component
            // disabled; DONT_KILL_APP keeps the app process alive through each change.
            context.startService(new Intent(context, NotificationMonitorService.class));
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            LogUtil.iSave("----------激活通知服务------------");
        } catch (Exception e) {
            LogUtil.printObject("NotificationMonitorService--启动报错了---> ", e);
            e.printStackTrace();
        }
    }

    /**
     * APP销毁之前，请调用该方法关闭服务
     */
    public static void onDestroy(Context context) {
        // Stops the service that toggleNotificationListenerService started; stopping a service
        // that is not running has no effect.
        context.stopService(new Intent(context, NotificationMonitorService.class));
    }

    /**
     * 判断服务是否处于运行状态
     */
    public static boolean isServiceRunning(Context context, Class service) {
        // A null class is reported as not running instead of throwing.
        if (service == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // At most 1000 running services are examined. Fully qualified class names are
            // compared, so a same-named class in another package does not match.
            List<ActivityManager.RunningServiceInfo> services = manager
                    .getRunningServices(1000);
            for (int i = 0; i < services.size(); i++) {
                if ((services.get(i).service.getClassName())
                        .equals(service.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 常驻通知栏 Android 8.0
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Notification.Builder getChannelNotification(Context context, String title, String content, int smallIcon,int notifyId) {
        // The explicit intent targets StopFindPhoneReceiver and carries notification_id, so the
        // receiver knows which notification was tapped.
        Intent intent = new Intent(context, StopFindPhoneReceiver.class);
        intent.putExtra("notification_id", notifyId);
        // The package name serves as the channel id, so a channel with that id must exist before
        // this notification is posted on API 26 and later. notifyId doubles as the PendingIntent
        // request code, which keeps intents for different ids apart. FLAG_ONE_SHOT lets each one
        // fire only once.
        return new Notification.Builder(context,context.getPackageName())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                //普通notification适配
                .setPriority(Notification.PRIORITY_HIGH)
                //设置成true后，将无法滑动删除
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT));

    }

    // 常驻通知栏 Android 8.0 以下
    public static NotificationCompat.Builder getNotification_25(Context context, String title,
                                                                String content, int smallIcon,int notifyId) {

        Intent intent = new Intent(context, StopFindPhoneReceiver.class);
        intent.putExtra("notification_id", notifyId);
        // This is the pre-Oreo builder with no channel id; the tap action is built the same way as
        // in getChannelNotification.
        return new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                //此处设置成普通notification，可进行适配
                .setPriority(Notification.PRIORITY_HIGH)
                //设置成true后，将无法滑动删除
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT));

    }

    /**
     * Opens this app's notification settings with extras chosen per API level; if that start
     * throws, it falls back to the app details screen.
     */
    public static void goToSetNotification(Activity context) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Oreo on, the package goes in EXTRA_APP_PACKAGE.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop through Nougat, the same action takes the app_package and app_uid
                // extras instead.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                // Below Lollipop, the app details screen is opened through a package: URI.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The fallback targets the generic app details screen; if this also fails, the
                // error is only printed.
                Intent intent = new Intent();
                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }
}
