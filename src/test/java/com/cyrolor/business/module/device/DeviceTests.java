/*
 * Sets up the shared state for the device tests: a cloud server, a logged-in user, and one watch
 * bound through the app's own bind screen. watch() creates that single StandinWatch on first use,
 * keeps it in a static field, and has it advertise again on every call. start() resets the click
 * guard, starts the cloud, logs in, and calls bind. bind skips the screen when the watch is
 * already bound to the same user and connected. Otherwise bindOnScreen drops the old link with
 * quietLink, has the watch listen again, and runs DeviceBindActivity with frames paused until the
 * bind shows. waitFor is the polling loop all of these helpers and tests use.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.bind.activity.DeviceBindActivity;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/**
 * What the device and dial tests share: the stand-in cloud with a logged-in user, and the sandbox's one stand-in
 * watch bound to that user through the app's bind screen. Robolectric's Bluetooth socket is one static per sandbox,
 * so every test class (WatchActionsTest and SJDeviceImplTest too) uses the watch of {@link #watch()}.
 */
public final class DeviceTests {
    /**
     * bind and bindOnScreen compare the name and MAC with what the app caches. That comparison is
     * how they tell whether the bound watch is this one.
     */
    public static final String NAME = "SJW01-8A2F";
    public static final String MAC = "C4:7F:0E:11:8A:2F";
    /**
     * The field is reached only inside synchronized static methods, so the watch is created and
     * started at most once per sandbox.
     */
    private static StandinWatch watch;

    private DeviceTests() {
    }

    /** The sandbox's stand-in watch, started once; the phone's Bluetooth, GPS and permissions on as a user leaves them. */
    public static synchronized StandinWatch watch() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions, Bluetooth and GPS are set up again on every call, not only when the watch
        // is first created.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only the first call constructs and starts the watch. Later calls just have it advertise
        // again.
        if (watch == null) {
            watch = new StandinWatch(app, NAME, MAC);
            watch.start();
        }
        watch.advertise();
        return watch;
    }

    /**
     * For a class that starts watches of its own: the sandbox's watch, if started, drops its link to the app and
     * listens anew now, so that it takes no socket later, while the other watches are in use.
     */
    public static synchronized void standAside() {
        // When no watch has been created yet, this does nothing.
        if (watch != null) watch.listenAgain();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (the watch answers through delays). */
    public static void waitFor(BooleanSupplier condition) {
        // The 15-second limit is measured in wall-clock time, not looper time. So a condition that
        // never holds fails the test after about 15 real seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each pass moves the looper clock on by 50 ms, so delayed messages fire, and the
            // short sleep gives other threads real time. For example, an answer posted 200 ms
            // ahead runs by the fourth pass.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The stand-in cloud with a logged-in user whose watch is bound and connected; the caller stops the server. */
    public static CloudServer start() throws IOException {
        ShellTests.firstRun();
        try {
            // the click guard keeps the time of a click of an earlier test, whose clock ran on
            java.lang.reflect.Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        CloudServer server = ShellTests.startCloud();
        UserInfo user = ShellTests.loggedIn("watch@example.com");
        bind(user.getId());
        return server;
    }

    /** Binds the watch to the user on the bind screen, unless it is bound to them and still connected. */
    public static StandinWatch bind(String userId) {
        StandinWatch w = watch();
        // All three must hold: the app is connected, the watch is bound to this user, and the
        // cached MAC is this watch's. If any one fails, the bind screen runs again.
        if (DeviceBindActions.isConnected() && userId.equals(w.getBoundUserId()) && MAC.equals(DeviceCache.getBindMac())) {
            return w;
        }
        BleDevice device = new BleDevice();
        device.name = NAME;
        device.mac = MAC;
        device.deviceType = "SJW01";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class)
                .putExtra(DeviceBindActivity.KEY_DEVICE, device);
        // The bind screen is taken through its lifecycle to destroy once the bind is done. Only
        // the watch is returned.
        bindOnScreen(intent, userId).pause().stop().destroy();
        return w;
    }

    /**
     * Drops the app's link first: the stand-in watch it was linked to listens anew as the link ends, and Robolectric
     * has one Bluetooth socket for all devices, so it must do so before the watch of the next connection listens.
     * The app hears of the dropped link on the main thread: it does so at once, or the screen of the next
     * connection would take the news for the failure of its own and drop that connection too.
     */
    public static void quietLink() {
        if (!DeviceBindActions.isConnected()) return; // also before the app has started the watch SDK
        com.base.api.UNIWatchMate.INSTANCE.disconnect();
        // Idling the main looper delivers the dropped-link news at once. The 100 ms sleep gives
        // the watch real time to start listening again.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the bind screen on the intent and waits until it has bound the watch to the user. */
    public static ActivityController<DeviceBindActivity> bindOnScreen(Intent intent, String userId) {
        StandinWatch w = watch();
        quietLink();
        // The watch listens again only after quietLink has dropped the old link. That order
        // matters because both use the one Bluetooth socket.
        w.listenAgain();
        // the screen's pulse animation repeats until the bind ends: frames only as the clock moves on
        ShadowChoreographer.setPaused(true);
        ActivityController<DeviceBindActivity> screen = Robolectric.buildActivity(DeviceBindActivity.class, intent).setup();
        // bound when the screen says so (its tip hides and the pulse stops at the end of its round)
        waitFor(() -> DeviceBindActions.isConnected() && userId.equals(w.getBoundUserId())
                && MAC.equals(DeviceCache.getBindMac())
                && screen.get().findViewById(R.id.tv_bind_tip).getVisibility() == View.INVISIBLE);
        // The extra 1100 ms of looper time lets the pulse finish its last round while frames still
        // run only as the clock moves.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Frames are unpaused before returning, so later screens animate normally.
        ShadowChoreographer.setPaused(false);
        return screen;
    }
}
