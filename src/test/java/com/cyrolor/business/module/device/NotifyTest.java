/*
 * Covers forwarding phone notifications to the StandinWatch. The first test grants listener access
 * and installs two apps in Robolectric's package manager. It then feeds NotificationMonitorService
 * hand-built StatusBarNotifications and compares the watch's notification count before and after
 * against the master switch and the per-app switches of DeviceNotifyListActivity. The second test
 * calls NotificationTools directly with per-app choices saved for one user key. The third follows
 * the help screen to the operation guide it starts.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceNotifyListActivity;
import com.cyrolor.business.module.device.function.activity.NotificationHelpActivity;
import com.cyrolor.business.module.device.function.activity.NotificationOperationActivity;
import com.cyrolor.com.service.NotificationMonitorService;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The notification switch and the app list decide whether an app's notification is forwarded to the watch. */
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

    /**
     * Posts straight to the service and returns the watch's count from before this post, so
     * callers compare against the count that existed before their own notification.
     */
    private int post(NotificationMonitorService service, String app, int id) {
        int before = watch.getNotifications().size();
        // The id is put into the text, so a forwarded notification can be found by its text.
        Notification message = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Anna").setContentText("Tea at " + id + "?")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification(app, app, id, null, 10123, 0,
                message, Process.myUserHandle(), null, System.currentTimeMillis()));
        return before;
    }

    /**
     * Registers a package with only its name set in Robolectric's package manager.
     */
    private static void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The switch of the screen's app row titled so. */
    private static CompoundButton rowSwitch(DeviceNotifyListActivity screen, String title) {
        // Only rows currently laid out are children of the RecyclerView. A row not yet bound gives
        // null, which is why callers wait for non-null.
        RecyclerView apps = screen.findViewById(R.id.recycler_view_notify_list);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            View item = row.findViewById(R.id.uiv_notify);
            if (item != null && ScreenActions.shows(item, title)) return row.findViewById(R.id.sb_item_device_notify);
        }
        return null;
    }

    /** The list offers the phone's apps the watch takes; the user keeps WhatsApp and turns Telegram off. */
    @Test
    public void notificationSwitchDecidesForwarding() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        install("com.whatsapp");
        install("org.telegram.messenger");
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();

        DeviceNotifyListActivity settings = Robolectric.buildActivity(DeviceNotifyListActivity.class).setup().get();
        CompoundButton notify = settings.findViewById(R.id.sb_device_notify);
        // Waits until the switch accepts input, so the setChecked calls below take effect.
        DeviceTests.waitFor(notify::isClickable);
        // On and then off, so the off state comes from the user's change whichever state the
        // screen started in.
        notify.setChecked(true);
        notify.setChecked(false);
        int before = post(service, "com.whatsapp", 31);
        // Runs a second of main-looper work, so a forward would already have reached the watch
        // before the count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, watch.getNotifications().size());

        notify.setChecked(true);
        // Turning the master switch on shows the app rows; both must be bound before their
        // switches are used.
        DeviceTests.waitFor(() -> rowSwitch(settings, "Telegram") != null && rowSwitch(settings, "WhatsApp") != null);
        rowSwitch(settings, "WhatsApp").setChecked(true);
        rowSwitch(settings, "Telegram").setChecked(false);
        // The app switched off must leave the count unchanged.
        int telegram = post(service, "org.telegram.messenger", 30);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(telegram, watch.getNotifications().size());
        // The app left on must grow the list. Index again points at the new item, since again was
        // the size before the post.
        int again = post(service, "com.whatsapp", 32);
        DeviceTests.waitFor(() -> watch.getNotifications().size() > again);
        assertTrue(watch.getNotifications().get(again).contains("Tea at 32?"));
    }

    /** The user turns WhatsApp off, then WhatsApp Business: the one left on stays on, and both end off. */
    @Test
    public void appsTurnedOffStayOff() {
        List<String> apps = Arrays.asList("com.whatsapp", "com.whatsapp.w4b");
        // With no choices saved yet for "u6", a listed app counts as open.
        assertTrue(NotificationTools.isPackageOpen(true, "u6", "com.whatsapp.w4b", apps));
        NotifyStatusListBean choices = new NotifyStatusListBean();
        choices.selectedPackages.add(new NotifyStatusBean("com.whatsapp.w4b", true));
        choices.selectedPackages.add(new NotifyStatusBean("com.whatsapp", false));
        // Saving with only the other app off leaves this one open.
        NotificationTools.saveNotifyStatus("u6", choices);
        assertTrue(NotificationTools.isPackageOpen(true, "u6", "com.whatsapp.w4b", apps));
        // The same list object is changed and saved again, which closes this app too.
        choices.selectedPackages.get(0).isOpen = false;
        NotificationTools.saveNotifyStatus("u6", choices);
        assertFalse(NotificationTools.isPackageOpen(true, "u6", "com.whatsapp.w4b", apps));
    }

    /** The help's second guide to notification access names this app in its step. */
    @Test
    public void helpGuideNamesTheApp() {
        NotificationHelpActivity help = Robolectric.buildActivity(NotificationHelpActivity.class).setup().get();
        help.findViewById(R.id.tv_operation_2).performClick();
        // The started Intent is taken from the shadow and used to build the guide, so the guide
        // gets whatever extras help put on it.
        NotificationOperationActivity guide = Robolectric.buildActivity(NotificationOperationActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        String step = ((TextView) guide.findViewById(R.id.tv_app_name)).getText().toString();
        // The step text doubles as the failure message, so a failing run shows what the guide
        // said.
        assertTrue(step, step.contains(guide.getString(R.string.app_name)));
    }
}
