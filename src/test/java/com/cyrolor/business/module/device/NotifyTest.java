package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceNotifyListActivity;
import com.cyrolor.com.service.NotificationMonitorService;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusBean;
import com.cyrolor.devices.utils.NotifyStatusListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** D8: the notification switch decides whether an app's notification is forwarded to the watch. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private CloudServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int post(NotificationMonitorService service, int id) {
        int before = watch.getNotifications().size();
        Notification message = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Anna").setContentText("Tea at " + id + "?")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", id, null, 10123, 0,
                message, Process.myUserHandle(), null, System.currentTimeMillis()));
        return before;
    }

    @Test
    public void notificationSwitchDecidesForwarding() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        NotifyStatusListBean apps = new NotifyStatusListBean();
        NotifyStatusBean whatsApp = new NotifyStatusBean();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.isOpen = true;
        apps.selectedPackages.add(whatsApp);
        NotificationTools.saveNotifyStatus(DeviceCache.getUserId(), apps);
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();

        DeviceNotifyListActivity settings = Robolectric.buildActivity(DeviceNotifyListActivity.class).setup().get();
        CompoundButton notify = settings.findViewById(R.id.sb_device_notify);
        DeviceTests.waitFor(notify::isClickable);
        notify.setChecked(true);
        notify.setChecked(false);
        int before = post(service, 31);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, watch.getNotifications().size());

        notify.setChecked(true);
        int again = post(service, 32);
        DeviceTests.waitFor(() -> watch.getNotifications().size() > again);
        assertTrue(watch.getNotifications().get(again).contains("Tea at 32?"));
    }
}
