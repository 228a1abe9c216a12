/*
 * Loads blood-oxygen readings for a seven-day page, a week and a month. It always reads them from
 * the local database, and it downloads from the server only when a month it needs is missing from
 * the download record that SPManager persists. Each public query works out a date range and checks
 * that record for the month keys. If the months are recorded, it reads locally at once; otherwise
 * it sets the inherited loading flag for its kind, downloads whole months through
 * requestBloodOxygenData, and reads locally in the callback, which clears the flag. The local
 * readers build HealthDataDetailModel values and hand them to the view only while it still exists.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.home.view.CommDetailView;
import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ServerBloodOxygenDataEntity;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BloodOxygenDetailPresenter extends BaseDetailPresenter<CommDetailView<DailyBloodOxygen>> {

    /**
     * 查询每日的血氧数据
     */
    public void queryDailyBloodOxygen(Calendar currentDate, final boolean usedForward) {
        // Builds a seven-day window. Moving forward, it ends on currentDate and starts six days
        // earlier; otherwise it starts on currentDate and ends six days later. currentDate is
        // cloned so the caller's Calendar is not used as a bound.
        Calendar endDate, startDate;
        if (usedForward) {
            //页面数据右移
            endDate = (Calendar) currentDate.clone();
            startDate = DateUtil.getDateBeforeDay(endDate, 6);
        } else {
            startDate = (Calendar) currentDate.clone();
            endDate = DateUtil.getDateBeforeDay(startDate, -6);
        }
        // The window is clipped so it never starts before the registration date or ends after
        // today. Clipping can leave the start after the end, for example when a backward window
        // starts after today; then nothing is queried and the view gets no callback.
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
        // The download record is keyed by the midnight of the first day of a month. If a
        // seven-day range crosses into a second month, both months are checked and fetched.
        long startMonthKey = DateUtil.ignoreTime((DateUtil.getFirstDayOfMonth(startDate))).getTimeInMillis();
        long endMonthKey = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis();
        boolean startMonthLoaded = healthDataDownloadRecord != null && healthDataDownloadRecord.containBloodOxygenTimestamp(startMonthKey);
        boolean endMonthLoaded = healthDataDownloadRecord != null && healthDataDownloadRecord.containBloodOxygenTimestamp(endMonthKey);
        if (startMonthLoaded && endMonthLoaded) {
            queryLocalDailyBloodOxygenList(startDate, endDate, usedForward);
        } else {
            // While a daily download is running, a second call returns with no result; the flag is
            // cleared only in readLocalCallback.
            if (isLoadingDaily) {
                return;
            }
            isLoadingDaily = true;
            // Effectively final copies of the clipped bounds, because startDate and endDate are
            // reassigned above and the anonymous callbacks cannot capture them.
            Calendar finalStartDate = startDate, finalEndDate = endDate;
            HealthDataRequestCallback readLocalCallback = new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingDaily = false;
                    queryLocalDailyBloodOxygenList(finalStartDate, finalEndDate, usedForward);
                }
            };
            // One download is enough when one of the two months is already recorded or both bounds
            // fall in the same month: the end month is fetched if the start month is recorded,
            // otherwise the start month is. When two different months are both unrecorded, the
            // start month is fetched first and its callback fetches the end month. The local read,
            // and the clearing of isLoadingDaily, then happen only after both downloads.
            if (startMonthLoaded || endMonthLoaded || startMonthKey == endMonthKey) {
                requestBloodOxygenData(startMonthLoaded ? endDate : startDate, readLocalCallback);
            } else {
                requestBloodOxygenData(startDate, new HealthDataRequestCallback() {
                    @Override
                    public void onDataDownloadCompleted(boolean isSuccess) {
                        requestBloodOxygenData(finalEndDate, readLocalCallback);
                    }
                });
            }
        }

    }

    /**
     * Turns each stored row of the range into a one-day model dated startDate plus its index. The
     * list is therefore taken to hold one entry per day in date order. A null entry leaves a model
     * carrying only its date.
     */
    private void queryLocalDailyBloodOxygenList(Calendar startDate, Calendar endDate, boolean useForward) {
        // Downloads finish asynchronously, so the page may be gone when this runs; in that case
        // nothing is built or delivered.
        if (!isViewExits()) {
            return;
        }
        String startDateStr = DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        List<DailyBloodOxygen> bloodOxygenList = HealthDataManager.getInstance().queryDailyBloodOxygenList(startDateStr, endDateStr);
        List<HealthDataDetailModel<DailyBloodOxygen>> detailDataList = new ArrayList<>();
        for (int i = 0; i < bloodOxygenList.size(); i++) {
            DailyBloodOxygen dailyBloodOxygen = bloodOxygenList.get(i);
            HealthDataDetailModel<DailyBloodOxygen> dataDetailModel = new HealthDataDetailModel<>();
            dataDetailModel.startDate = DateUtil.getDateBeforeDay(startDate, -i);
            if (dailyBloodOxygen != null) {
                dataDetailModel.dailyDataList = new ArrayList<>();
                dataDetailModel.dailyDataList.add(dailyBloodOxygen);
                dataDetailModel.max = dailyBloodOxygen.max;
                dataDetailModel.min = dailyBloodOxygen.min;
                // A stored average of 0 is replaced by the rounded midpoint when max times min is
                // above zero. For example, max 99 and min 94 give 96.5, which rounds to 97.
                if (dailyBloodOxygen.avg == 0 && dataDetailModel.max * dataDetailModel.min > 0) {
                    dataDetailModel.dailyAvg = Math.round((dataDetailModel.max + dataDetailModel.min) / 2f);
                } else {
                    dataDetailModel.dailyAvg = dailyBloodOxygen.avg;
                }
            }

            detailDataList.add(dataDetailModel);
        }
        // Orders newest day first: the comparator returns 1 when o2 is later, which places o1
        // after it.
        Collections.sort(detailDataList, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return o2.startDate.after(o1.startDate) ? 1 : -1;
        });
        ((CommDetailView) getView()).onGetDailyDataList(detailDataList, useForward);
    }

    /**
     * 查询本周的血氧数据
     */
    public void queryWeeklyBloodOxygenList(Calendar currentWeekDay, boolean usedForward) {
        // The week runs from the first day the base class computes through six days later. A week
        // can span two months, so both month keys are checked.
        Calendar startDate = getFirstDayOfWeek(currentWeekDay);
        Calendar endDate = DateUtil.getDateBeforeDay(startDate, -6);

        //如果日历面板选择时间早于注册市场，那么不继续查询
        if (!isAfterRegisterWeek(endDate)) {
            return;
        }
        HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
        if (healthDataDownloadRecord != null && healthDataDownloadRecord.containBloodOxygenTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis())
                && healthDataDownloadRecord.containBloodOxygenTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endDate)).getTimeInMillis())) {
            queryLocalMultiDaysBloodOxygen(startDate, endDate, true, usedForward);
        } else {
            if (isLoadingWeekly) {
                return;
            }
            isLoadingWeekly = true;
            // requestMonths is given requestBloodOxygenData as the per-month downloader, plus the
            // final callback that clears isLoadingWeekly and reads the week locally.
            requestMonths(startDate, endDate, this::requestBloodOxygenData, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingWeekly = false;
                    queryLocalMultiDaysBloodOxygen(startDate, endDate, true, usedForward);
                }
            });
        }
    }

    /**
     * 获取一月的血氧数据
     */
    public void queryMonthlyBloodOxygenList(Calendar currentDate, boolean usedForward) {
        if (!isAfterRegisterMonth(currentDate)) {
            return;
        }
        // The month runs from midnight on day 1 to day dayCount, so a 30-day month gives days 1 to
        // 30.
        int dayCount = DateUtil.getMonthDayCount(currentDate);
        Calendar startDate = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(currentDate));
        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(Calendar.DAY_OF_MONTH, dayCount);

        HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
        // startDate is already the midnight of day 1, so its millis are exactly the key that
        // requestBloodOxygenData records.
        if (healthDataDownloadRecord != null && healthDataDownloadRecord.containBloodOxygenTimestamp(startDate.getTimeInMillis())) {
            queryLocalMultiDaysBloodOxygen(startDate, endDate, false, usedForward);
        } else {
            if (isLoadingMonthly) {
                return;
            }
            isLoadingMonthly = true;
            requestBloodOxygenData(startDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean isSuccess) {
                    isLoadingMonthly = false;
                    queryLocalMultiDaysBloodOxygen(startDate, endDate, false, usedForward);
                }
            });
        }
    }

    /**
     * Downloads the whole month containing startDate, whatever day of it is passed, saves the rows
     * to the database and records the month key. The not-logged-in, success and error paths each
     * end in onDataDownloadCompleted(true), so the waiting caller reads local data and clears its
     * loading flag either way.
     */
    private void requestBloodOxygenData(Calendar startDate, HealthDataRequestCallback healthDataRequestCallback) {
        if (!isLogin()) {
            if (healthDataRequestCallback != null) {
                healthDataRequestCallback.onDataDownloadCompleted(true);
            }
            return;
        }
        //否则从接口获取
        int[] monthDay = DateUtil.getYearMonthDay(startDate.getTimeInMillis());

        int dayCount = DateUtil.getMonthDayCount(startDate);

        HttpUtils.requestBloodOxygenData(DeviceCache.getBindDeviceId(), DateUtil.getDateStr(monthDay[0], monthDay[1], 1, "yyyy-MM-dd", Locale.ENGLISH), DateUtil.getDateStr(monthDay[0], monthDay[1], dayCount, "yyyy-MM-dd", Locale.ENGLISH), new HttpUtils.HttpCallBack<ServerBloodOxygenDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerBloodOxygenDataEntity.SJDataBean bean) {
                //同步到数据库
                HealthDataManager.getInstance().saveDailyBloodOxygenFromServer(bean.getData());
                // Reading the record at save time picks up month keys stored by other downloads
                // since this request began. If no record exists, a new one is created.
                HealthDataDownloadRecord healthDataDownloadRecord = SPManager.getHealthDataDownloadRecord();
                if (healthDataDownloadRecord == null) {
                    healthDataDownloadRecord = new HealthDataDownloadRecord();
                }
                // The key is the midnight of the first day of the month, the same form the query
                // methods check.
                healthDataDownloadRecord.addBloodOxygenTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startDate)).getTimeInMillis());
                SPManager.saveHealthDataDownloadRecord(healthDataDownloadRecord);
                if (healthDataRequestCallback != null) {
                    healthDataRequestCallback.onDataDownloadCompleted(true);
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failure also reports completion, so the flag is cleared and whatever is
                // already stored is shown. The month is not recorded, so a later query tries the
                // download again.
                if (healthDataRequestCallback != null) {
                    healthDataRequestCallback.onDataDownloadCompleted(true);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Folds the range's daily rows into one model. max is the highest daily max, min is the lowest
     * positive daily min, and dailyAvg is the rounded mean of the daily averages that are above 0
     * and at most 100.
     */
    private void queryLocalMultiDaysBloodOxygen(Calendar startDate, Calendar endDate, boolean isWeekly, boolean useForward) {
        if (!isViewExits()) {
            return;
        }
        String startDateStr = DateUtil.formatDateFromTimeMillis(startDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        String endDateStr = DateUtil.formatDateFromTimeMillis(endDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
        List<DailyBloodOxygen> bloodOxygenList = HealthDataManager.getInstance().queryDailyBloodOxygenList(startDateStr, endDateStr);
        HealthDataDetailModel<DailyBloodOxygen> detailModel = new HealthDataDetailModel<>();
        detailModel.startDate = startDate;
        detailModel.endDate = endDate;
        detailModel.dailyDataList = new ArrayList<>();
        int validDays = 0;
        for (int i = 0; i < bloodOxygenList.size(); i++) {
            DailyBloodOxygen dailyBloodOxygen = bloodOxygenList.get(i);
            // A day without a row gets a placeholder dated startDate plus i, so dailyDataList
            // holds an entry for every row position.
            if (dailyBloodOxygen == null) {
                dailyBloodOxygen = new DailyBloodOxygen();
                dailyBloodOxygen.timestamp = DateUtil.getDateBeforeDay(startDate, -i).getTimeInMillis();
                dailyBloodOxygen.date = DateUtil.formatDateFromTimeMillis(dailyBloodOxygen.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }
            detailModel.max = Math.max(detailModel.max, dailyBloodOxygen.max);
            // min stays 0 until the first positive daily min, so days with no reading cannot drag
            // it down to 0.
            if (dailyBloodOxygen.min > 0)
                detailModel.min = (detailModel.min == 0) ? dailyBloodOxygen.min : Math.min(detailModel.min, dailyBloodOxygen.min);
            detailModel.dailyDataList.add(dailyBloodOxygen);
            // Averages of 95, 97 and 0 give validDays 2 and a total of 192, so dailyAvg becomes
            // 96; the day with 0 does not dilute the mean.
            if (dailyBloodOxygen.avg > 0 && dailyBloodOxygen.avg <= 100) {
                validDays++;
                detailModel.total += dailyBloodOxygen.avg;
            }
        }
        if (validDays > 0) {
            detailModel.dailyAvg = Math.round(detailModel.total * 1f / validDays);
        }
        // When no day has a usable average, the midpoint of min and max is used, as in the daily
        // list.
        if (detailModel.dailyAvg == 0 && detailModel.min * detailModel.max > 0) {
            detailModel.dailyAvg = Math.round((detailModel.min + detailModel.max) / 2f);
        }
        if (isWeekly) {
            ((CommDetailView) getView()).onGetWeeklyData(detailModel, useForward);
        } else {
            ((CommDetailView) getView()).onGetMonthlyData(detailModel, useForward);
        }
    }


}
