package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.activity.BloodOxygenDetailActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.net.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Locale;

import standin.cloud.CloudServer;

/** The blood oxygen of days on the cloud shows by day and week: the range and the average of the days measured, on an axis whose labels stand at the grid. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenDetailTest {

    /**
     * latest takes the max value, so the day needs no separate latest reading.
     */
    private static DailyBloodOxygen day(int dayOfMonth, int min, int max, int avg) {
        DailyBloodOxygen data = new DailyBloodOxygen();
        data.timestamp = DateUtil.getDate(2026, 3, dayOfMonth).getTimeInMillis();
        data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
        data.min = min;
        data.max = max;
        data.avg = avg;
        data.latest = max;
        return data;
    }

    @Test
    public void oxygenRangeAndAverageShowByDayAndWeek() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("oxygen@example.com");
        // Day 10 spans 92 to 99 with an average of 96; day 12 spans 94 to 98 with an average of
        // 97.
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyBloodOxygenData("dev-1",
                Arrays.asList(day(10, 92, 99, 96), day(12, 94, 98, 97)), cb));

        ActivityController<BloodOxygenDetailActivity> screen = HealthTests.open(BloodOxygenDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        View root = screen.get().getWindow().getDecorView();
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("94~98"));
        assertEquals("97", HealthTests.text(root, R.id.duv_avg, R.id.tv_data));
        Canvas canvas = new Canvas();   // the first day's graph: its axis labels stand at its 5 grid lines, 2 % apart
        root.findViewById(R.id.bar_graph_view).draw(canvas);
        // The shadow canvas records each drawText call; the labels are joined in drawing order,
        // and endsWith lets through any text drawn before the axis.
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) drawn.append(' ').append(shadowOf(canvas).getDrawnTextEvent(i).text);
        assertTrue(drawn.toString(), drawn.toString().endsWith(" 92 94 96 98 100"));

        HealthTests.waitFor(() -> root.findViewById(R.id.rb_weekly).isShown());   // shown once every range has loaded
        root.findViewById(R.id.rb_weekly).performClick();
        // The week range takes the lowest minimum and the highest maximum, 92 and 99, both from
        // the 10th.
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("92~99"));
        // (96 + 97) / 2 is 96.5 and reads 97, so the half is not truncated; over 7 days it would
        // be 193 / 7, about 27.6.
        assertEquals("97", HealthTests.text(root, R.id.duv_avg, R.id.tv_data));   // (96 + 97) / 2 measured days, not 7
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }
}
