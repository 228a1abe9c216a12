/*
 * Drives the main screen's device tab against the cloud server and bound watch that
 * DeviceTests.start prepares. It first checks which actions the tab lists, then follows the phone
 * row into the Bluetooth phone screen. From there it follows that screen's two contact rows. Each
 * next screen is checked only through the intent the previous one fired, read from Robolectric's
 * shadow; of these, only the phone screen is actually built. tearDown lets the shell settle before
 * it stops the server.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.BlueToothPhoneActivity;
import com.cyrolor.business.module.device.function.activity.SyncContactsActivity;
import com.cyrolor.business.module.device.function.activity.SyncEmergencyContactsActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.com.actions.DataSyncActions;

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

/**
 * The device tab: its phone row leads to the watch's contact lists; the SJ watch's SDK has
 * no command for the watch's call switch nor for the app's quick-reply list, which are not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPhoneTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        ShellTests.settle();
        server.stop();
    }

    @Test
    public void theDeviceTabOffersWhatTheWatchTakes() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Clicking the radio button switches the tab. Idling two seconds of main-looper time then
        // lets the tab fill in its views.
        main.<RadioButton>findViewById(R.id.rb_device).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View actions = main.findViewById(R.id.layout_action);
        // The test waits until the alarm clock action shows, which proves the action list has been
        // filled. Without this wait, the assertFalse below would also pass on a list that was
        // still empty.
        DeviceTests.waitFor(() -> ScreenActions.shows(actions, main.getString(R.string.alarm_clock)));
        assertFalse(ScreenActions.shows(actions, main.getString(R.string.replay)));

        View phoneRow = main.findViewById(R.id.uiv_devices_info_item_phone);
        assertEquals(View.VISIBLE, phoneRow.getVisibility());
        // The row is clicked only once no data sync is running.
        DeviceTests.waitFor(() -> !DataSyncActions.isSyncing());
        phoneRow.performClick();
        // getNextStartedActivity removes the intent it returns. The same intent is then used to
        // build the phone screen, so that screen gets exactly the extras the main screen sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BlueToothPhoneActivity.class.getName(), next.getComponent().getClassName());
        BlueToothPhoneActivity phone = Robolectric.buildActivity(BlueToothPhoneActivity.class, next).setup().get();
        // Both the on row and the off row of the call switch must be hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.civ_bluetooth_phone_on).getVisibility());
        assertEquals(View.GONE, phone.findViewById(R.id.civ_bluetooth_phone_off).getVisibility());
        phone.findViewById(R.id.civ_bluetooth_phone_contacts).performClick();
        // Each getNextStartedActivity call takes the oldest started intent. So the emergency row's
        // check below sees only the intent from its own click.
        assertEquals(SyncContactsActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        phone.findViewById(R.id.civ_sync_emergency_contacts).performClick();
        assertEquals(SyncEmergencyContactsActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        // Only the main screen's controller is kept and taken through its lifecycle to destroy.
        // The phone screen is left as it was built.
        screen.pause().stop().destroy();
    }
}
