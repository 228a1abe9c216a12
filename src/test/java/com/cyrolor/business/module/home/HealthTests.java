/*
 * Helpers shared by the home tests. boundWatch binds the sandbox watch and makes sure WorkManager
 * exists, userSince2026 logs in a fresh user, open starts a detail screen on a day, and text reads
 * a view found by a path of ids. waitFor is the polling loop every other helper and test relies
 * on; settle waits out the app's network calls and should run before an activity is destroyed and
 * the cloud stopped.
 */
package com.cyrolor.business.module.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.data.model.entity.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import standin.watch.StandinWatch;

/** What the health tests share: a stand-in watch bound and connected as the bind screens leave it. */
public final class HealthTests {

    private HealthTests() {
    }

    /** The sandbox's stand-in watch, found and bound to the logged-in user as the device layer binds it. */
    public static StandinWatch boundWatch() {
        Application app = RuntimeEnvironment.getApplication();
        StandinWatch watch = DeviceTests.watch();
        // Read before binding, because the wait below checks that the watch reports this same user
        // id as bound.
        String userId = SPManager.getUserInfo().getId();
        // each test class has new Bluetooth shadows: the watch listens again and is bound anew
        watch.listenAgain();
        BleDeviceEntity device = new BleDeviceEntity();
        device.deviceAddress = watch.getAddress();
        device.deviceName = watch.getName();
        device.deviceType = "SJW01";
        // A one-slot array lets the callback lambda write the result that the wait reads.
        int[] status = new int[1];
        DeviceBindActions.startConnAndBind(device, result -> status[0] = result);
        // The bind counts as complete only when all three hold together: the callback has reported
        // 7000, the watch holds the user id, and the connection is up.
        waitFor(() -> status[0] == 7000 && userId.equals(watch.getBoundUserId()) && DeviceBindActions.isConnected());
        DeviceSetActions.setDeviceHasStartUp(watch.getAddress(), true);
        // Android starts WorkManager from the work-runtime manifest's startup provider; Robolectric installs no providers
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        return watch;
    }

    /** Logs a user in who registered on 1 January 2026 and whose phone holds no health data of the cloud yet. */
    public static UserInfo userSince2026(String email) {
        ShellTests.firstRun();
        UserInfo user = ShellTests.loggedIn(email);
        user.setRegisterTimeStamp(DateUtil.getDate(2026, 1, 1).getTimeInMillis());
        SPManager.saveUserInfo(user);
        // Clears the download records that an earlier test in the same process may have left.
        SPManager.cleanAllHealthDataDownloadRecord();
        return user;
    }

    /** Opens a day/week/month detail screen on the given day, as the home cards and calendar do. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Calendar day) {
        // The day goes in as a Calendar extra under key_date; the calendar screen reads
        // key_selected_date instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key_date", day);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The text shown at the end of a path of view ids ("" while not shown). */
    public static String text(View root, int... ids) {
        View view = root;
        // A missing id makes every later step null instead of throwing, so text returns "" for a
        // view that is not there yet.
        for (int id : ids) view = view == null ? null : view.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Waits for the app's requests in flight (an OTA check after a sync, say), so that none answers into a later test. */
    public static void settle() throws ReflectiveOperationException {
        // Reads HttpManager's static sClient by reflection; null means no request was ever made,
        // which counts as settled.
        java.lang.reflect.Field field = com.cyrolor.net.HttpManager.class.getDeclaredField("sClient");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        // Running plus queued calls must reach zero; a finished call may still post its answer to
        // the main looper, and the idle below runs it.
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, its clock going on as the watch's delayed answers need, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 second bound is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Advances the looper clock by 50 ms each round so delayed posts come due, and the
            // short real sleep lets background threads such as network calls make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
