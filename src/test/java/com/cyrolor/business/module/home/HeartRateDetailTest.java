/*
 * Tests the heart rate detail: two March days are uploaded, the screen opens on the 12th, and the
 * day, week, day-again and month tabs are checked in that order, each step waiting for the range
 * to change. March 10 and 12, 2026 fall in the same week, so the week and the month hold the same
 * two days and show the same range.
 */
package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.activity.HeartRateDetailActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.net.HttpUtils;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Locale;

import standin.cloud.CloudServer;

/** The heart rate of days on the cloud shows by day, week and month: the range and the resting rate. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateDetailTest {

    private static DailyHeartRate day(int dayOfMonth, int min, int max, int resting) {
        DailyHeartRate data = new DailyHeartRate();
        data.timestamp = DateUtil.getDate(2026, 3, dayOfMonth).getTimeInMillis();
        data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
        data.min = min;
        data.max = max;
        // Integer division: day 10 averages (58 + 120) / 2 = 89 and day 12 averages (62 + 110) / 2
        // = 86.
        data.avg = (min + max) / 2;
        data.latest = max;
        data.resting = resting;
        return data;
    }

    @Test
    public void heartRateRangeShowsByDayWeekAndMonth() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        HealthTests.userSince2026("heart@example.com");
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyHeartRateData("dev-1",
                Arrays.asList(day(10, 58, 120, 55), day(12, 62, 110, 60)), cb));

        ActivityController<HeartRateDetailActivity> screen = HealthTests.open(HeartRateDetailActivity.class, DateUtil.getDate(2026, 3, 12));
        View root = screen.get().getWindow().getDecorView();
        // The 12th alone shows the range 62~110 and a resting rate of 60.
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("62~110"));
        assertEquals("60", HealthTests.text(root, R.id.duv_resting, R.id.tv_data));

        HealthTests.waitFor(() -> root.findViewById(R.id.rb_weekly).isShown());   // shown once every range has loaded
        root.findViewById(R.id.rb_weekly).performClick();
        // The week range takes both extremes, 58 and 120, from the 10th; the resting rate also
        // becomes a range across the two days, 55 to 60.
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("58~120"));
        assertEquals("55~60", HealthTests.text(root, R.id.duv_resting, R.id.tv_data));

        // Going back to the day tab must restore the 12th's range, so the values follow the
        // selected tab and not the last one loaded.
        root.findViewById(R.id.rb_daily).performClick();
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("62~110"));
        root.findViewById(R.id.rb_monthly).performClick();
        HealthTests.waitFor(() -> HealthTests.text(root, R.id.duv_range, R.id.tv_data).equals("58~120"));
        HealthTests.settle();
        screen.pause().stop().destroy();
        cloud.stop();
    }
}
