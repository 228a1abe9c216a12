/*
 * Checks the sleep detail screen: the day and week sleep totals and stage shares computed from
 * nights uploaded to the cloud, and the clock times drawn for a stage tapped on the day graph of a
 * night stored locally. night() builds a DailySleep from minutes per stage, tests open the screen
 * through HealthTests on a given day, and the analysis helper reads the text of each analysis row.
 * Each test starts its own cloud, and stops it only after settling and destroying the screen.
 */
package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.activity.SleepDetailActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.net.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import standin.cloud.CloudServer;

/** The nights on the cloud show by day and week: the sleep time and the share of each stage. */
@RunWith(RobolectricTestRunner.class)
public class SleepDetailTest {

    /**
     * Offsets are minutes from midnight, as the second test's -90 for 22:30 shows, so -60 puts
     * bedtime at 23:00 the evening before. Only deep, light and rem count toward totalDuration,
     * while awake minutes only push the end out. For example, night(12, 120, 240, 120, 0) gives a
     * total of 480 and an end offset of 420.
     */
    private static DailySleep night(int dayOfMonth, int deep, int light, int rem, int awake) {
        DailySleep data = new DailySleep();
        data.timestamp = DateUtil.getDate(2026, 3, dayOfMonth).getTimeInMillis();
        data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
        data.startTimeOffset = -60;
        data.totalDuration = deep + light + rem;
        data.endTimeOffset = data.startTimeOffset + data.totalDuration + awake;
        data.deepDuration = deep;
        data.lightDuration = light;
        data.remDuration = rem;
        data.awakeDuration = awake;
        data.isNightSleep = true;
        return data;
    }

    @Test
    public void sleepTimeAndStagesShowByDayAndWeek() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("sleep@example.com");
        DailySleep twice = night(10, 60, 300, 60, 0), once = night(12, 120, 240, 120, 0);
        twice.awakeCount = 2;
        once.awakeCount = 1;
        // Both nights go up in one call under device "dev-1", with awakeCount set on each
        // beforehand.
        ShellTests.<String>call(cb -> HttpUtils.uploadDailySleepData("dev-1", Arrays.asList(twice, once), cb));

        ActivityController<SleepDetailActivity> screen = HealthTests.open(SleepDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        View root = screen.get().getWindow().getDecorView();
        RecyclerView pages = root.findViewById(R.id.rv_item);
        // The day page shows the night of the 12th: 120 + 240 + 120 = 480 minutes, which is 8
        // hours.
        HealthTests.waitFor(() -> HealthTests.text(pages, R.id.duv_hour, R.id.tv_data).equals("8"));
        // stage shares are worked out from the minutes when the cloud gives none: 120 of 480 deep
        assertTrue(analysis(root).toString(), analysis(root).containsAll(Arrays.asList("25%", "50%", "1 time")));

        HealthTests.waitFor(() -> root.findViewById(R.id.rb_weekly).isShown());   // shown once every range has loaded
        root.findViewById(R.id.rb_weekly).performClick();
        // Week: 420 minutes on the 10th and 480 on the 12th make 900 over two nights, an average
        // of 450, shown as 7 hours and 30 minutes.
        HealthTests.waitFor(() -> HealthTests.text(pages, R.id.duv_hour, R.id.tv_data).equals("7"));
        assertEquals("30", HealthTests.text(pages, R.id.duv_min, R.id.tv_data));   // 900 min over 2 nights
        // Deep: 60 + 120 = 180 of 900, which is 20%. Light: 300 + 240 = 540 of 900, which is 60%.
        assertTrue(analysis(root).toString(), analysis(root).containsAll(Arrays.asList("20%", "60%")));
        assertTrue(analysis(root).toString(), analysis(root).contains("2 times"));   // the awakenings read apart from their number
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }

    /** A night the watch gives with its bed time before midnight shows, for a stage tapped on the day graph, the clock times it ran. */
    @Test
    public void tappedStageShowsItsClockTimes() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("bedtime@example.com");
        DailySleep night = night(12, 150, 60, 0, 0);
        // Overrides night()'s offsets: -90 to 120 spans 210 minutes, matching the 150 + 60 total,
        // so the day page shows 3 hours.
        night.startTimeOffset = -90;   // in bed at 22:30 the evening before, as the watch's sync stores it, up at 02:00
        night.endTimeOffset = 120;
        // The two runs of 60 and 150 minutes cover all 210 minutes. The second run starts 60
        // minutes after 22:30, at 23:30, and ends at 02:00, the range expected below.
        night.items = Arrays.asList(new int[]{1, 60}, new int[]{2, 150});
        // Saved straight into the local database rather than uploaded, so the screen must show a
        // night it gets from local storage.
        HealthDataManager.getInstance().saveDailySleep(night);

        ActivityController<SleepDetailActivity> screen = HealthTests.open(SleepDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        RecyclerView pages = screen.get().findViewById(R.id.rv_item);
        HealthTests.waitFor(() -> HealthTests.text(pages, R.id.duv_hour, R.id.tv_data).equals("3"));
        View graph = pages.findViewById(R.id.sleep_graph_view);
        graph.draw(new Canvas());   // lays out the stages the finger can touch
        // The touch lands at the graph's horizontal middle. The second run starts 60/210, about
        // 29%, of the way across and runs to the end, so the middle falls inside it.
        graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, graph.getWidth() / 2f, graph.getHeight() / 2f, 0));
        Canvas canvas = new Canvas();
        graph.draw(canvas);
        StringBuilder drawn = new StringBuilder();
        // Gathers every text drawn on the fresh canvas, so the check finds the time range wherever
        // on the graph it is drawn.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) drawn.append(' ').append(shadowOf(canvas).getDrawnTextEvent(i).text);
        Context app = screen.get();   // the deep sleep from 23:30 to 02:00
        assertTrue(drawn.toString(), drawn.toString().contains(TimeUtil.formatTimeBySystem(app, 23, 30) + "-" + TimeUtil.formatTimeBySystem(app, 2, 0)));
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }

    /**
     * Measures with an unspecified height, so every analysis row is laid out and counted, not just
     * those that fit a screen. It then collects each row's tv_data text in order.
     */
    private static List<String> analysis(View root) {
        RecyclerView rows = root.findViewById(R.id.rv_analysis);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) values.add(HealthTests.text(rows.getChildAt(i), R.id.tv_data));
        return values;
    }
}
