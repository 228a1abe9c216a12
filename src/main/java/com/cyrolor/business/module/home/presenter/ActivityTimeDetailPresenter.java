/*
 * Builds the daily, weekly and monthly activity-time data for the detail screen. Each query first
 * settles its date range and then checks the health download record. When the months at both ends
 * are marked as downloaded, it reads the local database straight away. Otherwise it fetches from
 * the server, one fetch per kind guarded by isLoadingDaily, isLoadingWeekly or isLoadingMonthly,
 * and reads locally afterwards. The local readers turn DailyActiveData rows into
 * HealthDataDetailModel objects for the view, provided the view still exists.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.module.home.view.ActivityTimeDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Presenter for the activity-time detail screen: as the step presenter, on totalActivityTime, and
 * for a week or month the activity time summed per sport group.
 */
public class ActivityTimeDetailPresenter extends BaseDetailPresenter<ActivityTimeDetailView> {

    /**
     * With isLastWeek the range is the 7 days ending at date; otherwise it is the 7 days starting
     * there. For example, the 10th with isLastWeek gives the 4th to the 10th.
     */
    public void queryDailyActivityTime(Calendar date, boolean isLastWeek) {
        Calendar firstDate;
        Calendar lastDate;
        if (isLastWeek) {
            lastDate = (Calendar) date.clone();
            firstDate = DateUtil.getDateBeforeDay(lastDate, 6);
        } else {
            firstDate = (Calendar) date.clone();
            lastDate = DateUtil.getDateBeforeDay(firstDate, -6);
        }
        // The range never starts before registration and never ends after today.
        if (!isAfterRegisterDate(firstDate)) {
            firstDate = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }
        if (lastDate.after(DateUtil.getCurrentDataIgnoreTime())) {
            lastDate = DateUtil.getCurrentDataIgnoreTime();
        }
        // When those limits cross, for example for a week wholly before registration, the method
        // returns without calling the view.
        if (DateUtil.ignoreTime(firstDate).after(DateUtil.ignoreTime(lastDate))) {
            return;
        }
        final Calendar cFirstDate = firstDate;
        final Calendar cLastDate = lastDate;
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // The months of both ends are checked because 7 days can span two months, such as the 29th
        // to the 4th.
        if (record != null && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(firstDate)).getTimeInMillis())
                && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(lastDate)).getTimeInMillis())) {
            queryLocalDailyActivityTimeList(cFirstDate, cLastDate, isLastWeek);
        } else {
            // A request made while a fetch is running is dropped, not queued.
            if (isLoadingDaily) return;
            isLoadingDaily = true;
            // The local read runs whether or not the fetch succeeded.
            requestActivityData(firstDate, lastDate, success -> {
                isLoadingDaily = false;
                queryLocalDailyActivityTimeList(cFirstDate, cLastDate, isLastWeek);
            });
        }
    }

    private void queryLocalDailyActivityTimeList(Calendar firstDate, Calendar lastDate, boolean isLastWeek) {
        if (!isViewExits()) return;
        // Entry i is taken as the day firstDate + i, so the list is read as one slot per day, with
        // null for a day without data.
        List<DailyActiveData> dataList = queryLocal(firstDate, lastDate);
        List<HealthDataDetailModel<DailyActiveData>> models = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DailyActiveData data = dataList.get(i);
            HealthDataDetailModel<DailyActiveData> model = new HealthDataDetailModel<>();
            model.startDate = DateUtil.getDateBeforeDay(firstDate, -i);
            // A day without data keeps total 0 and has no daily list.
            if (data != null) {
                model.total = data.totalActivityTime;
                model.dailyDataList = new ArrayList<>();
                model.dailyDataList.add(data);
            }
            models.add(model);
        }
        // Sorting puts the newest first, because a later startDate goes before an earlier one.
        Collections.sort(models, (o1, o2) -> {
            if (o1 == null || o2 == null) return 0;
            return o2.startDate.after(o1.startDate) ? 1 : -1;
        });
        getView().onGetDailyActivityTimeList(models, isLastWeek);
    }

    public void queryWeeklyActivityTimeList(Calendar startDate, boolean isLastWeek) {
        // The week runs from its first day to 6 days later, and is skipped when
        // isAfterRegisterWeek rejects that last day.
        final Calendar firstDate = getFirstDayOfWeek(startDate);
        final Calendar lastDate = DateUtil.getDateBeforeDay(firstDate, -6);
        if (!isAfterRegisterWeek(lastDate)) return;
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        if (record != null && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(firstDate)).getTimeInMillis())
                && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(lastDate)).getTimeInMillis())) {
            queryLocalMultiDaysActivityTime(firstDate, lastDate, true, isLastWeek);
        } else {
            if (isLoadingWeekly) return;
            isLoadingWeekly = true;
            requestActivityData(firstDate, lastDate, success -> {
                isLoadingWeekly = false;
                queryLocalMultiDaysActivityTime(firstDate, lastDate, true, isLastWeek);
            });
        }
    }

    public void queryMonthlyActivityTimeList(Calendar calendar, boolean isLastMonth) {
        if (!isAfterRegisterMonth(calendar)) return;
        int maxDays = DateUtil.getMonthDayCount(calendar);
        // The whole calendar month is used with the time cleared; for example, a 28-day February
        // gives the 1st to the 28th.
        final Calendar firstDate = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(calendar));
        final Calendar lastDate = (Calendar) firstDate.clone();
        lastDate.set(Calendar.DATE, maxDays);
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // A month range stays within one month, so checking its first day is enough.
        if (record != null && record.containActivityTimestamp(firstDate.getTimeInMillis())) {
            queryLocalMultiDaysActivityTime(firstDate, lastDate, false, isLastMonth);
        } else {
            if (isLoadingMonthly) return;
            isLoadingMonthly = true;
            // The fetch takes the month's first day instead of a range.
            requestActivityData(firstDate, success -> {
                isLoadingMonthly = false;
                queryLocalMultiDaysActivityTime(firstDate, lastDate, false, isLastMonth);
            });
        }
    }

    private void queryLocalMultiDaysActivityTime(Calendar firstDate, Calendar lastDate, boolean isWeekly, boolean isLastWeekOrMonth) {
        if (!isViewExits()) return;
        List<DailyActiveData> dataList = queryLocal(firstDate, lastDate);
        HealthDataDetailModel<DailyActiveData> model = new HealthDataDetailModel<>();
        model.startDate = firstDate;
        model.endDate = lastDate;
        model.dailyDataList = new ArrayList<>();
        Map<Integer, Integer> groupDurations = new LinkedHashMap<>();
        int effectiveDays = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DailyActiveData data = dataList.get(i);
            // A missing day becomes an empty record dated firstDate + i, so every day of the range
            // has an entry.
            if (data == null) {
                data = new DailyActiveData();
                data.timestamp = DateUtil.getDateBeforeDay(firstDate, -i).getTimeInMillis();
                data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }
            // Days rejected by isInvalidDate count as 0 and add nothing to the groups.
            if (isInvalidDate(data.timestamp)) {
                data.totalActivityTime = 0;
            } else if (data.activityTimeDistributionList != null) {
                for (ActivityTimeDistributionItemEntity item : data.activityTimeDistributionList) {
                    Integer sum = groupDurations.get(item.sportGroup);
                    // Durations are summed per sport group in the order groups are first seen; for
                    // example, group 2 with 30 and 20 on two days gives 50.
                    groupDurations.put(item.sportGroup, (sum == null ? 0 : sum) + item.duration);
                }
            }
            // Only days with some activity count toward the average.
            if (data.totalActivityTime > 0) {
                effectiveDays++;
            }
            model.total += data.totalActivityTime;
            model.dailyDataList.add(data);
        }
        if (effectiveDays > 0) {
            // The average is taken over active days, not all days; for example, 90 over 4 active
            // days gives 23 (22.5 rounded).
            model.dailyAvg = Math.round(1.0f * model.total / effectiveDays);
        }
        int groupTotal = 0;
        for (int duration : groupDurations.values()) {
            groupTotal += duration;
        }
        model.distributionItemEntityList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : groupDurations.entrySet()) {
            // Each share is the group's fraction of the summed group time, such as 50 of 200
            // giving 0.25; a groupTotal of 0 gives a share of 0.
            model.distributionItemEntityList.add(new ActivityTimeDistributionItemEntity(entry.getKey(), entry.getValue(),
                    groupTotal > 0 ? entry.getValue() * 1.0f / groupTotal : 0f));
        }
        if (isWeekly) {
            getView().onGetWeeklyActivityTime(model, isLastWeekOrMonth);
        } else {
            getView().onGetMonthlyActivityTime(model, isLastWeekOrMonth);
        }
    }

    /**
     * Both ends are formatted as yyyy-MM-dd in English, so the query strings use ASCII digits
     * whatever the device language.
     */
    private List<DailyActiveData> queryLocal(Calendar firstDate, Calendar lastDate) {
        return HealthDataManager.getInstance().queryDailyActiveDataList(
                DateUtil.formatDateFromTimeMillis(firstDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH),
                DateUtil.formatDateFromTimeMillis(lastDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));
    }
}
