/*
 * Drives three screens against the server and watch from DeviceTests. The unit screen and the
 * profile screen send user data that the watch stores, and a battery report pushed from the watch
 * must show on the main screen's device tab. Each test keeps its controller in screen so that
 * tearDown can end that activity; tearDown settles before and after destroying it and stops the
 * server last.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.dialog.HeightSettingDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.module.mine.activity.UnitSettingActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The phone's units and the user's profile go to the watch, and the watch's battery shows on the device tab. */
@RunWith(RobolectricTestRunner.class)
public class WatchInfoTest {
    private CloudServer server;
    private StandinWatch watch;
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        // The dial flag on CacheDataHelper is set before any screen opens in these tests.
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
    }

    @After
    public void tearDown() {
        ShellTests.settle();
        if (screen != null) screen.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** The user picks Fahrenheit on the unit screen and saves; the watch shows temperatures in it. */
    @Test
    public void unitReachesTheWatch() {
        UserInfo user = SPManager.getUserInfo();
        user.setTemperatureUnit(1); // the wheel opens on the unit to pick
        SPManager.saveUserInfo(user);
        // Forgetting the entry first means the wait below ends only on a value that this test
        // sent.
        watch.forget("2100");
        screen = Robolectric.buildActivity(UnitSettingActivity.class).setup();
        UnitSettingActivity units = (UnitSettingActivity) screen.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap within 500 ms of the last one is dropped
        units.findViewById(R.id.item_temperature).performClick();
        // The dialog is confirmed without turning the wheel, so the pick is the unit stored above,
        // 1, and the watch's entry must then say FAHRENHEIT.
        ShellTests.clickInDialog(units, CommWheelViewDialog.class, R.id.tv_right);
        ScreenActions.save(units);
        DeviceTests.waitFor(() -> watch.stored("2100") != null);
        // The stored entry doubles as the assertion message, so a failure prints what the watch
        // holds.
        assertTrue(watch.stored("2100"), watch.stored("2100").contains("\"temperatureUnit\":\"FAHRENHEIT\""));
    }

    /** The watch reports its battery; the device tab shows the new level. */
    @Test
    public void batteryShowsOnTheDeviceTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) screen.get();
        // Two seconds of main-looper time let the main screen finish starting before the device
        // tab is tapped, and the same again before the watch reports.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.<RadioButton>findViewById(R.id.rb_device).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The watch pushes a report whose first byte is 42, which the tab shows as 42%.
        watch.push("0020", new byte[]{42, 0});
        TextView level = main.findViewById(R.id.activity_devices_info_energe_tv);
        DeviceTests.waitFor(() -> "42%".contentEquals(level.getText()));
        assertEquals("42%", level.getText().toString());
    }

    /** A height picked on the profile screen reaches the watch's copy of the user when the screen is left. */
    @Test
    public void profileReachesTheWatch() {
        watch.forget("2200");
        screen = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = (AccountActivity) screen.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        account.findViewById(R.id.item_height).performClick();
        ShellTests.spinWheel(ShellTests.inDialog(account, HeightSettingDialog.class, R.id.wv_decimal), 5);
        ShellTests.clickInDialog(account, HeightSettingDialog.class, R.id.tv_right);
        // Leaving the screen with back is the step that the wait below relies on to send the
        // profile.
        account.onBackPressed();
        DeviceTests.waitFor(() -> watch.stored("2200") != null);
        int height = SPManager.getUserInfo().getHeight();
        assertTrue(height > 0);
        // The trailing comma pins the whole number, so a height of 170 cannot match inside
        // "height":1700,.
        assertTrue(watch.stored("2200"), watch.stored("2200").contains("\"height\":" + height + ","));
    }
}
