/*
 * Robolectric tests of the Muslim worship screens with a bound watch and the cloud server: prayer
 * times and their reminders, the tasbih reminder, the calculation method, the qibla compass and
 * favourite names of Allah. Each test drives a screen and then checks what the screen shows, or
 * what the watch holds under a numbered key read with watch.stored. Writes to the watch finish
 * after the tap that starts them, so the tests poll with ShellTests.waitFor. setUp starts the
 * server, takes the watch from DeviceTests and saves a fixed last position for the prayer times.
 */
package com.cyrolor.business.module.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.adapter.DeviceAlarmRepeatAdapter;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.data.model.bean.MuslimTasbihReminder;
import com.cyrolor.data.model.bean.MuslimTimeCalculateTypeParam;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.devices.location.LatLon;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The Muslim worship screens with a bound watch: prayer times and reminders, names of Allah and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MuslimWorshipActivityTest {
    /**
     * Started in setUp through DeviceTests and stopped in tearDown.
     */
    private CloudServer server;
    /**
     * Read through stored to see what the screens sent.
     */
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        // Saved before any screen is built, so the screens open with this position.
        SPManager.saveLatLon(new LatLon(21.42, 39.83));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The day's prayer times show for the last position with the watch's reminders; changed reminders reach the watch. */
    @Test
    public void prayerTimesShowAndRemindersReachTheWatch() {
        MuslimWorshipActivity activity = Robolectric.buildActivity(MuslimWorshipActivity.class).setup().get();
        TextView fajr = activity.findViewById(R.id.tv_fajr_time);
        CompoundButton fajrReminder = activity.findViewById(R.id.img_fajr_alarm);
        // The time must read as HH:MM, and the Fajr reminder must show as on, as read from the
        // watch, before anything is changed.
        ShellTests.waitFor(() -> fajr.getText().toString().matches("\\d\\d:\\d\\d") && fajrReminder.isChecked(), 50);
        // Switched on before the Fajr tap; the stored result is then expected to hold both the
        // switch on and Fajr's entry off.
        activity.<SwitchButton>findViewById(R.id.switch_reminder).setChecked(true);
        // The tap flips Fajr from on to off, so its entry, id 0, is expected with open false.
        fajrReminder.performClick();
        // String.valueOf turns a null from stored into "null", so the poll keeps going instead of
        // throwing.
        ShellTests.waitFor(() -> String.valueOf(watch.stored("1801")).contains("{\"id\":0,\"open\":false}"), 50);
        assertTrue(watch.stored("1801").contains("\"switch\":1"));
    }

    /** India's clocks run half an hour ahead of Pakistan's, and so do its prayer times. */
    @Test
    public void prayerTimesKeepAHalfHourZone() {
        // The default time zone is JVM-wide, so it is saved here and restored in finally even when
        // the assertion fails.
        TimeZone home = TimeZone.getDefault();
        try {
            // Dhuhr is compared in minutes of the day, so a clock half an hour ahead gives a value
            // 30 greater, for example 12:45 (765) against 12:15 (735).
            assertEquals(30, dhuhrIn("Asia/Kolkata") - dhuhrIn("Asia/Karachi"));
        } finally {
            TimeZone.setDefault(home);
        }
    }

    private static int dhuhrIn(String zone) {
        // Set before the activity is built so its times are shown in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        MuslimWorshipActivity activity = Robolectric.buildActivity(MuslimWorshipActivity.class).setup().get();
        TextView dhuhr = activity.findViewById(R.id.tv_dhuhr_time);
        ShellTests.waitFor(() -> dhuhr.getText().toString().matches("\\d\\d:\\d\\d"), 50);
        String[] time = dhuhr.getText().toString().split(":");
        // Hours times 60 plus minutes, so "12:34" gives 12 x 60 + 34 = 754.
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /**
     * The tasbih reminder opens from the worship screen with the watch's window; switched on for Mondays every 2
     * hours and saved, it reaches the watch.
     */
    @Test
    public void tasbihReminderReachesTheWatch() {
        // The reminder is first written to the watch directly, then the test waits until the watch
        // holds start hour 9, so the screen opens on known values.
        WatchSdkManagement.getInstance().setRosaryReminder(new MuslimTasbihReminder(1, 0, 9, 30, 21, 0, 60, new ArrayList<>()), null);
        ShellTests.waitFor(() -> String.valueOf(watch.stored("1802")).contains("\"startHour\":9"), 50);
        MuslimWorshipActivity worship = Robolectric.buildActivity(MuslimWorshipActivity.class).setup().get();
        worship.findViewById(R.id.ll_tasbih_reminder).performClick();
        TasbihReminderActivity tasbih = Robolectric.buildActivity(TasbihReminderActivity.class, shadowOf(worship).getNextStartedActivity()).setup().get();
        // The start time read from the watch, 9 and 30, is shown as "09:30".
        ShellTests.waitFor(() -> "09:30".equals(tasbih.<CommItemView>findViewById(R.id.reminder_start_time).getData()), 50);
        tasbih.<SwitchButton>findViewById(R.id.switch_reminder).setChecked(true);
        tasbih.findViewById(R.id.reminder_interval_time).performClick();
        // The wheel dialog is shown as a fragment, so the test waits for its tag before it spins
        // the wheel.
        ShellTests.waitFor(() -> tasbih.getSupportFragmentManager().findFragmentByTag("CommWheelViewDialog") != null, 50);
        // One step from the watch's interval is expected to give the value stored as
        // "Frequency120".
        ShellTests.spinWheel(ShellTests.inDialog(tasbih, CommWheelViewDialog.class, R.id.wv), 1);
        ShellTests.clickInDialog(tasbih, CommWheelViewDialog.class, R.id.tv_right);
        // Monday is tapped through the weekday list's item listener
        RecyclerView week = tasbih.findViewById(R.id.reminder_repeat_week);
        DeviceAlarmRepeatAdapter days = (DeviceAlarmRepeatAdapter) week.getAdapter();
        // Position 0 of the weekday list is Monday, which is expected to be stored with weekId 2.
        days.getOnItemClickListener().onItemClick(days, week, 0);
        tasbih.findViewById(R.id.btn_save).performClick();
        // The screen finishes once saving is done, and the stored text is read after that.
        ShellTests.waitFor(tasbih::isFinishing, 50);
        String stored = watch.stored("1802");
        // The stored text is the assertion message, so a failure prints what the watch holds.
        assertTrue(stored, stored.contains("\"switch\":1") && stored.contains("Frequency120") && stored.contains("{\"weekId\":2,\"repeat\":true}"));
    }

    /**
     * The method rows show the methods' names, a picked calculation method reaches the watch, and the qibla row
     * opens the compass with the direction of the Kaaba from the last position.
     */
    @Test
    public void methodsShowNamesAndQiblaOpens() {
        MuslimWorshipActivity activity = Robolectric.buildActivity(MuslimWorshipActivity.class).setup().get();
        String[] methods = activity.getResources().getStringArray(R.array.muslim_calc_method_array);
        CommItemView calc = activity.findViewById(R.id.ll_calc_method);
        // Waits until the row shows the first method's name, read from the watch.
        ShellTests.waitFor(() -> methods[0].equals(calc.getData()), 50);
        assertEquals(activity.getResources().getStringArray(R.array.muslim_asr_method_array)[0],
                activity.<CommItemView>findViewById(R.id.ll_asr_method).getData());
        calc.performClick();
        ShellTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommWheelViewDialog") != null, 50);
        // One step moves to the second method, index 1, which is expected to be stored as
        // timeCalculateType 1.
        ShellTests.spinWheel(ShellTests.inDialog(activity, CommWheelViewDialog.class, R.id.wv), 1);
        ShellTests.clickInDialog(activity, CommWheelViewDialog.class, R.id.tv_right);
        ShellTests.waitFor(() -> methods[1].equals(calc.getData()), 50);
        assertTrue(watch.stored("1803").contains("\"timeCalculateType\":1"));

        // A new position is saved while the worship screen is open; the compass opened next is
        // expected to use it and show 126°.
        SPManager.saveLatLon(new LatLon(52.37, 4.89));
        activity.findViewById(R.id.ll_qibla_direction).performClick();
        DeviceCompassActivity compass = Robolectric.buildActivity(DeviceCompassActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("126°", compass.<TextView>findViewById(R.id.tv_qibla_angle).getText().toString());
        // Sends a zeroed calculation type back to the watch so the method picked above does not
        // stay stored.
        WatchSdkManagement.getInstance().setCalculateType(new MuslimTimeCalculateTypeParam(0, 0), null);
    }

    /** A name of Allah made a favourite is pushed to the watch and listed among the favourites. */
    @Test
    public void favouriteNameReachesTheWatch() {
        NameOfAllahActivity names = Robolectric.buildActivity(NameOfAllahActivity.class).setup().get();
        // Lets the names list bind before its first row is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = names.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btn_favorite).performClick();
        // The first row's favourite button is expected to send collect 1 to the watch.
        ShellTests.waitFor(() -> String.valueOf(watch.stored("1800")).contains("\"collect\":1"), 50);

        names.findViewById(R.id.iv_right).performClick();
        // The favourites screen is built from the intent that iv_right started.
        Intent next = shadowOf(names).getNextStartedActivity();
        FavoriteAllahActivity favourites = Robolectric.buildActivity(FavoriteAllahActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Exactly one favourite is expected: the name marked above.
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
