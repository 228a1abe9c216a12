/*
 * Runs the device layer against a StandinWatch that is bound once per class. setUp initialises
 * preferences, CountryUtil, the user id and DeviceInfoInit as the app would, then binds the watch
 * if the static field is still empty. Tests run in name order, so systemBroadcastsActOnTheWatch,
 * which turns Bluetooth off, runs last; tearDown clears the watch's records after every test
 * because the same watch is shared. Results arrive asynchronously, so every check goes through
 * waitFor.
 */
package com.cyrolor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.constants.DeviceInfoInit;
import com.cyrolor.com.service.NotificationMonitorService;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusBean;
import com.cyrolor.devices.utils.NotifyStatusListBean;
import com.cyrolor.devices.utils.UnitBean;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cyrolor.data.model.bean.ManualMeasurementData;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.observe.BleStatusObserve;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.watch.StandinWatch;

/**
 * The device layer's jobs against the stand-in watch: a setting and a data sync through
 * com.cyrolor.com.actions, a phone notification through NotificationMonitorService, and the system
 * broadcasts its receivers act on. The watch is bound once; the tests share it, Bluetooth-off last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WatchActionsTest {

    private Application app;
    /**
     * Static so the bind carries over from one test to the next, since JUnit makes a new instance
     * for every test method.
     */
    private static StandinWatch watch;

    /**
     * Each round idles 50 ms of looper time and then sleeps 5 ms so that other threads can
     * progress. The loop stops once the condition holds or 15 seconds have passed, and the final
     * assert fails with the message timed out.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** As the app starts the device layer (BusinessApp) and binds a watch found by a scan. */
    static StandinWatch startAndBind(Application app) {
        StandinWatch watch = DeviceTests.watch();
        watch.listenAgain();
        BleDeviceEntity device = new BleDeviceEntity();
        device.deviceAddress = watch.getAddress();
        device.deviceName = watch.getName();
        device.deviceType = "SJW01";
        // A one-element array lets the callback lambda store the result code it reports.
        int[] status = new int[1];
        DeviceBindActions.startConnAndBind(device, result -> status[0] = result);
        // bound when the app says so: its connected state may still be the one of an earlier class's link
        waitFor(() -> status[0] == 7000 && "user-1".equals(watch.getBoundUserId()) && DeviceBindActions.isConnected());
        return watch;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShellTests.dropEarlierTestsWork();
        // as BusinessApp starts the device layer; the watch is bound once for the whole class
        SPHelper.init(app, "temp_health");
        CountryUtil.setApplication(app);
        DeviceCache.saveUserId("user-1");
        DeviceInfoInit.init(app, "title", "text", "app", "location", 0);
        // Only the first test binds; later tests reuse the static watch.
        if (watch == null) watch = startAndBind(app);
    }

    @org.junit.After
    public void tearDown() {
        watch.forgetRecords(); // the watch is the next test class's too
    }

    @Test
    public void aSettingReachesTheWatch() {
        // The callback's first code must be 1, and the watch must then hold a value containing
        // MILE under 2100.
        UnitBean unit = new UnitBean();
        unit.distance = 1;
        unit.temp = UnitBean.UnitTemp.CENTIGRADE;
        List<Integer> codes = new ArrayList<>();
        DeviceSetActions.setUnit(unit, (code, msg) -> codes.add(code));
        waitFor(() -> !codes.isEmpty());
        assertEquals(1, (int) codes.get(0));
        String stored = watch.stored("2100");
        assertTrue(stored, stored.contains("MILE"));
    }

    @Test
    public void aDataSyncBringsTheWatchRecords() {
        LocalDate today = LocalDate.now();
        int[] hourly = new int[24];
        // Only hours 9 and 18 carry values. The same array seeds steps, calories, distance and
        // duration, so the synced day totals 1200 + 800 = 2000 steps.
        hourly[9] = 1200;
        hourly[18] = 800;
        watch.seedSteps(today, hourly);
        watch.seedCalories(today, hourly);
        watch.seedDistance(today, hourly);
        watch.seedActivityDuration(today, hourly);
        List<DailyActiveData> days = new ArrayList<>();
        int[] finish = {-1};
        // Only finish and onDailyActive matter here; the other callbacks are left empty.
        DataSyncActions.syncActivityData(new SyncActivityDataCallBack() {
            public void start() {}
            public void finish(int status) { finish[0] = status; }
            public void onProgress(int progress) {}
            public void onSportData(SportModel sportModel) {}
            public void onSportData(List<SportModel> sportModel) {}
            public void onHeartRate(DailyHeartRate hearRateModel) {}
            public void onDailyActive(DailyActiveData data) { days.add(data); }
            public void onDailySleep(DailySleep dailySleepData) {}
            public void onDailyBloodOxygen(DailyBloodOxygen dailyBloodOxygen) {}
            public void onManualBloodOxygen(List<ManualMeasurementData> list) {}
        });
        waitFor(() -> finish[0] != -1);
        assertEquals(1, finish[0]);
        // Several days may be reported, so the first one with any steps is the one checked.
        DailyActiveData day = days.stream().filter(d -> d.totalStep > 0).findFirst().orElse(null);
        assertEquals(2000, day.totalStep);
        // hourStepList keeps the value of each hour, so index 9 holds the 1200 that was seeded.
        assertEquals(1200, (int) day.hourStepList.get(9));
    }

    @Test
    public void aPhoneNotificationReachesTheWatchThroughTheListener() {
        // the user turns notifications on and picks WhatsApp in the app list
        DeviceCache.saveAllNotifyStatus(true);
        // The app list is saved under DeviceCache's user id, which is user-1 from setUp.
        NotifyStatusListBean apps = new NotifyStatusListBean();
        NotifyStatusBean whatsApp = new NotifyStatusBean();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.isOpen = true;
        apps.selectedPackages.add(whatsApp);
        NotificationTools.saveNotifyStatus(DeviceCache.getUserId(), apps);
        // The service is built and created directly, and onNotificationPosted is then called by
        // hand.
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle("Anna").setContentText("Lunch at one?").setTicker("Anna: Lunch at one?")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        // The count is taken first because the shared watch may already hold notifications from
        // earlier tests.
        int before = watch.getNotifications().size();
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null, 10123, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        waitFor(() -> watch.getNotifications().size() > before);
        // The first new notification must carry both the title and the text.
        String sent = watch.getNotifications().get(before);
        assertTrue(sent, sent.contains("Anna") && sent.contains("Lunch at one?"));

        // the same message again at once is dropped, so is one of an app not picked
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 8, null, 10123, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        Notification other = new Notification.Builder(app, "news").setContentTitle("News").setContentText("Rain today")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification("com.twitter.android", "com.twitter.android", 9, null, 10124, 0,
                other, Process.myUserHandle(), null, System.currentTimeMillis()));
        // A second of looper time passes for any further sends. After it, exactly one notification
        // must have been added: the repeat with a new id but the same content is dropped, and so
        // is the one from a package that was not picked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(before + 1, watch.getNotifications().size());
    }

    @Test
    public void systemBroadcastsActOnTheWatch() {
        // an incoming call (PhoneStateReceiver, registered by the notification listener)
        DeviceCache.saveAllNotifyStatus(true);
        // The service is created so that its receiver is registered, and a first state-change
        // broadcast is delivered before the call state is changed.
        Robolectric.buildService(NotificationMonitorService.class).create();
        int before = watch.getNotifications().size();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow call state is set to ringing with a number, and the watch's next notification
        // must contain that number.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        waitFor(() -> watch.getNotifications().size() > before);
        assertTrue(watch.getNotifications().get(before).contains("5550123"));
        // The call is ended so that no ringing state is carried into the steps that follow.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550123");

        // a new time zone is sent to the watch (DateTimeReceive)
        TimeZone saved = TimeZone.getDefault();
        // The default zone is restored in finally, so a failed wait does not leave the rest of the
        // run in another zone.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            // The watch must store, under 1007, the short display name of the new zone.
            String zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            waitFor(() -> String.valueOf(watch.stored("1007")).contains(zone));
        } finally {
            TimeZone.setDefault(saved);
        }

        // Bluetooth turned off drops the watch (BleStateReceive); this test runs last
        List<Integer> bleStates = new ArrayList<>();
        // The listener records every state that is reported, and 0 must be among them after the
        // off broadcast.
        BleStatusObserve.getInstance().addListener(bleStates::add);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // The wait is on isConnected, so the link must actually be dropped, not just reported.
        waitFor(() -> !DeviceBindActions.isConnected());
        assertTrue(bleStates.contains(0));
    }
}
