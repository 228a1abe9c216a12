/*
 * Builds heart-rate summaries for a detail screen at three scales: a run of single days, one week
 * and one calendar month. Public queries clamp the date range, then consult the heart-rate entries
 * of the persisted download record. When every month the range touches is recorded, they read the
 * local database straight away; otherwise they download through requestHeartRateData, which
 * fetches one whole month per call, under a per-scale loading flag, and read locally from the
 * completion callback. A successful download stores the rows and marks the month as synced, so
 * later queries for it stay local. Local readers build per-day models or one range summary with
 * max, min, average and resting values before calling the view.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.module.home.view.HeartRateDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class HeartRateDetailPresenter extends BaseDetailPresenter<HeartRateDetailView> {

    /**
     * 周日数据汇总
     *
     * @param sourceDate 要请求的源数据日期
     */
    public void queryDailyHeartRate(Calendar sourceDate, boolean isRefresh) {
        // Seven-day window: a refresh ends at sourceDate and starts six days earlier, while paging
        // forward starts at sourceDate and ends six days later.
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
            // A window starting before registration is cut to start at registration rather than
            // being skipped.
            startDate = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }

        //判断 endDate 是否大于当前时间
        if (endDate.after(DateUtil.getCurrentDataIgnoreTime())) {
            endDate = DateUtil.getCurrentDataIgnoreTime();
        }

        // Both clamps can leave the start after the end, e.g. when paging forward from a future
        // day; then nothing is queried or shown.
        if (DateUtil.ignoreTime(startDate).after(DateUtil.ignoreTime(endDate))) {
            return;
        }

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // The local read happens only when the months of the start and end dates are already in
        // the heart-rate sync record, which is separate from the activity record.
        if (downloadRecord != null && downloadRecord.containHeartRateTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis())
                && downloadRecord.containHeartRateTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalDailyDailyHeartRateList(startDate, endDate, isRefresh);
            return;
        }

        // While a daily download is pending, further daily calls return with no view callback.
        if (isLoadingDaily) {
            return;
        }
        isLoadingDaily = true;
        Calendar finalStartDate = startDate;
        Calendar finalEndDate = endDate;
        // requestHeartRateData is passed to requestMonths with both ends of the range; the
        // completion reads locally whatever the outcome.
        requestMonths(startDate, endDate, this::requestHeartRateData, isSuccess -> {
            isLoadingDaily = false;
            queryLocalDailyDailyHeartRateList(finalStartDate, finalEndDate, isRefresh);
        });
    }


    /**
     * 查询本地数据库中的日数据列表
     */
    private void queryLocalDailyDailyHeartRateList(Calendar startDate, Calendar endDate, boolean isRefresh) {
        if (!isViewExits()) return;

        HealthDataManager healthDataManager = HealthDataManager.getInstance();
        List<DailyHeartRate> dataList = healthDataManager.queryDailyHeartRateList(DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH)
                , DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));

        List<HealthDataDetailModel<DailyHeartRate>> detailModes = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DailyHeartRate data = dataList.get(i);

            HealthDataDetailModel<DailyHeartRate> detailMode = new HealthDataDetailModel<>();

            // Row i is dated startDate plus i days, so rows are expected in day order with null
            // for days without data; null days keep default max and min and no data list.
            detailMode.startDate = DateUtil.getDateBeforeDay(startDate, -i);
            if (data != null) {
                detailMode.dailyDataList = new ArrayList<>();
                detailMode.dailyDataList.add(data);
                detailMode.max = data.max;
                detailMode.min = data.min;

                //当今日心率数据只有一对时段（排除00:00-00:00）时，与最大，小值混乱
                List<int[]> hourPairs = data.hourPairList;
                if (hourPairs != null && hourPairs.size() > 1) {//如果只有一对时段数据，则去该时段最大最小值
                    int validHourRate = 0; //有效时段的数量
                    int validIndex = 0;    //有效数据的下标
                    // Pairs that are null or not of length 2 are ignored. The loop stops at the
                    // second valid pair, so validIndex only matters when the count ends at 1.
                    for (int j = 0; j < hourPairs.size(); j++) {
                        int[] hr = hourPairs.get(j);
                        if (hr != null && hr.length == 2) {
                            if (hr[0] != 0 && hr[1] != 0) { //筛选出不等于 [0,0] 的时段
                                validHourRate++;
                                validIndex = j;
                            }

                            if (validHourRate > 1) {  //有超过一对有效数据，直接退出判断
                                break;
                            }
                        }
                    }

                    //只得到一对有效数据，进行最大，小值更换
                    if (validHourRate == 1) {
                        // Example: pairs [0,0], [0,0] and [120,85] hold one valid pair at index 2,
                        // which is overwritten with the day's max and min. This changes the
                        // DailyHeartRate object that is also in dailyDataList, so the view sees
                        // the new values. A list of one pair, or one with two or more valid pairs,
                        // is left as it is.
                        hourPairs.get(validIndex)[0] = data.max;
                        hourPairs.get(validIndex)[1] = data.min;
                    }
                }
            }
            detailModes.add(detailMode);
        }

        // Sorts newest first: the comparator returns 1 when o2 is later, which places o1 after it.
        Collections.sort(detailModes, new Comparator<HealthDataDetailModel<DailyHeartRate>>() {
            @Override
            public int compare(HealthDataDetailModel<DailyHeartRate> o1, HealthDataDetailModel<DailyHeartRate> o2) {
                if (o1 != null && o2 != null) {
                    return o2.startDate.after(o1.startDate) ? 1 : -1;
                }
                return 0;
            }
        });
        getView().onGetDailyHeartRateList(detailModes, isRefresh);
    }


    public void queryWeeklyHeartRateList(Calendar sourceDate, boolean isRefresh) {
        Calendar startDate = getFirstDayOfWeek(sourceDate);
        Calendar endDate = DateUtil.getDateBeforeDay(startDate, -6);

        // A week rejected by isAfterRegisterWeek(endDate) is skipped with no view callback.
        if (!isAfterRegisterWeek(endDate)) {
            return;
        }

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        if (downloadRecord != null && downloadRecord.containHeartRateTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis())
                && downloadRecord.containHeartRateTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalMultiDaysHeartRate(startDate, endDate, true, isRefresh);
            return;
        }

        if (isLoadingWeekly) {
            return;
        }
        isLoadingWeekly = true;
        // startDate and endDate are never reassigned here, so the lambda captures them directly.
        requestMonths(startDate, endDate, this::requestHeartRateData, isSuccess -> {
            isLoadingWeekly = false;
            queryLocalMultiDaysHeartRate(startDate, endDate, true, isRefresh);
        });
    }

    /**
     * 请求心率数据
     */
    private void requestHeartRateData(Calendar startDate, HealthDataRequestCallback callback) {
        // Without login nothing is downloaded; the callback fires at once, so callers fall through
        // to a local read.
        if (!isLogin()) {
            if (callback != null) {
                callback.onDataDownloadCompleted(true);
            }
            return;
        }
        // Only the year and month of startDate matter: the request covers day 1 to the month's
        // last day, e.g. 1 to 29 for a 29-day February.
        int[] yearMonthDay = DateUtil.getYearMonthDay(startDate.getTimeInMillis());
        int endDay = DateUtil.getMonthDayCount(startDate);

        String deviceId = DeviceCache.getBindDeviceId();
        String startDateStr = DateUtil.getDateStr(yearMonthDay[0], yearMonthDay[1], 1, "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.getDateStr(yearMonthDay[0], yearMonthDay[1], endDay, "yyyy-MM-dd", Locale.ENGLISH);

        HttpUtils.requestHeartRateData(deviceId, startDateStr, endDateStr, new HttpUtils.HttpCallBack<ServerHeartRateDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerHeartRateDataEntity.SJDataBean sjDataBean) {
                HealthDataManager healthDataManager = HealthDataManager.getInstance();
                healthDataManager.saveDailyHeartRateFromServer(sjDataBean.getData());

                //更新同步记录数据
                HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
                if (downloadRecord == null) {
                    downloadRecord = new HealthDataDownloadRecord();
                }
                // The month is keyed by the midnight timestamp of its first day, the same key the
                // queries check, so later queries for this month read locally. A missing record is
                // created first, so the first successful download is still remembered.
                downloadRecord.addHeartRateTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis());
                SPManager.saveHealthDataDownloadRecord(downloadRecord);

                if (callback != null) {
                    callback.onDataDownloadCompleted(true);
                }
            }

            @Override
            public void error(int code, String msg) {
                if (callback != null) {
                    // Errors also report true and leave the record unchanged, so the month is
                    // requested again on the next query while the caller shows what is stored.
                    callback.onDataDownloadCompleted(true);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Aggregates a range into one model: overall max and min, the mean of daily averages, every
     * day's resting value, and resting max and min. It then calls the weekly or monthly view
     * method selected by isWeekly.
     */
    private void queryLocalMultiDaysHeartRate(Calendar startDate, Calendar endDate, boolean isWeekly, boolean isRefresh) {
        if (!isViewExits()) return;

        HealthDataManager healthDataManager = HealthDataManager.getInstance();
        List<DailyHeartRate> dailyHeartRateList = healthDataManager.queryDailyHeartRateList(DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH)
                , DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));

        HealthDataDetailModel<DailyHeartRate> detailModel = new HealthDataDetailModel<>();
        detailModel.startDate = startDate;
        detailModel.endDate = endDate;

        detailModel.dailyDataList = new ArrayList<>();
        detailModel.extendHeartRate = new HealthDataDetailModel.ExtendHeartRate();
        detailModel.extendHeartRate.restingList = new ArrayList<>();
        int avgCount = 0;
        for (int i = 0; i < dailyHeartRateList.size(); i++) {
            DailyHeartRate data = dailyHeartRateList.get(i);
            // A missing day becomes an empty row carrying its date, keeping one list entry per
            // day.
            if (data == null) {
                data = new DailyHeartRate();
                data.timestamp = DateUtil.getDateBeforeDay(startDate, -i).getTimeInMillis();
                data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }

            //得到该时间段的最大心率值
            detailModel.max = Math.max(detailModel.max, data.max);
            // A min of 0 is treated as unset: the first positive daily min is taken as is and
            // later ones through Math.min. Zero daily mins are skipped, so days without data
            // cannot pull the result to 0.
            if (data.min > 0) {
                detailModel.min = detailModel.min == 0 ? data.min : Math.min(detailModel.min, data.min);
            }

            detailModel.dailyDataList.add(data);

            if (data.avg > 0) {
                avgCount++;
                detailModel.total += data.avg;
            }

            // Resting values are added for every day, zeros included, so restingList has one entry
            // per day in the range.
            detailModel.extendHeartRate.restingList.add(data.resting);

            //得到该时间段的最大静息心率值
            detailModel.extendHeartRate.maxResting = Math.max(detailModel.extendHeartRate.maxResting, data.resting);
            // As with min, zero resting values are skipped and a minResting of 0 counts as unset.
            if (data.resting > 0) {
                detailModel.extendHeartRate.minResting = detailModel.extendHeartRate.minResting == 0 ? data.resting : Math.min(detailModel.extendHeartRate.minResting, data.resting);
            }
        }
        if (avgCount > 0) {
            // Only days with a positive average count: averages of 70, 0 and 80 give total 150,
            // avgCount 2 and dailyAvg 75.
            detailModel.dailyAvg = Math.round(detailModel.total * 1.0f / avgCount);
        }

        if (isWeekly) {
            getView().onGetWeeklyHeartRate(detailModel, isRefresh);
        } else {
            getView().onGetMonthlyHeartRate(detailModel, isRefresh);
        }
    }


    public void queryMonthlyHeartRateList(Calendar sourceDate, boolean isRefresh) {
        if (!isAfterRegisterMonth(sourceDate)) {
            return;
        }

        // The month runs from its first day at midnight to the day number given by the month's day
        // count.
        int monthDayCount = DateUtil.getMonthDayCount(sourceDate);
        Calendar startDate = DateUtil.getFirstDayOfMonth(sourceDate);
        startDate = DateUtil.ignoreTime(startDate);
        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(Calendar.DAY_OF_MONTH, monthDayCount);

        //判断本地数据是否已经同步
        HealthDataDownloadRecord downloadRecord = SPManager.getHealthDataDownloadRecord();
        // Only the first-day timestamp is checked, since the range lies in one month.
        if (downloadRecord != null && downloadRecord.containHeartRateTimestamp(startDate.getTimeInMillis())) {
            queryLocalMultiDaysHeartRate(startDate, endDate, false, isRefresh);
            return;
        }

        if (isLoadingMonthly) {
            return;
        }
        isLoadingMonthly = true;
        Calendar finalStartDate = startDate;
        Calendar finalEndDate = endDate;
        // One month needs one download, so requestHeartRateData is called directly rather than
        // through requestMonths; the final copies exist because startDate is reassigned above.
        requestHeartRateData(startDate, isSuccess -> {
            isLoadingMonthly = false;
            queryLocalMultiDaysHeartRate(finalStartDate, finalEndDate, false, isRefresh);
        });
    }
}
