package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.activity.ActivitiesCalendarActivity;
import com.cyrolor.business.module.home.activity.ActivitiesHistoryActivity;
import com.cyrolor.business.module.home.activity.ActivityTimeDetailActivity;
import com.cyrolor.business.module.home.activity.CalorieDetailActivity;
import com.cyrolor.business.module.home.activity.DistanceDetailActivity;
import com.cyrolor.business.module.home.activity.StepDetailActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.net.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import standin.cloud.CloudServer;

/** The month calendar sums the month's days from the cloud; the day picked there shows in the activity history, in the user's unit. The distance day graph's scale and the goal in miles. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesCalendarTest {

    /**
     * Builds a March 2026 day record that holds only steps and distance; the date string uses
     * Locale.ENGLISH so its digits and separators don't follow the default locale.
     */
    private static DailyActiveData day(int dayOfMonth, int steps, int meters) {
        DailyActiveData data = new DailyActiveData();
        data.timestamp = DateUtil.getDate(2026, 3, dayOfMonth).getTimeInMillis();
        data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
        data.totalStep = steps;
        data.totalDistance = meters;
        return data;
    }

    @Test
    public void aDayPickedInTheCalendarShowsInTheHistory() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        UserInfo user = HealthTests.userSince2026("calendar@example.com");
        // The unit change is saved back through SPManager before the history opens, and the
        // history later shows the distance with the mi unit.
        user.setDistanceUnit(1);   // miles
        SPManager.saveUserInfo(user);
        // Day 10 has 6000 steps and 8047 m, and day 12 has 4000 steps and no distance, so the
        // month total checked in the calendar is 6000 + 4000 = 10000.
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyActivityData("dev-1", Arrays.asList(day(10, 6000, 8047), day(12, 4000, 0)), cb));

        ActivityController<ActivitiesHistoryActivity> history = Robolectric.buildActivity(ActivitiesHistoryActivity.class).setup();
        // A title that takes clicks marks the history as loaded; a click made earlier could find
        // no listener.
        HealthTests.waitFor(() -> history.get().findViewById(R.id.tv_title).hasOnClickListeners());
        View bar = history.get().findViewById(R.id.layout_title);
        assertTrue(history.get().findViewById(R.id.tv_title).getRight() <= bar.findViewById(R.id.layout_right).getLeft());   // the title's arrow clear of the icons
        history.get().findViewById(R.id.tv_title).performClick();
        // Robolectric does not launch the started activity; getNextStartedActivity only returns
        // its intent, so the calendar is built from that intent by hand below.
        Intent opened = shadowOf(history.get()).getNextStartedActivity();
        assertEquals(ActivitiesCalendarActivity.class.getName(), opened.getComponent().getClassName());

        // in the calendar the user goes to March 2026 and picks the 10th
        Intent march = new Intent(opened).putExtra("key_selected_date", DateUtil.getDate(2026, 3, 12));
        // Built from a copy of the started intent plus the selected-date extra, so the calendar
        // opens on March 2026 while `opened` stays the request that receiveResult answers later.
        ActivityController<ActivitiesCalendarActivity> calendar = Robolectric.buildActivity(ActivitiesCalendarActivity.class, march).setup();
        View root = calendar.get().getWindow().getDecorView();
        // The step tile holds the month's sum, 10000 once both uploaded days have loaded.
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.view_step, R.id.tv_data).equals("10000"));
        RecyclerView months = root.findViewById(R.id.rv_calendar);
        // Only the first month page, the one on screen, is searched for day cells.
        RecyclerView days = months.getChildAt(0).findViewById(R.id.rv_item);
        assertEquals(31, days.getAdapter().getItemCount());   // March 2026 begins on a Sunday: no blank cells before the 1st
        // Clicks the cell labelled 10 among the laid-out cells; the label match is exact, so "1"
        // or "11" never match it.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (HealthTests.text(days.getChildAt(i), R.id.tv_date).equals("10")) days.getChildAt(i).performClick();
        }
        // Picking a day sets RESULT_OK and a result intent, which the history consumes next.
        assertEquals(Activity.RESULT_OK, shadowOf(calendar.get()).getResultCode());
        Intent picked = shadowOf(calendar.get()).getResultIntent();

        // Hands the calendar's result back to the history as the answer to the request that was
        // started, so the history moves to the picked day.
        shadowOf(history.get()).receiveResult(opened, Activity.RESULT_OK, picked);
        View page = history.get().getWindow().getDecorView();
        // Day 10's 6000 steps confirm that the history has switched from the 12th.
        HealthTests.waitFor(() -> HealthTests.text(page, R.id.view_step, R.id.tv_data).equals("6000"));
        assertEquals("5.00", HealthTests.text(page, R.id.view_distance, R.id.tv_data));   // 8.047 km in miles, cut to 2 places
        assertEquals(history.get().getString(R.string.unit_mi), HealthTests.text(page, R.id.tv_distance_unit));
        // Settling before teardown keeps an answer still in flight from reaching a destroyed
        // activity or the next test.
        HealthTests.settle();
        calendar.pause().stop().destroy();
        history.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void eachTileOfTheHistoryOpensItsDetail() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("tiles@example.com");
        ActivityController<ActivitiesHistoryActivity> history = Robolectric.buildActivity(ActivitiesHistoryActivity.class).setup();
        HealthTests.waitFor(() -> history.get().findViewById(R.id.tv_title).hasOnClickListeners());
        // tiles[i] pairs with details[i], so the two arrays must stay in the same order.
        int[] tiles = {R.id.layout_step, R.id.layout_calorie, R.id.layout_active_time, R.id.layout_distance};
        Class<?>[] details = {StepDetailActivity.class, CalorieDetailActivity.class, ActivityTimeDetailActivity.class, DistanceDetailActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            history.get().findViewById(tiles[i]).performClick();
            Intent opened = shadowOf(history.get()).getNextStartedActivity();
            // A tile that starts nothing yields a null intent, which is compared as null instead
            // of throwing on getComponent.
            assertEquals(details[i].getName(), opened == null ? null : opened.getComponent().getClassName());
        }
        HealthTests.settle();
        history.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void todayIsBrightAndTappableInTheStripAndTheCalendar() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("today@example.com");
        // Taken from the current date, so the test runs on any day; this label is looked for in
        // both the strip and the calendar.
        String today = String.valueOf(DateUtil.getCurrentData().get(Calendar.DAY_OF_MONTH));
        ActivityController<ActivitiesHistoryActivity> history = Robolectric.buildActivity(ActivitiesHistoryActivity.class).setup();
        HealthTests.waitFor(() -> history.get().findViewById(R.id.tv_title).hasOnClickListeners());
        // Today must be on the strip's first page, or dayCell fails with an AssertionError.
        View day = dayCell(history.get().findViewById(R.id.rv_history), today);
        assertTrue(day.findViewById(R.id.layout_item).isEnabled());
        // Alpha must be exactly 1, with no tolerance, for the cell to count as bright.
        assertEquals(1f, day.findViewById(R.id.layout_item).getAlpha(), 0f);

        // Opens the calendar on today, as the history would open it.
        Intent intent = new Intent(history.get(), ActivitiesCalendarActivity.class).putExtra("key_selected_date", DateUtil.getCurrentData());
        ActivityController<ActivitiesCalendarActivity> calendar = Robolectric.buildActivity(ActivitiesCalendarActivity.class, intent).setup();
        // settle also runs the looper for a second, so the calendar's cells are laid out before
        // the search.
        HealthTests.settle();
        dayCell(calendar.get().findViewById(R.id.rv_calendar), today).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calendar.get()).getResultCode());
        calendar.pause().stop().destroy();
        history.pause().stop().destroy();
        cloud.stop();
    }

    /** The distance detail's day graph is scaled in km, to the next whole km above its longest hour. */
    @Test
    public void theDistanceDayGraphIsScaledInKm() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("distance@example.com");   // no distance goal set: the screen takes the default
        // Three hourly items of 1200, 2300 and 1700 m add up to the day's 5200 m total, which the
        // tile shows as 5.20.
        DailyActiveData data = day(12, 7000, 5200);
        // Each item below covers one hour.
        data.measuredInterval = 3600;
        data.originalItems = new ArrayList<>();
        for (int meters : new int[]{1200, 2300, 1700}) {
            DailyActiveItemEntity hour = new DailyActiveItemEntity();
            hour.distance = meters;
            data.originalItems.add(hour);
        }
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyActivityData("dev-1", Arrays.asList(data), cb));
        // Opens the detail on March 12, the uploaded day.
        ActivityController<DistanceDetailActivity> screen = HealthTests.open(DistanceDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        View root = screen.get().getWindow().getDecorView();
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv, R.id.tv_data).equals("5.20"));
        assertEquals(3f, ((BarGraphView) root.findViewById(R.id.bar_graph_view)).getMaxValue(), 0f);   // 2.3 km is the longest hour
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }

    /** An imperial user's distance goal, a whole number of miles, reads whole (3 mi is kept as 4828 m). */
    @Test
    public void anImperialUsersDistanceGoalReadsWholeMiles() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        UserInfo user = HealthTests.userSince2026("miles@example.com");   // no distance goal set: the screen takes the default, 3 mi
        user.setDistanceUnit(1);
        SPManager.saveUserInfo(user);
        ActivityController<DistanceDetailActivity> screen = HealthTests.open(DistanceDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        // If the stored 4828 m were converted back and cut to two places it would read 2.99 (4828
        // / 1609.344 = 2.99998), so "3.00" shows that the goal is not read that way.
        assertEquals("Goal 3.00 mi", HealthTests.text(screen.get().getWindow().getDecorView(), R.id.tv_goal));
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }

    /** The day's cell in the first page shown (a week of the strip, a month of the calendar). */
    private static View dayCell(RecyclerView pages, String dayOfMonth) {
        RecyclerView days = pages.getChildAt(0).findViewById(R.id.rv_item);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (HealthTests.text(days.getChildAt(i), R.id.tv_date).equals(dayOfMonth)) return days.getChildAt(i);
        }
        throw new AssertionError("no day " + dayOfMonth);
    }
}
