/*
 * Supplies monthly calendar grids of daily activity. Each month becomes a list padded with nulls
 * for the weekday offset of its 1st, then one entry per day with steps, calories and active time
 * against the user's targets, plus month totals. Before reading the database, the methods check
 * the month-keyed download record in SPManager. When a month is missing, they request it, save the
 * rows through HealthDataManager and mark the month. The inherited isLoadingMonthly flag lets only
 * one download run at a time, and getSelectedMonthForeAndAftData delivers the following, selected
 * and prior months in that order.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.home.view.ActivitiesCalendarView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.bean.ActivityMonthData;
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
 * @Title activity日历
 */
public class ActivitiesCalendarPresenter extends BaseDetailPresenter<ActivitiesCalendarView> {


    /**
     * 某月第一天在一个月视图日历的偏移量
     *
     * @param month 实际月份
     */
    public int getOffsetOfMonthFirstDayInCalendar(int year, int month) {
        int weekStartDay = getWeekStartDay();
        // Java's % keeps the sign of the left operand, so the loop lifts negative remainders into
        // 0..6. Example: the 1st on weekday 2 with weeks starting on weekday 7 gives (2 - 7) % 7 =
        // -5, then 2 leading blank cells.
        int offsetStart = (DateUtil.getWeekday(year, month, 1) - weekStartDay) % 7;
        while (offsetStart < 0) {
            offsetStart += 7;
        }
        return offsetStart;
    }

    /**
     * 查询并获取该选中日的月等身体活动数据
     */
    public void getActivityMonthData(int index, int year, int month) {
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // The month is 1-based here. Its 1st is the key used by the download record.
        final Calendar calendar = DateUtil.getDate(year, month, 1);
        if (downloadRecord != null && downloadRecord.containActivityTimestamp(calendar.getTimeInMillis())) {
            if(isViewExits()){
                getView().onGetActivityMonthData(index, queryLocalActivityMonthData(year, month));
            }
            return;
        }

        // A second request while one is running is dropped, and the view gets no callback for it.
        if (this.isLoadingMonthly) {
            return;
        }
        this.isLoadingMonthly = true;
        // This goes to the inherited Calendar-based requestActivityData, not the private (index,
        // year, month) method below. Because isSuccess is not checked, the callback clears the
        // flag and reads the month from the database either way.
        requestActivityData(calendar,isSuccess->{
            this.isLoadingMonthly = false;
            if(!isViewExits()){
                return;
            }
            getView().onGetActivityMonthData(index, queryLocalActivityMonthData(year, month));
        });

    }

    /**
     * 请求某个月的活动数据
     */
    private void requestActivityData(int index, int year, int month) {
        if (this.isLoadingMonthly) {
            return;
        }
        // Downloads a whole month, from the 1st to its last day, under the same flag. Success and
        // error both reset the flag before the view check and both hand the view the month as
        // stored.
        this.isLoadingMonthly = true;
        String deviceId = DeviceCache.getBindDeviceId();
        String startDate = DateUtil.getDateStr(year, month, 1,
                "yyyy-MM-dd", Locale.ENGLISH);
        // getMonthDayCount takes a 0-based month, so the 1-based month is lowered by one. For
        // month 2 it receives 1 and yields February's length.
        int monthDayCount = DateUtil.getMonthDayCount(year, month - 1);
        String endDate = DateUtil.getDateStr(year, month, monthDayCount,
                "yyyy-MM-dd", Locale.ENGLISH);
        HttpUtils.requestActivityData(deviceId, startDate, endDate,
                new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
                    @Override
                    public void before() {

                    }

                    @Override
                    public void success(ServerActivityDataEntity.SJDataBean data) {
                        ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                        List<ServerActivityDataEntity.DataBean> loadList = data.getData();
                        HealthDataManager.getInstance().saveDailyActiveDataFromServer(loadList);
                        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
                        if (downloadRecord == null) {
                            downloadRecord = new HealthDataDownloadRecord();
                        }
                        // The month is marked only after its rows are saved, so a failed request
                        // leaves it unmarked and it will be requested again on a later call.
                        downloadRecord.addActivityTimestamp(DateUtil.getDate(year, month, 1).getTimeInMillis());
                        SPManager.saveHealthDataDownloadRecord(downloadRecord);

                        if(!isViewExits()){
                            return;
                        }
                        getView().onGetActivityMonthData(index, queryLocalActivityMonthData(year, month));
                    }

                    @Override
                    public void error(int code, String msg) {
                        ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                        if(!isViewExits()){
                            return;
                        }
                        getView().onGetActivityMonthData(index, queryLocalActivityMonthData(year, month));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询并获取选中月及其前后月数据(当前月,前面有一个月则显示前一个月，存在后一个月则加上后一个月)
     */
    public void getSelectedMonthForeAndAftData(Calendar selectedMonth) {
        // This is the selected month's key in the download record. selectMonthEndDate is its last
        // day, used as the request end.
        final long selectedMonthTimestamp = DateUtil.getDate(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1, 1).getTimeInMillis();
        final String selectMonthEndDate = DateUtil.getDateStr(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1,
                DateUtil.getMonthDayCount(selectedMonth), "yyyy-MM-dd", Locale.ENGLISH);
        // The request callbacks append to this list later. Entries go in display order, so
        // anything added now comes first.
        final List<ActivityMonthData> requestValue = new ArrayList<>();
        //判断后一个月数据是否显示
        if (DateUtil.isPriorMonth(selectedMonth)) {
            // The following month comes from Calendar, so December rolls over into January of the
            // next year.
            Calendar followingMonth = DateUtil.getFirstDayOfMonth(selectedMonth);
            followingMonth.add(Calendar.MONTH, 1);
            // The following month is only read locally here and is never downloaded, even when its
            // month is missing from the record.
            requestValue.add(queryLocalActivityMonthData(followingMonth.get(Calendar.YEAR), followingMonth.get(Calendar.MONTH) + 1));
        }
        final long priorMonthTimestamp;
        // A prior month exists only when the selected month's 1st is after the registration date.
        // Its key is found by stepping to the prior month's last day and taking that month's 1st.
        if (isAfterRegisterDate(DateUtil.getFirstDayOfMonth(selectedMonth))) {
            Calendar firstDayOfMonth = DateUtil.getFirstDayOfMonth(selectedMonth);
            firstDayOfMonth.add(Calendar.DAY_OF_MONTH, -1);
            DateUtil.ignoreTime(firstDayOfMonth);
            priorMonthTimestamp = DateUtil.getFirstDayOfMonth(firstDayOfMonth).getTimeInMillis();
        } else {
            // 0 marks that there is no prior month. Below it both skips the prior entry and makes
            // the request start at the selected month.
            priorMonthTimestamp = 0;
        }
        final HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        if (record != null) {
            // Three cases follow. If both months are recorded, everything is read locally. If only
            // the selected month is recorded, just the prior month is fetched, when there is one.
            // If the selected month is unrecorded, both are fetched through
            // requestLatest2MonthData.
            if (record.containActivityTimestamp(selectedMonthTimestamp) && priorMonthTimestamp > 0 && record.containActivityTimestamp(priorMonthTimestamp)) {
                //当前月和前一个月都已经获取到了
                requestValue.add(queryLocalActivityMonthData(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1));
                if (isAfterRegisterMonth(selectedMonth)) {
                    //包含选中月的前一个月
                    requestValue.add(queryLocalPriorMonthData(selectedMonth));
                }
                if(isViewExits()){
                    getView().onGetActivityMonthData(requestValue);
                }
            } else if (record.containActivityTimestamp(selectedMonthTimestamp)) {
                if (priorMonthTimestamp > 0) {
                    //当前月有数据，前一个月没有数据，需要请求前一个月数据
                    if (this.isLoadingMonthly) {
                        return;
                    }
                    this.isLoadingMonthly = true;
                    // The request covers the prior month only: from its 1st (priorMonthTimestamp)
                    // to the day before the selected month's 1st.
                    Calendar priorMonthLastDay = DateUtil.getFirstDayOfMonth(selectedMonth);
                    priorMonthLastDay.add(Calendar.DAY_OF_MONTH, -1);
                    String priorEndDate = DateUtil.formatDateFromTimeMillis(priorMonthLastDay.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
                    HttpUtils.requestActivityData(DeviceCache.getBindDeviceId(),
                            DateUtil.formatDateFromTimeMillis(priorMonthTimestamp,
                                    "yyyy-MM-dd", Locale.ENGLISH),
                            priorEndDate,
                            new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
                                @Override
                                public void before() {
                                    CacheDataHelper.INSTANCE.isNotLogin(this);
                                }

                                @Override
                                public void success(ServerActivityDataEntity.SJDataBean data) {
                                    ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                                    List<ServerActivityDataEntity.DataBean> loadList = data.getData();
                                    HealthDataManager.getInstance().saveDailyActiveDataFromServer(loadList);
                                    // Adds to the record loaded before the request, then persists
                                    // it.
                                    record.addActivityTimestamp(priorMonthTimestamp);
                                    SPManager.saveHealthDataDownloadRecord(record);
                                    if(!isViewExits()){
                                        return;
                                    }
                                    //包含当前点击日在内的三个月
                                    requestValue.add(queryLocalActivityMonthData(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1));
                                    // The prior month is appended after the selected month,
                                    // keeping the following, selected, prior order. The error path
                                    // builds the same list from whatever is already stored.
                                    requestValue.add(queryLocalPriorMonthData(selectedMonth));
                                    getView().onGetActivityMonthData(requestValue);
                                }

                                @Override
                                public void error(int code, String msg) {
                                    ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                                    if(!isViewExits()){
                                        return;
                                    }
                                    //包含当前点击日在内的三个月
                                    requestValue.add(queryLocalActivityMonthData(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1));
                                    requestValue.add(queryLocalPriorMonthData(selectedMonth));
                                    getView().onGetActivityMonthData(requestValue);
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                } else {
                    //无前一个月，只显示当前月数据
                    requestValue.add(queryLocalActivityMonthData(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH) + 1));
                    if(isViewExits()){
                        getView().onGetActivityMonthData(requestValue);
                    }
                }
            } else {
                // record is the loaded one here, so the new timestamps join the months already
                // recorded.
                requestLatest2MonthData(selectedMonth, selectedMonthTimestamp, selectMonthEndDate, requestValue, priorMonthTimestamp, record);
            }
        } else {
            // With no stored record, a fresh one is passed, and the callback saves it holding only
            // the months fetched now.
            requestLatest2MonthData(selectedMonth, selectedMonthTimestamp, selectMonthEndDate, requestValue, priorMonthTimestamp, new HealthDataDownloadRecord());
        }
    }

    /**
     * 请求选中月和其前一个月数据
     */
    private void requestLatest2MonthData(Calendar selectedDate, final long selectedMonthTimestamp, String selectMonthEndDate, final List<ActivityMonthData> requestValue, final long priorMonthTimestamp, final HealthDataDownloadRecord record) {
        // This method shares the flag with the other downloads. If one is running, it returns and
        // the view receives nothing.
        if (this.isLoadingMonthly) {
            return;
        }
        // The range starts at the prior month's 1st when there is a prior month, otherwise at the
        // selected month's 1st. It ends on the selected month's last day, so one request covers
        // both months.
        this.isLoadingMonthly = true;
        //当月未获取，请求当月及前一月的数据
        HttpUtils.requestActivityData(DeviceCache.getBindDeviceId(),
                DateUtil.formatDateFromTimeMillis(priorMonthTimestamp > 0 ? priorMonthTimestamp : selectedMonthTimestamp, "yyyy-MM-dd", Locale.ENGLISH),
                selectMonthEndDate,
                new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
                    @Override
                    public void before() {
                        CacheDataHelper.INSTANCE.isNotLogin(this);
                    }

                    @Override
                    public void success(ServerActivityDataEntity.SJDataBean data) {
                        ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                        List<ServerActivityDataEntity.DataBean> loadList = data.getData();
                        HealthDataManager.getInstance().saveDailyActiveDataFromServer(loadList);
                        record.addActivityTimestamp(selectedMonthTimestamp);
                        record.addActivityTimestamp(priorMonthTimestamp);
                        SPManager.saveHealthDataDownloadRecord(record);
                        if(!isViewExits()){
                            return;
                        }
                        requestValue.add(queryLocalActivityMonthData(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1));
                        // The prior month is appended only when it exists, so the delivered list
                        // holds one to three months.
                        if (priorMonthTimestamp > 0) {
                            requestValue.add(queryLocalPriorMonthData(selectedDate));
                        }
                        getView().onGetActivityMonthData(requestValue);
                    }

                    @Override
                    public void error(int code, String msg) {
                        ActivitiesCalendarPresenter.this.isLoadingMonthly = false;
                        if(!isViewExits()){
                            return;
                        }
                        requestValue.add(queryLocalActivityMonthData(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1));
                        if (priorMonthTimestamp > 0) {
                            requestValue.add(queryLocalPriorMonthData(selectedDate));
                        }
                        getView().onGetActivityMonthData(requestValue);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The month before the given one, with January rolling back into December of the year before.
     */
    private ActivityMonthData queryLocalPriorMonthData(Calendar month) {
        // Starting from the 1st keeps the month step from being clamped to a shorter month's last
        // day; from March 31 it would land on February 28 or 29.
        Calendar priorMonth = DateUtil.getFirstDayOfMonth(month);
        priorMonth.add(Calendar.MONTH, -1);
        return queryLocalActivityMonthData(priorMonth.get(Calendar.YEAR), priorMonth.get(Calendar.MONTH) + 1);
    }

    private ActivityMonthData queryLocalActivityMonthData(int year, int month) {
        ActivityMonthData activityMonthData = new ActivityMonthData();
        activityMonthData.year = year;
        activityMonthData.month = month;
        int monthDayCount = DateUtil.getMonthDayCount(year, month - 1);
        // Rows are fetched for the month's 1st through its last day. They are matched to days by
        // position, not by their own dates.
        List<DailyActiveData> dataList = HealthDataManager.getInstance().queryDailyActiveDataList(
                DateUtil.getDateStr(year, month, 1,
                        "yyyy-MM-dd", Locale.ENGLISH),
                DateUtil.getDateStr(year, month, monthDayCount,
                        "yyyy-MM-dd", Locale.ENGLISH));
        UserInfo userInfo = getUserInfo();
        // The leading blank cells put day 1 under its weekday column.
        int offsetOfStart = getOffsetOfMonthFirstDayInCalendar(year, month);
        // Example: a 30-day month with offset 3 gives 33 cells, with nulls at indices 0 to 2 and
        // day 1 at index 3.
        int totalDayCount = monthDayCount + offsetOfStart;
        List<ActivityData> activityList = new ArrayList<>();
        for (int i = 0; i < totalDayCount; i++) {
            DailyActiveData dailyActiveData = null;
            if (i < offsetOfStart) {
                activityList.add(null);
            } else {
                int dataIndex = i - offsetOfStart;
                // When fewer rows come back than the month has days, the trailing days are built
                // with zero values.
                if (dataIndex < dataList.size()) {
                    dailyActiveData = dataList.get(dataIndex);
                }
                ActivityData activityData = new ActivityData(
                        dailyActiveData == null ? 0 : dailyActiveData.totalStep,
                        userInfo.getTargetSteps(),
                        dailyActiveData == null ? 0 : dailyActiveData.totalCalorie,
                        userInfo.getTargetCalories(),
                        dailyActiveData == null ? 0 : dailyActiveData.totalActivityTime,
                        userInfo.getTargetSportDuration()
                );
                activityData.setDate(year, month, i - offsetOfStart + 1);
                activityList.add(activityData);
                // Month totals add only real rows. Blanks and missing days contribute 0, and
                // distance is not totaled.
                activityMonthData.totalStep += (dailyActiveData == null ? 0 : dailyActiveData.totalStep);
                activityMonthData.totalCalorie += (dailyActiveData == null ? 0 : dailyActiveData.totalCalorie);
                activityMonthData.totalActivityTime += (dailyActiveData == null ? 0 : dailyActiveData.totalActivityTime);

            }
        }
        activityMonthData.dataList = activityList;
        return activityMonthData;
    }

    /**
     * Takes a 1-based month, since the Calendar constants start at 0 for January. Any value
     * outside 1 to 12 returns 0.
     */
    public int getBgResByMonth(int month) {
        switch (month) {
            case Calendar.JANUARY + 1:
                return R.mipmap.img_month_1_64;
            case Calendar.FEBRUARY + 1:
                return R.mipmap.img_month_2_64;
            case Calendar.MARCH + 1:
                return R.mipmap.img_month_3_64;
            case Calendar.APRIL + 1:
                return R.mipmap.img_month_4_64;
            case Calendar.MAY + 1:
                return R.mipmap.img_month_5_64;
            case Calendar.JUNE + 1:
                return R.mipmap.img_month_6_64;
            case Calendar.JULY + 1:
                return R.mipmap.img_month_7_64;
            case Calendar.AUGUST + 1:
                return R.mipmap.img_month_8_64;
            case Calendar.SEPTEMBER + 1:
                return R.mipmap.img_month_9_64;
            case Calendar.OCTOBER + 1:
                return R.mipmap.img_month_10_64;
            case Calendar.NOVEMBER + 1:
                return R.mipmap.img_month_11_64;
            case Calendar.DECEMBER + 1:
                return R.mipmap.img_month_12_64;
        }
        return 0;
    }
}
