/*
 * Builds distance summaries for a detail screen at three scales: a run of single days, one week
 * and one calendar month. Each public query first works out and clamps its date range. It then
 * checks the persisted download record for the months that range touches. If they are recorded, it
 * reads the local database at once; otherwise it starts a server request, guarded by a per-scale
 * loading flag, and reads the local database from the callback. The private readers turn database
 * rows into HealthDataDetailModel objects, so the view only receives data read from the local
 * store.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.module.home.view.DistanceDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DistanceDetailPresenter extends BaseDetailPresenter<DistanceDetailView> {

    /**
     * 周日数据汇总
     *
     * @param sourceDate 要请求的源数据日期
     */
    public void queryDailyDistance(Calendar sourceDate, boolean isRefresh) {
        // The window spans seven days: a refresh ends at sourceDate and starts six days earlier,
        // while paging forward starts at sourceDate and ends six days later.
        Calendar startDate;
        Calendar endDate;
        if (isRefresh) {
            endDate = (Calendar) sourceDate.clone();
            startDate = DateUtil.getDateBeforeDay(endDate, 6);
        } else {
            startDate = (Calendar) sourceDate.clone();
            endDate = DateUtil.getDateBeforeDay(startDate, -6);
        }

        //判断 startDate 是否小于注册时间
        if (!isAfterRegisterDate(startDate)) {
            // A window that begins before registration is cut to start at registration rather than
            // being dropped.
            startDate = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }

        //判断 endDate 是否大于当前时间
        if (endDate.after(DateUtil.getCurrentDataIgnoreTime())) {
            endDate = DateUtil.getCurrentDataIgnoreTime();
        }

        // After both clamps the start can pass the end, e.g. paging forward from a day after
        // today; then there is nothing to show and the view is not called.
        if (DateUtil.ignoreTime(startDate).after(DateUtil.ignoreTime(endDate))) {
            return;
        }

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // Sync is tracked per month by the midnight timestamp of the month's first day. Both the
        // start date's month and the end date's month must be synced before reading locally.
        boolean isStartMonthSynced = downloadRecord != null && downloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis());
        if (isStartMonthSynced && downloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalDailyDistanceList(startDate, endDate, isRefresh);
            return;
        }

        // While a daily request is in flight, a further call returns with no view callback; the
        // pending request delivers its own window, not this one.
        if (isLoadingDaily) {
            return;
        }
        isLoadingDaily = true;
        Calendar finalStartDate = startDate;
        Calendar finalEndDate = endDate;
        // If the start month is already recorded, only the end month can be missing, so the
        // request starts at endDate. The callback ignores isSuccess and reads the local database
        // either way, so a failed download still shows what is stored.
        requestActivityData(isStartMonthSynced ? endDate : startDate, endDate, isSuccess -> {
            isLoadingDaily = false;
            queryLocalDailyDistanceList(finalStartDate, finalEndDate, isRefresh);
        });
    }


    /**
     * 查询本地数据库中的日数据列表
     */
    private void queryLocalDailyDistanceList(Calendar startDate, Calendar endDate, boolean isRefresh) {
        // This also runs from download callbacks, so results are dropped once the view is gone.
        if (!isViewExits()) return;

        HealthDataManager healthDataManager = HealthDataManager.getInstance();
        List<DailyActiveData> dataList = healthDataManager.queryDailyActiveDataList(DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH)
                , DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));

        List<HealthDataDetailModel<DailyActiveData>> detailModes = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DailyActiveData data = dataList.get(i);

            HealthDataDetailModel<DailyActiveData> detailMode = new HealthDataDetailModel<>();

            // Row i is dated startDate plus i days, so rows are expected in day order, one per
            // day, with null for days without data; e.g. i = 3 gives the start day plus three
            // days.
            detailMode.startDate = DateUtil.getDateBeforeDay(startDate, -i);
            // A null row still yields a dated model, so every day in the window appears; total and
            // dailyDataList keep their defaults.
            if (data != null) {
                detailMode.total = data.totalDistance;
                detailMode.dailyDataList = new ArrayList<>();
                detailMode.dailyDataList.add(data);
            }
            detailModes.add(detailMode);
        }

        // Sorts newest first: the comparator returns 1 when o2 is later, which places o1 after it.
        Collections.sort(detailModes, new Comparator<HealthDataDetailModel<DailyActiveData>>() {
            @Override
            public int compare(HealthDataDetailModel<DailyActiveData> o1, HealthDataDetailModel<DailyActiveData> o2) {
                if (o1 != null && o2 != null) {
                    return o2.startDate.after(o1.startDate) ? 1 : -1;
                }
                return 0;
            }
        });
        getView().onGetDailyDistanceList(detailModes, isRefresh);
    }


    public void queryWeeklyDistanceList(Calendar sourceDate, boolean isRefresh) {
        Calendar startDate = getFirstDayOfWeek(sourceDate);
        Calendar endDate = DateUtil.getDateBeforeDay(startDate, -6);

        // A week rejected by isAfterRegisterWeek(endDate) is skipped with no view callback.
        if (!isAfterRegisterWeek(endDate)) {
            return;
        }

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        if (downloadRecord != null && downloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis())
                && downloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalMultiDaysDistance(startDate, endDate, true, isRefresh);
            return;
        }

        if (isLoadingWeekly) {
            return;
        }
        isLoadingWeekly = true;
        // The months of startDate and endDate are both downloaded when the week runs into the next
        // month.
        requestActivityData(startDate, endDate, isSuccess -> {
            isLoadingWeekly = false;
            queryLocalMultiDaysDistance(startDate, endDate, true, isRefresh);
        });
    }


    /**
     * Folds a range into one model holding a running total, the daily rows and an average, then
     * calls the weekly or monthly view method chosen by isWeekly.
     */
    private void queryLocalMultiDaysDistance(Calendar startDate, Calendar endDate, boolean isWeekly, boolean isRefresh) {
        if (!isViewExits()) return;

        HealthDataManager healthDataManager = HealthDataManager.getInstance();
        List<DailyActiveData> dailyDistanceList = healthDataManager.queryDailyActiveDataList(DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH)
                , DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));

        HealthDataDetailModel<DailyActiveData> detailModel = new HealthDataDetailModel<>();
        detailModel.startDate = startDate;
        detailModel.endDate = endDate;

        detailModel.dailyDataList = new ArrayList<>();
        int avgCount = 0;
        for (int i = 0; i < dailyDistanceList.size(); i++) {
            DailyActiveData data = dailyDistanceList.get(i);
            // A missing day gets an empty row stamped with its date, keeping one list entry per
            // position.
            if (data == null) {
                data = new DailyActiveData();
                data.timestamp = DateUtil.getDateBeforeDay(startDate, -i).getTimeInMillis();
                data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }

            //对无效日期的数据进行处理
            if (isInvalidDate(data.timestamp)) {
                // Zeroing here keeps such a day out of both the total and the average count below.
                data.totalDistance = 0;
            }

            if (data.totalDistance > 0) {
                avgCount++;
            }

            detailModel.total += data.totalDistance;
            detailModel.dailyDataList.add(data);
        }

        // The average divides only by days with a positive distance; e.g. 3000, 0 and 5000 give
        // total 8000, avgCount 2 and dailyAvg 4000. With no such day, dailyAvg keeps its default.
        if (avgCount > 0) {
            detailModel.dailyAvg = Math.round(detailModel.total * 1.0f / avgCount);
        }

        if (isWeekly) {
            getView().onGetWeeklyDistance(detailModel, isRefresh);
        } else {
            getView().onGetMonthlyDistance(detailModel, isRefresh);
        }
    }


    public void queryMonthlyDistanceList(Calendar sourceDate, boolean isRefresh) {
        if (!isAfterRegisterMonth(sourceDate)) {
            return;
        }

        // The range is the whole month, from its first day at midnight to the day numbered by the
        // month's day count, e.g. the 30th for a 30-day month.
        int monthDayCount = DateUtil.getMonthDayCount(sourceDate);
        Calendar startDate = DateUtil.getFirstDayOfMonth(sourceDate);
        startDate = DateUtil.ignoreTime(startDate);
        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(Calendar.DAY_OF_MONTH, monthDayCount);

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // Because the range lies in one month, only the first-day timestamp needs checking.
        if (downloadRecord != null && downloadRecord.containActivityTimestamp(startDate.getTimeInMillis())) {
            queryLocalMultiDaysDistance(startDate, endDate, false, isRefresh);
            return;
        }

        if (isLoadingMonthly) {
            return;
        }
        isLoadingMonthly = true;
        Calendar finalStartDate = startDate;
        Calendar finalEndDate = endDate;
        // The single-date overload is used because one month is involved; the final copies exist
        // because startDate is reassigned above and cannot be captured directly.
        requestActivityData(startDate, isSuccess -> {
            isLoadingMonthly = false;
            queryLocalMultiDaysDistance(finalStartDate, finalEndDate, false, isRefresh);
        });
    }
}
