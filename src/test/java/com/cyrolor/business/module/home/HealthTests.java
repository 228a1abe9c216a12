package com.cyrolor.business.module.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BleDeviceEntity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.watch.StandinWatch;

/** What the health tests share: a stand-in watch bound and connected as the bind screens leave it. */
public final class HealthTests {

    private static StandinWatch watch;

    private HealthTests() {
    }

    /** The watch of the health tests, bound (once per sandbox) and connected again if another class dropped it. */
    public static StandinWatch boundWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (watch == null) {
            watch = new StandinWatch(app, "SJW01-5C10", "C4:7F:0E:11:5C:10");
            watch.start();
        }
        if (!(DeviceBindActions.isConnected() && watch.getAddress().equals(DeviceSetActions.getBindDevice().deviceAddress))) {
            BleDeviceEntity device = new BleDeviceEntity();
            device.deviceAddress = watch.getAddress();
            device.deviceName = watch.getName();
            device.deviceType = "SJW01";
            DeviceBindActions.startConnAndBind(device, status -> { });
            waitFor(() -> watch.getBoundUserId() != null && DeviceBindActions.isConnected());
        }
        DeviceSetActions.setDeviceHasStartUp(watch.getAddress(), true);
        // Android starts WorkManager from the work-runtime manifest's startup provider; Robolectric installs no providers
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        return watch;
    }

    /** Unbinds the watch again as the device screen does, so that a later class binds its own. */
    public static void release() {
        boolean[] done = new boolean[1];
        DeviceBindActions.unBind(DeviceSetActions.getBindDevice(), (code, msg) -> done[0] = true);
        waitFor(() -> done[0] && !DeviceBindActions.isBinded() && !DeviceBindActions.isConnected());
    }

    /** Waits for the app's requests in flight (an OTA check after a sync, say), so that none answers into a later test. */
    public static void settle() throws ReflectiveOperationException {
        java.lang.reflect.Field field = com.cyrolor.net.HttpManager.class.getDeclaredField("sClient");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, its clock going on as the watch's delayed answers need, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
