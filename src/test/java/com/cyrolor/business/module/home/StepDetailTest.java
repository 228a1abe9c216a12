/*
 * Checks that step data the phone lacks is fetched from the cloud and shown per day, week and
 * month. The test first uploads two March days to the cloud and clears the phone's download
 * record, so the presenter has to fetch them. It then drives StepDetailPresenter through a proxied
 * StepDetailView whose calls are recorded by method name in a map. Each query is followed by a
 * wait for its own callback key, and that callback's first argument is read back and checked.
 */
package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.mvp.BaseView;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.presenter.StepDetailPresenter;
import com.cyrolor.business.module.home.view.StepDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.net.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.cloud.CloudServer;

/**
 * Steps of days the phone does not hold yet are fetched from the cloud (the whole month) and shown
 * by day, week and month; a day without data shows 0 and counts in no average.
 */
@RunWith(RobolectricTestRunner.class)
public class StepDetailTest {

    /**
     * Builds one day's record in March 2026 (month 3, as the test's own comment reads it). The
     * timestamp and the yyyy-MM-dd date string come from the same millis, so they always name the
     * same day. Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
     */
    private static DailyActiveData day(int dayOfMonth, int steps) {
        DailyActiveData data = new DailyActiveData();
        data.timestamp = DateUtil.getDate(2026, 3, dayOfMonth).getTimeInMillis();
        data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
        data.totalStep = steps;
        return data;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stepsFromTheCloudShowByDayWeekAndMonth() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        UserInfo user = ShellTests.loggedIn("steps@example.com");
        // Dates the registration to 1 January 2026, well before the March days being queried.
        user.setRegisterTimeStamp(DateUtil.getDate(2026, 1, 1).getTimeInMillis());
        SPManager.saveUserInfo(user);
        // With no download record, the presenter has nothing to show that came from an earlier
        // download of these months.
        SPManager.cleanAllHealthDataDownloadRecord();
        // Tuesday 10 and Thursday 12 March 2026: one week whether it starts on Sunday or Monday.
        List<DailyActiveData> uploaded = new ArrayList<>();
        uploaded.add(day(10, 6000));
        uploaded.add(day(12, 4000));
        // Uploads through the real HttpUtils to the running cloud; ShellTests.call hands back what
        // the callback delivers, typed here as String.
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyActivityData("dev-1", uploaded, cb));

        Map<String, Object[]> shown = new HashMap<>();
        // Every view call stores its arguments under the method's name, so a second call of the
        // same name replaces the first. Because the handler returns null, only void or
        // object-returning view methods can be called; a primitive return would fail on unboxing.
        StepDetailView view = (StepDetailView) Proxy.newProxyInstance(StepDetailView.class.getClassLoader(),
                new Class[]{StepDetailView.class}, (proxy, method, args) -> {
                    // equals, hashCode and toString need real answers (identity, identity hash,
                    // "view") so the presenter can store and compare the view like any object.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    shown.put(method.getName(), args);
                    return null;
                });
        StepDetailPresenter presenter = new StepDetailPresenter();
        // attachView is declared on BasePresenter with a BaseView parameter and is reached by
        // reflection; setAccessible lets the call through whatever its visibility.
        Method attach = BasePresenter.class.getDeclaredMethod("attachView", BaseView.class);
        attach.setAccessible(true);
        attach.invoke(presenter, view);

        // The day list ends at 12 March and holds seven entries, newest first: index 0 is the
        // 12th, 1 the 11th, 2 the 10th.
        presenter.queryDailyStep(DateUtil.getDate(2026, 3, 12), true);
        ShellTests.waitFor(() -> shown.containsKey("onGetDailyStepList"));
        List<HealthDataDetailModel<DailyActiveData>> days = (List<HealthDataDetailModel<DailyActiveData>>) shown.get("onGetDailyStepList")[0];
        assertEquals(7, days.size());
        assertEquals(4000, days.get(0).total);   // 12 March, newest first
        assertEquals(0, days.get(1).total);      // 11 March: no data
        assertEquals(6000, days.get(2).total);   // 10 March

        // The week containing 10 March also contains the 12th, so the total is 6000 + 4000 =
        // 10000. The average is 10000 / 2 = 5000, because only days with data count; dividing by
        // all seven days would give about 1428.
        presenter.queryWeeklyStepList(DateUtil.getDate(2026, 3, 10), true);
        ShellTests.waitFor(() -> shown.containsKey("onGetWeeklyStep"));
        HealthDataDetailModel<DailyActiveData> week = (HealthDataDetailModel<DailyActiveData>) shown.get("onGetWeeklyStep")[0];
        assertEquals(10000, week.total);
        assertEquals(5000, week.dailyAvg);
        assertEquals(7, week.dailyDataList.size());

        // Asking from 1 March gives all 31 March days. The total and average match the week,
        // because the empty days again count in neither.
        presenter.queryMonthlyStepList(DateUtil.getDate(2026, 3, 1), true);
        ShellTests.waitFor(() -> shown.containsKey("onGetMonthlyStep"));
        HealthDataDetailModel<DailyActiveData> month = (HealthDataDetailModel<DailyActiveData>) shown.get("onGetMonthlyStep")[0];
        assertEquals(10000, month.total);
        assertEquals(5000, month.dailyAvg);
        assertEquals(31, month.dailyDataList.size());
        cloud.stop();
    }
}
