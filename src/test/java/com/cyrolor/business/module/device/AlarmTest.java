/*
 * Robolectric tests of the alarm list and edit screens against a CloudServer and a StandinWatch
 * from DeviceTests. The alarmsOnWatch helper writes a known number of alarms straight to the watch
 * through DeviceSetActions and waits for the callback, so each test starts from a fixed list. The
 * tests check three things: an alarm saved on the edit screen lands in the watch's store under
 * "1100"; ten alarms hide the add controls; and a disconnected watch gets no write, only a
 * reconnect dialog.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceAddOrEditAlarmActivity;
import com.cyrolor.business.module.device.function.activity.DeviceAlarmActivity;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.AlarmBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** Alarms set on the alarm screens reach the watch; at most ten; nothing is sent to a disconnected watch. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private CloudServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds count alarms at 6:00, 6:01 and so on up to 6:(count-1), each with no repeat days. Ten
     * alarms therefore give ten distinct times, and count 0 sends an empty list.
     */
    private void alarmsOnWatch(int count) {
        List<AlarmBean> alarms = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AlarmBean alarm = new AlarmBean();
            alarm.alarmHour = 6;
            alarm.alarmMinute = i;
            alarm.weekRepeat = new boolean[7];
            alarms.add(alarm);
        }
        // A one-element array lets the callback lambda write the code. -1 marks that no callback
        // has arrived yet, and the write must answer 1.
        int[] code = {-1};
        DeviceSetActions.setDeviceAlarmList(alarms, (c, msg) -> code[0] = c);
        DeviceTests.waitFor(() -> code[0] != -1);
        assertEquals(1, code[0]);
    }

    @Test
    public void addedAlarmReachesTheWatch() {
        alarmsOnWatch(0);
        DeviceAlarmActivity list = Robolectric.buildActivity(DeviceAlarmActivity.class).setup().get();
        list.findViewById(R.id.tv_device_add_alarm).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceAddOrEditAlarmActivity.class.getName(), next.getComponent().getClassName());
        DeviceAddOrEditAlarmActivity edit = Robolectric.buildActivity(DeviceAddOrEditAlarmActivity.class, next).setup().get();
        // Lays out the screen so the label RecyclerView creates the child views read below.
        ScreenActions.layout(edit);
        RecyclerView labels = edit.findViewById(R.id.rcv_alarm_tag);
        Set<Integer> pictures = new HashSet<>();   // the five label choices each show a picture of their own
        for (int i = 0; i < labels.getChildCount(); i++) {
            pictures.add(shadowOf(((ImageView) labels.getChildAt(i).findViewById(R.id.iv_item_alarm_tag)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(5, pictures.size());
        ((EditText) edit.findViewById(R.id.et_alarm_remark)).setText("Gym");
        // No time is picked on the screen, so the saved alarm is expected to carry the current
        // hour.
        Calendar now = Calendar.getInstance();
        edit.findViewById(R.id.tv_bottom_btn).performClick();
        DeviceTests.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String stored = watch.stored("1100");
        assertTrue(stored, stored.contains("\"hour\":" + now.get(Calendar.HOUR_OF_DAY)) && stored.contains("\"isOn\":true"));
    }

    /** Ten alarms are the most: the list offers no more; a disconnected watch gets nothing but a reconnect offer. */
    @Test
    public void alarmLimitAndDisconnectedWatch() {
        alarmsOnWatch(10);
        DeviceAlarmActivity list = Robolectric.buildActivity(DeviceAlarmActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.tv_device_add_alarm).getVisibility());
        // layout_right is hidden as well once the list holds ten alarms.
        assertEquals(View.GONE, list.findViewById(R.id.layout_right).getVisibility());

        // Resets the watch to one alarm, so the edit screen below is below the limit.
        alarmsOnWatch(1);
        // A snapshot of the stored alarms, compared at the end to show that nothing was written.
        String before = watch.stored("1100");
        watch.listenAgain(); // the watch drops the link, as out of range
        DeviceTests.waitFor(() -> !DeviceBindActions.isConnected());
        // Passes the current list as the "alarm_list" extra, standing in for what the list screen
        // would send.
        DeviceAddOrEditAlarmActivity edit = Robolectric.buildActivity(DeviceAddOrEditAlarmActivity.class,
                new Intent().putParcelableArrayListExtra("alarm_list", new ArrayList<>(DeviceSetActions.getAlarmList()))).setup().get();
        edit.findViewById(R.id.tv_bottom_btn).performClick();
        // Waits for the fragment tagged "isDeviceConnected", the reconnect offer. The screen stays
        // open and the watch's store is unchanged.
        DeviceTests.waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("isDeviceConnected") != null);
        assertFalse(edit.isFinishing());
        assertEquals(before, watch.stored("1100"));
    }
}
