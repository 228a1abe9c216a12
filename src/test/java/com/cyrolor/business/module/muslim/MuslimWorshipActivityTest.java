package com.cyrolor.business.module.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.location.LatLon;
import com.kyleduo.switchbutton.SwitchButton;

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

/** The Muslim worship screens with a bound watch: prayer times and reminders, names of Allah and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MuslimWorshipActivityTest {
    private CloudServer server;
    private StandinWatch watch;
    private BleDeviceEntity device;

    @Before
    public void setUp() throws Exception {
        ShellTests.firstRun();
        server = ShellTests.startCloud();
        UserInfo user = ShellTests.loggedIn("ann@example.com");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = new StandinWatch(app, "SJW01-5B10", "C4:7F:0E:11:5B:10");
        watch.start();
        device = new BleDeviceEntity();
        device.deviceAddress = watch.getAddress();
        device.deviceName = watch.getName();
        device.deviceType = "SJW01";
        DeviceBindActions.startConnAndBind(device, status -> { });
        ShellTests.waitFor(() -> user.getId().equals(watch.getBoundUserId()) && DeviceBindActions.isConnected(), 50);
        SPManager.saveLatLon(new LatLon(21.42, 39.83));
    }

    @After
    public void tearDown() {
        // unbound and dropped, so that no later test class finds this watch
        boolean[] unbound = {false};
        DeviceBindActions.unBind(device, (code, msg) -> unbound[0] = true);
        ShellTests.waitFor(() -> unbound[0], 50);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        ShellTests.waitFor(() -> !DeviceBindActions.isConnected(), 50);
        server.stop();
    }

    /** M11: the day's prayer times show for the last position with the watch's reminders; changed reminders reach the watch. */
    @Test
    public void prayerTimesShowAndRemindersReachTheWatch() {
        MuslimWorshipActivity activity = Robolectric.buildActivity(MuslimWorshipActivity.class).setup().get();
        TextView fajr = activity.findViewById(R.id.tv_fajr_time);
        CompoundButton fajrReminder = activity.findViewById(R.id.img_fajr_alarm);
        ShellTests.waitFor(() -> fajr.getText().toString().matches("\\d\\d:\\d\\d") && fajrReminder.isChecked(), 50);
        activity.<SwitchButton>findViewById(R.id.switch_reminder).setChecked(true);
        fajrReminder.performClick();
        ShellTests.waitFor(() -> String.valueOf(watch.stored("1801")).contains("{\"id\":0,\"open\":false}"), 50);
        assertTrue(watch.stored("1801").contains("\"switch\":1"));
    }

    /** M11: a name of Allah made a favourite is pushed to the watch and listed among the favourites. */
    @Test
    public void favouriteNameReachesTheWatch() {
        NameOfAllahActivity names = Robolectric.buildActivity(NameOfAllahActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = names.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btn_favorite).performClick();
        ShellTests.waitFor(() -> String.valueOf(watch.stored("1800")).contains("\"collect\":1"), 50);

        names.findViewById(R.id.iv_right).performClick();
        Intent next = shadowOf(names).getNextStartedActivity();
        FavoriteAllahActivity favourites = Robolectric.buildActivity(FavoriteAllahActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
