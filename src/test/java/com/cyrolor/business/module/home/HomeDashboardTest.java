/*
 * Tests the home screen: a bound watch is seeded with a day of steps, calories, distance, activity
 * time, heart rate, sleep and oxygen, then a pull-to-refresh syncs them and the cards are read.
 * The seeding waits until the sync made on opening is over, so the refresh is the sync that brings
 * the records. Cards are read by adapter position through text, which scrolls and lays out the
 * list first, because only laid-out holders can be read.
 */
package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** Pulling the home screen down syncs the watch, and today's records show on the cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void pullToRefreshShowsTodaysWatchRecords() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        ShellTests.loggedIn("home@example.com");
        StandinWatch watch = HealthTests.boundWatch();
        // The 24-hour setting makes card times read as 08:30 and 23:00-07:30.
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.TIME_12_24, "24");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView cards = activity.findViewById(R.id.rv_data);
        SmartRefreshLayout refresh = activity.findViewById(R.id.layout_refresh);
        // the screen syncs once as it opens with a watch bound; the records come later
        long opened = SystemClock.uptimeMillis();
        // Waits for more than 3 s of looper uptime and an idle refresh state, so the opening sync
        // has ended before the watch holds anything.
        HealthTests.waitFor(() -> SystemClock.uptimeMillis() - opened > 3000 && refresh.getState() == RefreshState.None);
        LocalDate today = LocalDate.now();
        int[] hourly = new int[24];
        // Hours 8 and 12 give 3000 + 1500 = 4500 steps, the total on card 0.
        hourly[8] = 3000;
        hourly[12] = 1500;
        watch.seedSteps(today, hourly);
        watch.seedCalories(today, hourly);
        watch.seedDistance(today, hourly);
        // Activity time of 1200 at hour 8 and 600 at hour 12 adds up to 1800, which card 0 shows
        // as 30.
        watch.seedActivityDuration(today, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1200, 0, 0, 0, 600});
        // The 288 slots split the day into 5-minute steps, so slot 96 is 96 × 5 = 480 minutes
        // after midnight.
        int[] rates = new int[288];
        rates[96] = 70;    // 08:00
        rates[102] = 82;   // 08:30
        watch.seedRealtimeRate(today, rates);
        // The night runs from 60 minutes before midnight to 450 after it, 23:00 to 07:30, which is
        // 510 minutes and shows as 8 h 30 min.
        watch.seedSleep(today, -60, 450, Arrays.asList(new kotlin.Pair<>(1, -60), new kotlin.Pair<>(2, 60),
                new kotlin.Pair<>(4, 240), new kotlin.Pair<>(1, 300)));
        int[] oxygen = new int[24];
        oxygen[9] = 97;
        oxygen[10] = 95;
        watch.seedOxygen(today, oxygen);

        refresh.autoRefresh();
        // Card 3 reading 95, the value at 10:00 rather than the 97 at 09:00, shows that the latest
        // record has arrived; the heart rate card likewise shows its latest slot, 82 at 08:30.
        HealthTests.waitFor(() -> !refresh.isRefreshing() && text(cards, 3, R.id.tv_data).equals("95"));
        assertEquals("4500", text(cards, 0, R.id.tv_step_number));
        assertEquals("30", text(cards, 0, R.id.tv_activity_number));
        assertEquals("82", text(cards, 2, R.id.tv_data));
        assertEquals("08:30", text(cards, 2, R.id.tv_time));
        assertEquals("10:00", text(cards, 3, R.id.tv_time));
        assertEquals("23:00-07:30", text(cards, 4, R.id.tv_time));
        assertEquals("8", text(cards, 4, R.id.view_sleep_hour, R.id.tv_data));
        assertEquals("30", text(cards, 4, R.id.view_sleep_min, R.id.tv_data));
        HealthTests.settle();
        controller.pause().stop().destroy();
        cloud.stop();
    }

    private static String text(RecyclerView list, int position, int... ids) {
        // Scrolling alone only requests a layout; measuring and laying out at the list's own size
        // binds the holder at this position, and without that findViewHolderForAdapterPosition
        // could return null.
        list.scrollToPosition(position);   // as the user scrolls to the card
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : holder.itemView;
        for (int id : ids) view = view == null ? null : view.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
