/*
 * Builds the weekly activity history for the chart. For a selected day it works out which calendar
 * months around the prior and following weeks still need downloading, and requests at most one
 * date range from the server. It saves the result to the local database and marks those months in
 * the download record kept by SPManager, then reads up to three weeks from the database and passes
 * them to the view. getWeekActiveDataList serves one more week the same way, guarded by the
 * inherited isLoadingMonthly flag. After a request, both paths read the database whether it
 * succeeded or failed.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.home.view.ActiveHistoryView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 更新历史图表
 */
public class ActiveHistoryPresenter extends BaseDetailPresenter<ActiveHistoryView> {

    /**
     * 查询并获取选中周及其前后周的活动数据
     */
    public void getSelectedWeekForeAndAftData(Calendar selectedDay) {
        //显示Loading加载动画
        if(isViewExits()){
            getView().onLoadingStart();
        }
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // The selected week starts on this day. The day before it is the last day of the prior
        // week, which is used both for the registration test and to find that week's start.
        final Calendar mSelectedWeekStartDay = getFirstDayOfWeek(selectedDay);
        final Calendar mPriorSelectedWeekEndDay = DateUtil.getDateBeforeDay(mSelectedWeekStartDay,1);
        // Holds the first-of-month timestamp of the prior week's month while that month still
        // needs downloading. 0 means nothing is fetched for the prior week, either because it
        // precedes registration or because its month is already recorded.
        long priorWeekTimestamp = 0L;
        //大于注册日期
        if (isAfterRegisterWeek(mPriorSelectedWeekEndDay)) {
            Calendar firstDayOfWeek = getFirstDayOfWeek(mPriorSelectedWeekEndDay);
            // Download records are keyed by the 1st of a month, so the prior week is represented
            // by the month containing its first day. Calendar.MONTH is 0-based, hence the +1.
            priorWeekTimestamp = DateUtil.getDate(firstDayOfWeek.get(Calendar.YEAR),firstDayOfWeek.get(Calendar.MONTH)+1,1).getTimeInMillis();
            if (downloadRecord != null && downloadRecord.containActivityTimestamp(priorWeekTimestamp)) {
                priorWeekTimestamp = 0L;
            }
        }
        // Defaults to the selected day's own month. It is replaced below by the month of the
        // following week's last day when that week is considered and its month is not yet
        // recorded.
        long afterWeekTimestamp = DateUtil.getDate(selectedDay.get(Calendar.YEAR),selectedDay.get(Calendar.MONTH)+1,1).getTimeInMillis();
        final Calendar mAfterSelectedWeekStartDay = DateUtil.ignoreTime(DateUtil.getDateBeforeDay(mSelectedWeekStartDay, -7));

        if (DateUtil.isPriorDate(mAfterSelectedWeekStartDay.getTimeInMillis())) {
            Calendar afterSelectedWeekStartDate = DateUtil.getDateBeforeDay(mAfterSelectedWeekStartDay, -6);
            long afterWeekMonthTimestamp = DateUtil.getDate(afterSelectedWeekStartDate.get(Calendar.YEAR),
                    afterSelectedWeekStartDate.get(Calendar.MONTH)+1,1).getTimeInMillis();
            if (downloadRecord == null || !downloadRecord.containActivityTimestamp(afterWeekMonthTimestamp)) {
                afterWeekTimestamp = afterWeekMonthTimestamp;
            }
        }

        long fallbackEndTimestamp;
        // Any nonzero priorWeekTimestamp here is already known to be missing from the record, so
        // it becomes the fallback end of the range. Otherwise both start and fallback are 0.
        if (priorWeekTimestamp > 0 && (downloadRecord == null || !downloadRecord.containActivityTimestamp(priorWeekTimestamp))) {
            fallbackEndTimestamp = priorWeekTimestamp;
        } else {
            fallbackEndTimestamp = 0L;
            priorWeekTimestamp = 0L;
        }

        // Collapses the two months into one range. If the later month is recorded, the range
        // shrinks to the prior month alone, or to 0. If no prior month is needed, the range
        // becomes the later month alone. Example: prior month unrecorded and later month recorded
        // gives start = end = prior month.
        if (downloadRecord != null && downloadRecord.containActivityTimestamp(afterWeekTimestamp)) {
            afterWeekTimestamp = fallbackEndTimestamp;
        } else {
            if (priorWeekTimestamp == 0L) {
                priorWeekTimestamp = afterWeekTimestamp;
            }
        }

        // A 0 on either side means every month considered is recorded or not needed, so the view
        // is filled from the database without a request.
        if (priorWeekTimestamp == 0L || afterWeekTimestamp == 0L) {
            queryLocalWeekForeAndAftDataList(mAfterSelectedWeekStartDay, mSelectedWeekStartDay, mPriorSelectedWeekEndDay);
            return;
        }

        final long finalSelectedWeekTimestamp = priorWeekTimestamp;
        final long finalAfterWeekTimestamp = afterWeekTimestamp;
        final int[] selectedWeekTimeArray = DateUtil.getYearMonthDay(finalSelectedWeekTimestamp);
        final int[] afterWeekTimeArray = DateUtil.getYearMonthDay(finalAfterWeekTimestamp);
        String deviceId = DeviceCache.getBindDeviceId();
        // The request runs from the 1st of the earlier month to the last day of the later month.
        // getMonthDayCount is given a 0-based month, hence afterWeekTimeArray[1] - 1.
        String startDate = DateUtil.getDateStr(selectedWeekTimeArray[0],
                selectedWeekTimeArray[1], 1,
                "yyyy-MM-dd", Locale.ENGLISH);
        String endDate = DateUtil.getDateStr(afterWeekTimeArray[0],
                afterWeekTimeArray[1],
                DateUtil.getMonthDayCount(afterWeekTimeArray[0], afterWeekTimeArray[1] - 1),
                "yyyy-MM-dd", Locale.ENGLISH);
        HttpUtils.requestActivityData(deviceId, startDate, endDate,
                new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
                    @Override
                    public void before() {
                        CacheDataHelper.INSTANCE.isNotLogin(this);
                    }

                    @Override
                    public void success(ServerActivityDataEntity.SJDataBean data) {
                        List<ServerActivityDataEntity.DataBean> loadList = data.getData();
                        HealthDataManager.getInstance().saveDailyActiveDataFromServer(loadList);
                        // The record is read again instead of reusing the earlier copy, so months
                        // saved by other requests in the meantime survive the write below.
                        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
                        if (downloadRecord == null) {
                            downloadRecord = new HealthDataDownloadRecord();
                        }
                        // Both boundary months are marked as downloaded. When the range collapsed
                        // to one month, the same timestamp is passed twice.
                        downloadRecord.addActivityTimestamp(finalSelectedWeekTimestamp);
                        downloadRecord.addActivityTimestamp(finalAfterWeekTimestamp);
                        SPManager.saveHealthDataDownloadRecord(downloadRecord);
                        queryLocalWeekForeAndAftDataList(mAfterSelectedWeekStartDay, mSelectedWeekStartDay, mPriorSelectedWeekEndDay);
                    }

                    @Override
                    public void error(int resultCode, String msg) {
                        LogUtil.d("code:" + resultCode + ",msg:" + msg);
                        queryLocalWeekForeAndAftDataList(mAfterSelectedWeekStartDay, mSelectedWeekStartDay, mPriorSelectedWeekEndDay);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Assembles the weeks newest first: the following week when DateUtil.isPriorDate accepts its
     * start, then the selected week, then the prior week when it is after the registration week.
     * todayIndex is the selected week's position, e.g. 1 when the following week is present and 0
     * otherwise.
     */
    private void queryLocalWeekForeAndAftDataList(Calendar start, Calendar selectedStart, Calendar priorSelectedWeekEndDay) {
        int todayIndex = 0;
        List<List<ActivityData>> requestValue = new ArrayList<>();
        if (DateUtil.isPriorDate(start.getTimeInMillis())) {
            List<ActivityData> weekDataList = queryLocalWeekData(start);
            requestValue.add(weekDataList);
            todayIndex++;
        }
        List<ActivityData> selectedWeekDataList = queryLocalWeekData(selectedStart);
        requestValue.add(selectedWeekDataList);
        if (isAfterRegisterWeek(priorSelectedWeekEndDay)) {
            List<ActivityData> priorWeekDataList = queryLocalWeekData(getFirstDayOfWeek(priorSelectedWeekEndDay));
            requestValue.add(priorWeekDataList);
        }
        if(!isViewExits()){
            return;
        }
        getView().onGetWeekData(todayIndex, requestValue);
    }

    /**
     * 查询并获取指定周的数据
     */
    public void getWeekActiveDataList(int index, Calendar weekStart) {
        // Weeks are keyed by the months containing their first and last days, so a week that
        // crosses into the next month counts as cached only once both months are recorded.
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        int[] yearMonthDay = DateUtil.getYearMonthDay(weekStart.getTimeInMillis());
        Calendar weekEnd = DateUtil.getDateBeforeDay(weekStart, -6);
        int[] endYearMonthDay = DateUtil.getYearMonthDay(weekEnd.getTimeInMillis());
        // startMonthCached also tells which half is missing. When only the end month is absent,
        // the request below starts at weekEnd rather than weekStart.
        boolean startMonthCached = downloadRecord != null && downloadRecord.containActivityTimestamp(
                DateUtil.getDate(yearMonthDay[0], yearMonthDay[1], 1).getTimeInMillis());
        if (startMonthCached && downloadRecord.containActivityTimestamp(
                DateUtil.getDate(endYearMonthDay[0], endYearMonthDay[1], 1).getTimeInMillis())) {
            if(isViewExits()){
                getView().onGetMoreWeekData(index, queryLocalWeekData(weekStart));
            }
            return;
        }

        // Only one month download runs at a time in this presenter. A call arriving while one is
        // in flight returns without notifying the view.
        if(isLoadingMonthly){return;}
        isLoadingMonthly = true;
        //本地无数据从服务器请求
        requestActivityData(startMonthCached ? weekEnd : weekStart, weekEnd, isSuccess->{
            // The flag is cleared before the view check, so a detached view cannot leave later
            // loads blocked.
            isLoadingMonthly = false;
            if(!isViewExits()){
                return;
            }
            getView().onGetMoreWeekData(index, queryLocalWeekData(weekStart));
        });
    }

    private List<ActivityData> queryLocalWeekData(Calendar start) {
        // Works on a clone so the Calendar passed in is not moved by the add calls below.
        Calendar tempCal = (Calendar) start.clone();
        String startDate = DateUtil.formatDateFromTimeMillis(tempCal.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        tempCal.add(Calendar.DAY_OF_MONTH, 6);
        String endDate = DateUtil.formatDateFromTimeMillis(tempCal.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        List<DailyActiveData> dataList = HealthDataManager.getInstance().queryDailyActiveDataList(startDate, endDate);
        List<ActivityData> requestValue = new ArrayList<>();
        UserInfo userInfo = getUserInfo();
        // Steps back to the week's first day. Each row after the first advances one day, so row i
        // is dated start plus i days, taken from its position rather than from the stored row.
        tempCal.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < dataList.size(); i++) {
            DailyActiveData dailyActiveData = dataList.get(i);
            // A null row becomes a day with zero steps, calories, time and distance that still
            // carries the user's targets.
            ActivityData activityData = new ActivityData(
                    dailyActiveData == null ? 0 : dailyActiveData.totalStep,
                    userInfo.getTargetSteps(),
                    dailyActiveData == null ? 0 : dailyActiveData.totalCalorie,
                    userInfo.getTargetCalories(),
                    dailyActiveData == null ? 0 : dailyActiveData.totalActivityTime,
                    userInfo.getTargetSportDuration(),
                    dailyActiveData == null ? 0 : dailyActiveData.totalDistance, 0);
            if (i > 0) {
                //自加
                tempCal.add(Calendar.DAY_OF_MONTH, 1);
            }
            activityData.setDate(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            requestValue.add(activityData);
        }
        return requestValue;
    }
}
