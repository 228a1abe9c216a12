/*
 * Tests the event reminder editor screen, with the usual server and bound watch from
 * DeviceTests.start. The add test saves twice. The first save keeps the date the screen opened
 * with, which is already past, so the screen stays open. The second save comes after the year
 * wheel is turned one step forward, and the saved event is read back from the screen's result
 * intent. The second test turns the month wheel to February and checks that the day wheel's item
 * count follows the month.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.DateSelectionDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.EventReminderEditActivity;
import com.cyrolor.devices.bo.DeviceEventEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/**
 * Event reminders. The SJ watch has no command for them: the device hub offers them only to a watch that has,
 * and the SDK's default answers success without sending.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReminderTest {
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

    /**
     * The user adds a reminder; one at the present moment is refused as past, one for next year comes back to
     * the list. (The list screen cannot open for the SJ watch: its default answers the read at once, before the
     * screen has its adapter.)
     */
    @Test
    public void addAnEventReminder() {
        ActivityController<EventReminderEditActivity> editScreen = Robolectric.buildActivity(EventReminderEditActivity.class).setup();
        EventReminderEditActivity edit = editScreen.get();
        ((EditText) edit.findViewById(R.id.et_event_des)).setText("Dentist");
        // Idling one second moves the clock past the moment the screen took as its default date.
        // That makes the first save fall in the past.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ScreenActions.save(edit); // at the time the screen opened with, now past
        // The screen is still open, which shows the past reminder was refused.
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.item_date).performClick();
        // Turning the year wheel one step sets the date to next year.
        ShellTests.spinWheel(ShellTests.inDialog(edit, DateSelectionDialog.class, R.id.wv_year), 1);
        ShellTests.clickInDialog(edit, DateSelectionDialog.class, R.id.tv_right);
        ScreenActions.save(edit);
        ShellTests.waitFor(edit::isFinishing, 20);
        // The saved event comes back in the result intent under KEY_EVENT_REMINDER.
        DeviceEventEntity event = (DeviceEventEntity) shadowOf(edit).getResultIntent().getSerializableExtra(EventReminderEditActivity.KEY_EVENT_REMINDER);
        editScreen.pause().stop().destroy();
        // The year must be exactly the current year plus one, matching the single wheel step.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, event.year);
        assertEquals("Dentist", event.description);
    }

    /** In this year's months the day wheel offers the days of the month picked: February has no 31st. */
    @Test
    public void theDayWheelFollowsTheMonth() {
        EventReminderEditActivity edit = Robolectric.buildActivity(EventReminderEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        edit.findViewById(R.id.item_date).performClick();
        WheelView month = ShellTests.inDialog(edit, DateSelectionDialog.class, R.id.wv_month);
        WheelView day = ShellTests.inDialog(edit, DateSelectionDialog.class, R.id.wv_day);
        // The wheel is spun by the difference between February and its current index. For example,
        // starting at index 5 it spins by -4 to reach 1, because Calendar.FEBRUARY is 1.
        ShellTests.spinWheel(month, Calendar.FEBRUARY - month.getCurrentItem());
        ShellTests.waitFor(() -> month.getCurrentItem() == Calendar.FEBRUARY, 20);
        Calendar february = Calendar.getInstance();
        // February 1 of the current year is used only to ask how long the month is.
        // getActualMaximum then gives 28, or 29 in a leap year.
        february.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.FEBRUARY, 1);
        ShellTests.waitFor(() -> day.getAdapter().getItemsCount() == february.getActualMaximum(Calendar.DATE), 20);
    }
}
