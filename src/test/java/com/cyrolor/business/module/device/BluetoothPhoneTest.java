package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.BleDisconnectReminderActivity;
import com.cyrolor.business.module.device.function.activity.BlueToothPhoneActivity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

/**
 * D23: the call switch and the disconnect reminder get their answer (the SJ watch has no command for them, the
 * phone keeps them) and show what was set.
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
        server.stop();
    }

    @Test
    public void theCallSwitchAndTheDisconnectReminderAreAnswered() {
        BlueToothPhoneActivity phone = Robolectric.buildActivity(BlueToothPhoneActivity.class).setup().get();
        phone.findViewById(R.id.civ_bluetooth_phone_off).performClick();
        ShellTests.waitFor(() -> phone.findViewById(R.id.civ_bluetooth_phone_on).getVisibility() == View.VISIBLE);
        assertTrue(DeviceSetActions.getClassicBluetoothSettings().isSwitch);

        BleDisconnectReminderActivity reminder = Robolectric.buildActivity(BleDisconnectReminderActivity.class).setup().get();
        SwitchButton on = reminder.findViewById(R.id.sb_reminder);
        on.setChecked(!on.isChecked());
        boolean wanted = on.isChecked();
        ShellTests.waitFor(() -> reminder.findViewById(R.id.comm_loading_view).getVisibility() == View.GONE);
        assertEquals(wanted, on.isChecked());
        assertEquals(wanted, DeviceSetActions.getClassicBluetoothSettings().isClassicBluetoothDisconnectedRemind);
    }
}
