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
import com.cyrolor.business.module.device.DeviceTests;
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

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The Muslim worship screens with a bound watch: prayer times and reminders, names of Allah and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MuslimWorshipActivityTest {
    private CloudServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        SPManager.saveLatLon(new LatLon(21.42, 39.83));
    }

    @After
    public void tearDown() {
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
