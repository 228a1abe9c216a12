/*
 * Gives the day, week and month detail screens their shared date rules, chart labels, month
 * downloads and goal saving. Every rule reads the profile afresh through getUserInfo, so a changed
 * register time, week start day or target takes effect on the next call without any cached copy.
 * Date checks work on midnight-trimmed copies, so the time of day of a passed Calendar never
 * changes a result. A range download goes through requestMonths, which runs the one-month download
 * per month and chains them so the callback fires once. The one-month download stores rows through
 * HealthDataManager and the month key in the SPManager download record.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Base of the day/week/month detail presenters: the user's register date bounds every window, the
 * week starts on the user's week start day, and a month of activity data is fetched from the server
 * when the download record does not list it yet.
 */
public class BaseDetailPresenter<V extends BaseNetView> extends BaseNetPresenter<V> {

    protected boolean isLoadingDaily;
    protected boolean isLoadingWeekly;
    protected boolean isLoadingMonthly;

    /**
     * The saved profile, never null; unset targets get the defaults the home screen shows.
     */
    public UserInfo getUserInfo() {
        // A missing profile gives a blank one, so callers never null-check; the defaults below are
        // filled into the returned object only and are not saved here, though saveTarget saves
        // them along with a new goal.
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (userInfo.getTargetSteps() == 0) {
            userInfo.setTargetSteps(8000);
        }
        if (userInfo.getTargetCalories() == 0) {
            userInfo.setTargetCalories(430);
        }
        if (userInfo.getTargetSportDuration() == 0) {
            userInfo.setTargetSportDuration(30);
        }
        // Worked: distance unit 0 gives Math.round(5f * 1000) = 5000; any other unit converts 3 mi
        // to km first and then scales to metres.
        if (userInfo.getTargetDistance() == 0) {
            // as GoalSettingActivity: 5 km, or 3 mi in metres
            userInfo.setTargetDistance(Math.round((userInfo.getDistanceUnit() == 0 ? 5f : UnitUtil.mi2km(3f)) * 1000));
        }
        return userInfo;
    }

    /**
     * 0 = Sunday ... 6 = Saturday (UserInfo.WEEK_START_*).
     */
    public int getWeekStartDay() {
        int weekStartDay = getUserInfo().getWeekStartDay();
        // Values outside 0..6 fall back to Sunday, so getFirstDayOfWeek and getWeeklyLabelList
        // always work on 0..6.
        return weekStartDay < 0 || weekStartDay > 6 ? UserInfo.WEEK_START_SUNDAY : weekStartDay;
    }

    /**
     * The register timestamp trimmed to midnight, the lower bound for the day, week and month
     * checks below.
     */
    private Calendar getRegisterDate() {
        return DateUtil.ignoreTime(DateUtil.getDate(getUserInfo().getRegisterTimeStamp()));
    }

    /**
     * Whether the day of date is the register day or later.
     */
    public boolean isAfterRegisterDate(Calendar date) {
        // Works on a clone, so the caller's Calendar keeps its time of day; the register day
        // itself passes, since only a strictly earlier day fails.
        return !DateUtil.ignoreTime((Calendar) date.clone()).before(getRegisterDate());
    }

    /**
     * Whether the week ending with (or the week start after) date reaches the register day.
     */
    public boolean isAfterRegisterWeek(Calendar date) {
        // Reduces to the day check on the passed date, so a week counts when that date is on or
        // after the register day.
        return isAfterRegisterDate(date);
    }

    /**
     * Whether the month of date is the register month or later.
     */
    public boolean isAfterRegisterMonth(Calendar date) {
        Calendar register = getRegisterDate();
        // Months as one running count, year * 12 + month, so a later year with an earlier month
        // still compares as later: month index 11 of one year (12y + 11) is below month index 0 of
        // the next (12y + 12).
        return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH) >= register.get(Calendar.YEAR) * 12 + register.get(Calendar.MONTH);
    }

    public boolean isRegisterDate(Calendar date) {
        return DateUtil.isSameDay(date, getRegisterDate());
    }

    /**
     * A day after today holds no valid data.
     */
    public boolean isInvalidDate(long timestamp) {
        // DateUtil.getDateBeforeDay with -1 gives the day after today at midnight, so any
        // timestamp from that instant on is invalid while all of today stays valid.
        return timestamp >= DateUtil.getDateBeforeDay(DateUtil.getCurrentDataIgnoreTime(), -1).getTimeInMillis();
    }

    /**
     * The first day (00:00) of the week of date, the week starting on the user's week start day.
     */
    public Calendar getFirstDayOfWeek(Calendar date) {
        Calendar first = DateUtil.ignoreTime((Calendar) date.clone());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and minus 1 puts it on the same 0..6 scale as the
        // week start day. Java's % keeps the sign, hence the correction below: a Wednesday (3)
        // with a Saturday start (6) gives -3, then 4, which steps back four days to Saturday.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - 1 - getWeekStartDay()) % 7;
        if (offset < 0) {
            offset += 7;
        }
        first.add(Calendar.DAY_OF_MONTH, -offset);
        return first;
    }

    /**
     * Hour labels under a day's chart, in the phone's 12/24-hour format.
     */
    public List<String> getDailyBottomLabelList() {
        List<String> labels = new ArrayList<>();
        // Ticks at 0, 6, 12 and 18 h, and then 23:59 closes the axis: five labels in all.
        for (int hour = 0; hour < 24; hour += 6) {
            labels.add(TimeUtil.formatTimeBySystem(BusinessApp.getInstance(), hour, 0));
        }
        labels.add(TimeUtil.formatTimeBySystem(BusinessApp.getInstance(), 23, 59));
        return labels;
    }

    /**
     * Short weekday names, starting on the user's week start day.
     */
    public List<String> getWeeklyLabelList() {
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int weekStartDay = getWeekStartDay();
        List<String> labels = new ArrayList<>();
        // With week start 1 (Monday), the indexes run 2..7 and then wrap to 1, giving Monday
        // through Sunday.
        for (int i = 0; i < 7; i++) {
            // DateFormatSymbols: index 1 = Sunday ... 7 = Saturday
            labels.add(weekdays[(weekStartDay + i) % 7 + 1]);
        }
        return labels;
    }

    /**
     * One label a day of the month; only days 1, 8, 15, 22 and 29 are written.
     */
    public List<String> getMonthlyLabelList(int days) {
        List<String> labels = new ArrayList<>();
        // One entry per day keeps the labels aligned with the chart's bars; blanks hold the place
        // of unlabelled days, and days of 0 or less give an empty list.
        for (int day = 1; day <= days; day++) {
            labels.add(day % 7 == 1 ? String.valueOf(day) : "");
        }
        return labels;
    }

    /** Downloads the month of date, as requestActivityData(Calendar, HealthDataRequestCallback) does. */
    protected interface MonthRequest {
        /**
         * requestMonths waits for this callback before it starts the next month, so an
         * implementation that never calls it stalls the chain.
         */
        void request(Calendar date, HealthDataRequestCallback callback);
    }

    /**
     * Downloads startDate's month and, when endDate falls in a later month, that month too; the
     * callback is told once the last download ends.
     */
    protected void requestMonths(Calendar startDate, Calendar endDate, MonthRequest request, HealthDataRequestCallback callback) {
        // When the range stays in one month, the first result goes to callback; otherwise the end
        // month is requested next and its download reports to callback directly.
        request.request(startDate, isSuccess -> {
            if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
                if (callback != null) {
                    callback.onDataDownloadCompleted(isSuccess);
                }
                return;
            }
            request.request(endDate, callback);
        });
    }

    protected void requestActivityData(Calendar startDate, Calendar endDate, HealthDataRequestCallback callback) {
        // The method reference resolves to the two-argument overload below, whose shape matches
        // MonthRequest.
        requestMonths(startDate, endDate, this::requestActivityData, callback);
    }

    /**
     * Downloads the whole month of startDate's activity data, saves it and marks the month in the
     * download record; the callback is told once it ends, whatever the result.
     */
    protected void requestActivityData(Calendar startDate, HealthDataRequestCallback callback) {
        // Without login there is nothing to fetch, and it is reported as success (true).
        if (!isLogin()) {
            if (callback != null) {
                callback.onDataDownloadCompleted(true);
            }
            return;
        }
        // Only the year and month of startDate are used, and the range always spans the whole
        // month: any day of a 30-day month asks for day 1 to day 30.
        int[] yearMonthDay = DateUtil.getYearMonthDay(startDate.getTimeInMillis());
        int endDay = DateUtil.getMonthDayCount(startDate);
        // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the phone's locale.
        String startDateStr = DateUtil.getDateStr(yearMonthDay[0], yearMonthDay[1], 1, "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.getDateStr(yearMonthDay[0], yearMonthDay[1], endDay, "yyyy-MM-dd", Locale.ENGLISH);
        // Midnight of the month's first day is the key the download record stores for this month;
        // it is computed before the request, so the response marks the month that was asked for.
        long monthTimestamp = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis();

        HttpUtils.requestActivityData(DeviceCache.getBindDeviceId(), startDateStr, endDateStr, new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerActivityDataEntity.SJDataBean sjDataBean) {
                // A null body still counts as downloaded: the month is recorded and success is
                // reported.
                if (sjDataBean != null) {
                    HealthDataManager.getInstance().saveDailyActiveDataFromServer(sjDataBean.getData());
                }
                // Read-modify-write of the stored record; a missing record starts empty.
                HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
                if (downloadRecord == null) {
                    downloadRecord = new HealthDataDownloadRecord();
                }
                downloadRecord.addActivityTimestamp(monthTimestamp);
                SPManager.saveHealthDataDownloadRecord(downloadRecord);
                if (callback != null) {
                    callback.onDataDownloadCompleted(true);
                }
            }

            @Override
            public void error(int code, String msg) {
                // On error the month stays unrecorded in the download record.
                if (callback != null) {
                    callback.onDataDownloadCompleted(false);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Saves a goal picked on a detail screen (1 steps, 2 calories, 3 active minutes), reports it to
     * the server and the watch, and tells the screens (event TARGET_UPDATED).
     */
    public void saveTarget(int goalType, int value) {
        // getUserInfo fills defaults, so the save below also stores any default goals the profile
        // lacked.
        UserInfo userInfo = getUserInfo();
        String key;
        switch (goalType) {
            case 1:
                userInfo.setTargetSteps(value);
                key = "step_goal";
                break;
            case 2:
                userInfo.setTargetCalories(value);
                key = "heat_goal";
                break;
            case 3:
                userInfo.setTargetSportDuration(value);
                key = "duration_goal";
                break;
            default:
                // Unknown goal types leave everything untouched: nothing is saved, sent or posted.
                return;
        }
        SPManager.saveUserInfo(userInfo);
        // The server upload happens only for a logged-in user; the local save above and the watch
        // update below run either way.
        if (isLogin()) {
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), key, value, null);
        }
        // The watch gets all four goals at once, the unchanged ones taken from the saved profile.
        TargetBean target = new TargetBean();
        target.calories = userInfo.getTargetCalories();
        target.stepCount = userInfo.getTargetSteps();
        target.exercise = userInfo.getTargetSportDuration();
        target.distanceGoal = userInfo.getTargetDistance();
        DeviceSetActions.setTarget(target, null);
        // Posted after the local save and whether or not the user is logged in, so listeners read
        // the new value.
        EventBusManager.post(EventConstant.TARGET_UPDATED);
    }
}
