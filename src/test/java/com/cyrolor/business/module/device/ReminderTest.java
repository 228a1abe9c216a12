/*
 * Opens ReminderSettingsActivity with type 2, the drink-water reminder, turns its switch on and
 * saves. It then checks that the JSON the StandinWatch stores under "2700" has isEnabled true.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.ReminderSettingsActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The drink-water reminder switched on and saved is on on the watch. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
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
    public void theDrinkWaterReminderIsOnOnTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        // The type is put on the Intent given to buildActivity, so it is there from the activity's
        // creation on.
        Intent drinkWater = new Intent(RuntimeEnvironment.getApplication(), ReminderSettingsActivity.class).putExtra("type", 2);
        ReminderSettingsActivity screen = Robolectric.buildActivity(ReminderSettingsActivity.class, drinkWater).setup().get();
        ((SwitchButton) screen.findViewById(R.id.sb_sedentary_settings)).setChecked(true);
        ScreenActions.save(screen);
        // valueOf keeps a still-missing value from breaking the wait, and the text match waits for
        // the enabled setting. The JSON parse below then checks the field itself.
        ShellTests.waitFor(() -> String.valueOf(watch.stored("2700")).contains("\"isEnabled\":true"));
        assertTrue(new JSONObject(watch.stored("2700")).getBoolean("isEnabled"));
    }
}
