/*
 * Builds calorie figures from stored daily activity rows for a seven-day page, a week and a month,
 * downloading activity data first when a month it needs is missing from the persisted download
 * record. Each public query builds a date range and checks activity month keys in SPManager's
 * record. If they are present, it reads the database at once; otherwise it sets the inherited
 * loading flag for its kind, calls the base class's requestActivityData, and reads locally in the
 * callback, which clears the flag. The local readers turn rows into HealthDataDetailModel values
 * and pass them to the CalorieDetailView only while it is still attached.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.module.home.view.CalorieDetailView;
import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CalorieDetailPresenter extends BaseDetailPresenter<CalorieDetailView> {
    /**
     * 查询每日的卡路里数据
     */
    public void queryDailyCalorie(Calendar currentDate, final boolean usedForward) {
        // Moving forward, the seven-day window ends on currentDate and starts six days before;
        // otherwise it starts on currentDate and ends six days after.
        Calendar endDate, startDate;
        if (usedForward) {
            //页面数据右移
            endDate = (Calendar) currentDate.clone();
            startDate = DateUtil.getDateBeforeDay(endDate, 6);
        } else {
            startDate = (Calendar) currentDate.clone();
            endDate = DateUtil.getDateBeforeDay(startDate, -6);
        }
        // The window is clipped so it never starts before registration or ends after today. If
        // clipping puts the start after the end, the method returns without notifying the view.
        if (!isAfterRegisterDate(startDate)) {
            startDate = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }

        if (endDate.after(DateUtil.getCurrentDataIgnoreTime())) {
            endDate = DateUtil.getCurrentDataIgnoreTime();
        }
        if (DateUtil.ignoreTime(startDate).after(DateUtil.ignoreTime(endDate))) {
            return;
        }
        HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
        // The months of startDate and endDate are both checked against the activity record, so
        // days of the range that fall in the next month are fetched too.
        if (healthDataDownloadRecord != null && healthDataDownloadRecord.containActivityTimestamp(DateUtil.ignoreTime((DateUtil.getFirstDayOfMonth(startDate))).getTimeInMillis())
                && healthDataDownloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalDailyCalorieList(startDate, endDate, usedForward);
        } else {
            // While a daily download is running, a repeated call is dropped; the callback below
            // clears the flag.
            if (isLoadingDaily) {
                return;
            }
            isLoadingDaily = true;
            // Effectively final copies of the reassigned bounds, so the anonymous callback can
            // capture them.
            Calendar finalStartDate = startDate, finalEndDate = endDate;
            requestActivityData(startDate, endDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingDaily = false;
                    queryLocalDailyCalorieList(finalStartDate, finalEndDate, usedForward);
                }
            });
        }
    }

    /**
     * Maps each stored row to a one-day model dated startDate plus its index, with total set to
     * that day's calories. A null row leaves a model carrying only its date.
     */
    private void queryLocalDailyCalorieList(Calendar startDate, Calendar endDate, boolean useForward) {
        // The view may have gone by the time a download finishes; nothing is read or delivered
        // then.
        if (!isViewExits()) {
            return;
        }
        String startDateStr = DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        List<DailyActiveData> dailyCalorieDataList = HealthDataManager.getInstance().queryDailyActiveDataList(startDateStr, endDateStr);
        List<HealthDataDetailModel<DailyActiveData>> detailDataList = new ArrayList<>();
        for (int i = 0; i < dailyCalorieDataList.size(); i++) {
            DailyActiveData dailyCalorie = dailyCalorieDataList.get(i);
            HealthDataDetailModel<DailyActiveData> dataDetailModel = new HealthDataDetailModel<>();
            dataDetailModel.startDate = DateUtil.getDateBeforeDay(startDate, -i);
            if (dailyCalorie != null) {
                dataDetailModel.total = dailyCalorie.totalCalorie;
                dataDetailModel.dailyDataList = new ArrayList<>();
                dataDetailModel.dailyDataList.add(dailyCalorie);
            }
            detailDataList.add(dataDetailModel);
        }
        // Newest day first: a later o2 returns 1, which places o1 after it.
        Collections.sort(detailDataList, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return o2.startDate.after(o1.startDate) ? 1 : -1;
        });
        getView().onGetDailyCalorieList(detailDataList, useForward);
    }

    /**
     * 查询本周的卡路里数据
     */
    public void queryWeeklyCalorieList(Calendar currentDate, final boolean usedForward) {
        // The week covers seven days from its first day and may span two months, so both activity
        // month keys must be recorded before reading locally.
        Calendar startDate = getFirstDayOfWeek(currentDate);
        Calendar endDate = DateUtil.getDateBeforeDay(startDate, -6);

        //如果日历面板选择时间早于注册市场，那么不继续查询
        if (!isAfterRegisterWeek(endDate)) {
            return;
        }
        HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
        if (healthDataDownloadRecord != null && healthDataDownloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis())
                && healthDataDownloadRecord.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalMultiDaysCalorie(startDate, endDate, true, usedForward);
        } else {
            if (isLoadingWeekly) {
                return;
            }
            isLoadingWeekly = true;
            // Both bounds are passed so the download can cover each month the week touches.
            requestActivityData(startDate, endDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingWeekly = false;
                    queryLocalMultiDaysCalorie(startDate, endDate, true, usedForward);
                }
            });
        }
    }


    /**
     * 获取一月的卡路里数据
     */
    public void queryMonthlyCalorieList(Calendar currentDate, boolean usedForward) {
        if (!isAfterRegisterMonth(currentDate)) {
            return;
        }
        // The month runs from midnight on day 1 to day dayCount. That midnight is also the form of
        // the key checked in the record.
        int dayCount = DateUtil.getMonthDayCount(currentDate);
        Calendar startDate = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(currentDate));
        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(Calendar.DAY_OF_MONTH, dayCount);

        HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
        if (healthDataDownloadRecord != null && healthDataDownloadRecord.containActivityTimestamp(startDate.getTimeInMillis())) {
            queryLocalMultiDaysCalorie(startDate, endDate, false, usedForward);
        } else {
            if (isLoadingMonthly) {
                return;
            }
            isLoadingMonthly = true;
            // Only the first day of the month is passed, since the whole range lies in that one
            // month.
            requestActivityData(startDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingMonthly = false;
                    queryLocalMultiDaysCalorie(startDate, endDate, false, usedForward);
                }
            });
        }
    }

    /**
     * Sums the range's daily calories into one model and averages them over the days that have any
     * calories.
     */
    private void queryLocalMultiDaysCalorie(Calendar startDate, Calendar endDate, boolean isWeekly, boolean useForward) {
        if (!isViewExits()) {
            return;
        }
        String startDateStr = DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        List<DailyActiveData> dailyCalorieDataList = HealthDataManager.getInstance().queryDailyActiveDataList(startDateStr, endDateStr);
        HealthDataDetailModel<DailyActiveData> detailModel = new HealthDataDetailModel<>();
        detailModel.startDate = startDate;
        detailModel.endDate = endDate;
        detailModel.dailyDataList = new ArrayList<>();
        int validDays = 0;
        for (int i = 0; i < dailyCalorieDataList.size(); i++) {
            DailyActiveData dailyCalorie = dailyCalorieDataList.get(i);
            // A day without a row gets a placeholder dated startDate plus i, so every row position
            // is represented in dailyDataList.
            if (dailyCalorie == null) {
                dailyCalorie = new DailyActiveData();
                dailyCalorie.timestamp = DateUtil.getDateBeforeDay(startDate, -i).getTimeInMillis();
                dailyCalorie.date = DateUtil.formatDateFromTimeMillis(dailyCalorie.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }
            // Days that the base class's isInvalidDate rejects count as zero calories, so they add
            // nothing to total and are not counted as valid days.
            if (isInvalidDate(dailyCalorie.timestamp)) {
                dailyCalorie.totalCalorie = 0;
            }
            if (dailyCalorie.totalCalorie > 0) {
                validDays++;
            }
            detailModel.total += dailyCalorie.totalCalorie;
            detailModel.dailyDataList.add(dailyCalorie);
        }
        // Days of 300, 0 and 500 calories give a total of 800 and validDays 2, so dailyAvg becomes
        // 400. A range with no calories keeps dailyAvg at its default.
        if (validDays > 0) {
            detailModel.dailyAvg = Math.round(detailModel.total * 1f / validDays);
        }
        // isWeekly picks the view callback; the model is built the same way for a week and a
        // month.
        if (isWeekly) {
            getView().onGetWeeklyCalorie(detailModel, useForward);
        } else {
            getView().onGetMonthlyCalorie(detailModel, useForward);
        }
    }

}
