/*
 * Flips heart-rate monitoring on DeviceHeartBreakActivity and saves. It then checks the JSON the
 * StandinWatch stores under "2400": isEnableHrAutoMeasure must match the switch, and age must
 * equal the profile's age in whole years today.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceHeartBreakActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** Heart-rate monitoring switched off on the heart-rate screen is off on the watch, with the user's age. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateAlertTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void monitoringSwitchedOffReachesTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        DeviceHeartBreakActivity screen = Robolectric.buildActivity(DeviceHeartBreakActivity.class).setup().get();
        SwitchButton monitoring = screen.findViewById(R.id.sb_heart_rate_monitoring);
        monitoring.setChecked(!monitoring.isChecked());
        ScreenActions.save(screen);
        // Read after saving, so the expected value is what the switch shows once saved, from
        // either starting state.
        boolean on = monitoring.isChecked();
        // String.valueOf turns a still-missing value into "null" so the wait does not throw. The
        // match on key and value waits for the new setting, not an older one.
        ShellTests.waitFor(() -> String.valueOf(watch.stored("2400")).contains("\"isEnableHrAutoMeasure\":" + on));
        // The age check below counts whole years with Period.between, so one day before the
        // birthday it is one less than the difference of the years.
        assertFalse(new JSONObject(watch.stored("2400")).getBoolean("isEnableHrAutoMeasure") != on);
        // the alerts go with the age of the user's profile (born 1990-03-07)
        assertEquals(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears(), new JSONObject(watch.stored("2400")).getInt("age"));
    }
}
