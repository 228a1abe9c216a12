/*
 * Loads sleep records for day, week and month views and passes them to a SleepDetailView. Each
 * public query first works out a date window, then checks a saved download record for the months
 * that window covers. If those months are marked, it reads the local database at once; otherwise
 * it downloads the months from the server, marks them, and reads the database in the completion
 * callback. Shared loading flags drop repeat calls while a download is pending. Local reads also
 * correct stored ratios and awake counts and write corrected rows back before the view gets the
 * result.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.module.home.view.SleepDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.entity.ServerSleepDataEntity;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Results reach the view only through getView() callbacks, and only if isViewExits() holds when
 * the local read runs. A download that finishes after the view is gone is still saved and marked.
 */
public class SleepDetailPresenter extends BaseDetailPresenter<SleepDetailView> {
    /**
     * 主页日睡眠查询接口
     * 拉取7天的数据
     *
     * @param selectedDate Calendar
     * @param isBackwards  boolean
     */
    public void queryDailySleep(Calendar selectedDate, boolean isBackwards) {
        Calendar startTime;
        Calendar endTime;

        // Backwards windows end on selectedDate and start 6 days earlier; forward windows start on
        // selectedDate and end 6 days later, so both span 7 calendar days before clamping. Cloning
        // keeps the caller's Calendar out of the window bounds.
        if (isBackwards) {
            endTime = (Calendar) selectedDate.clone();
            startTime = DateUtil.getDateBeforeDay(endTime, 6);
        } else {
            startTime = (Calendar) selectedDate.clone();
            endTime = DateUtil.getDateBeforeDay(startTime, -6);
        }

        // The start is pulled forward to the registration day, so days before the account existed
        // are never queried.
        if (!isAfterRegisterDate(startTime)) {
            startTime = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }

        // The end is capped at today. For example, a forward query from today first gets an end 6
        // days ahead, which is cut back to today, leaving a one-day window.
        if (endTime.after(DateUtil.getCurrentDataIgnoreTime())) {
            endTime = DateUtil.getCurrentDataIgnoreTime();
        }

        Calendar startTimeIgnoreTime = DateUtil.ignoreTime(startTime);
        Calendar endTimeIgnoreTime = DateUtil.ignoreTime(endTime);
        // Compared at day precision. After both clamps, the start can pass the end when
        // registration is after today's date, and then nothing is loaded or sent to the view.
        if (startTimeIgnoreTime.after(endTimeIgnoreTime)) {
            return;
        }

        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        Calendar firstDayOfMonthTime = DateUtil.getFirstDayOfMonth(startTime);
        // The download record is keyed by the first day of a month at midnight. A window that
        // crosses into the next month looks up and fetches the months of startTime and endTime.
        if (record != null && record.containSleepTimestamp(DateUtil.ignoreTime(firstDayOfMonthTime).getTimeInMillis())
                && record.containSleepTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endTime)).getTimeInMillis())) {
            queryLocalDailySleepList(startTime, endTime, isBackwards);
        } else {
            // While a daily download is running, further calls that need a download return without
            // any local read, so the view gets no answer for them.
            if (isLoadingDaily) {
                return;
            }
            isLoadingDaily = true;
            // Both bounds are reassigned by the clamping above, so effectively final copies are
            // needed for the lambda.
            Calendar finalStartTime = startTime;
            Calendar finalEndTime = endTime;
            // The flag is cleared before the local read, so a later call can start a new download
            // even if this read sends nothing because the view is gone.
            requestMonths(startTime, endTime, this::requestSleepData, isCompleted -> {
                isLoadingDaily = false;
                queryLocalDailySleepList(finalStartTime, finalEndTime, isBackwards);
            });
        }
    }

    private void requestSleepData(Calendar startTime, HealthDataRequestCallback callback) {
        // When not logged in, the callback fires at once with true, so callers fall through to
        // reading whatever is stored locally.
        if (!isLogin()) {
            if (callback != null) {
                callback.onDataDownloadCompleted(true);
            }
            return;
        }

        // The request always covers the whole month containing startTime: day 1 through the
        // month's day count. For example, a 30-day month gives day 01 to day 30 in yyyy-MM-dd.
        int[] ymd = DateUtil.getYearMonthDay(startTime.getTimeInMillis());
        int dayCount = DateUtil.getMonthDayCount(startTime);
        String startDate = DateUtil.getDateStr(ymd[0], ymd[1], 1, "yyyy-MM-dd", Locale.ENGLISH);
        String endDate = DateUtil.getDateStr(ymd[0], ymd[1], dayCount, "yyyy-MM-dd", Locale.ENGLISH);
        HttpUtils.requestSleepData(DeviceCache.getBindDeviceId(), startDate, endDate,
                new HttpUtils.HttpCallBack<ServerSleepDataEntity.SJDataBean>() {
                    @Override
                    public void before() {
                        CacheDataHelper.INSTANCE.isNotLogin(this);
                    }

                    @Override
                    public void success(ServerSleepDataEntity.SJDataBean bean) {
                        LogUtil.dSave("SleepDetailPresenter", "云端请求到的睡眠数据:" + GsonUtil.toJson(bean));
                        //解析保存数据库
                        HealthDataManager.getInstance().saveDailySleepFromServer(bean.getData());
                        // The month is marked only after the server rows are saved, so later
                        // queries for it read the database instead of fetching again.
                        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
                        if (record == null) {
                            record = new HealthDataDownloadRecord();
                        }
                        record.addSleepTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(startTime)).getTimeInMillis());
                        SPManager.saveHealthDataDownloadRecord(record);
                        if (callback != null) {
                            callback.onDataDownloadCompleted(true);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (callback != null) {
                            callback.onDataDownloadCompleted(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 查询本地DailySleep列表
     *
     * @param startTime   Calendar
     * @param endTime     Calendar
     * @param isBackwards boolean
     */
    private void queryLocalDailySleepList(Calendar startTime, Calendar endTime, boolean isBackwards) {
        // Stops before the database read when the view is gone, so no result is built for it.
        if (!isViewExits()) {
            return;
        }
        List<DailySleep> dailySleepList = HealthDataManager.getInstance().queryDailySleepList(DateUtil.formatDateFromTimeMillis(startTime.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH), DateUtil.formatDateFromTimeMillis(endTime.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));
        List<HealthDataDetailModel<DailySleep>> collection = new ArrayList<>();
        for (int i = 0; i < dailySleepList.size(); i++) {
            DailySleep dailySleep = dailySleepList.get(i);
            HealthDataDetailModel<DailySleep> model = new HealthDataDetailModel<>();
            // Each entry is dated by its position: entry i gets startTime plus i days, so the list
            // is taken as one entry per day in order.
            model.startDate = DateUtil.getDateBeforeDay(startTime, -i);
            //修复可能出现的校验错误和修正其他定义睡眠数据
            model.extendSleep = new HealthDataDetailModel.ExtendSleep();
            // Runs before the fields are copied, so the model shows corrected ratios. A null entry
            // still yields a model with only a date and an empty extendSleep.
            rectifyDailySleep(dailySleep);
            if (dailySleep != null) {
                model.total = dailySleep.totalDuration;
                model.dailyDataList = new ArrayList<>();
                model.dailyDataList.add(dailySleep);

                model.extendSleep.deepDurationAvg = dailySleep.deepDuration;
                model.extendSleep.lightDurationAvg = dailySleep.lightDuration;
                model.extendSleep.awakeDurationAvg = dailySleep.awakeDuration;
                model.extendSleep.remDurationAvg = dailySleep.remDuration;
                model.extendSleep.deepSleepRatio = dailySleep.deepSleepRatio;
                model.extendSleep.lightSleepRatio = dailySleep.lightSleepRatio;
                model.extendSleep.awakeRatio = dailySleep.awakeRatio;
                model.extendSleep.remRatio = dailySleep.remRatio;
                model.extendSleep.awakeCount = dailySleep.awakeCount;
                // Naps are optional on a record. Without them, avgSporadicNapsDuration keeps its
                // default.
                if (dailySleep.sporadicNaps != null) {
                    model.extendSleep.avgSporadicNapsDuration = dailySleep.sporadicNaps.sporadicNapsTotalDuration;
                }
            }
            collection.add(model);
        }

        List<HealthDataDetailModel<DailySleep>> result = new ArrayList<>(collection);
        // Sorts newest first by startDate; a null on either side counts as equal.
        Collections.sort(result, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            if (o2.startDate.after(o1.startDate)) {
                return 1;
            }
            return -1;
        });

        getView().onGetDailySleepList(result, isBackwards);
    }

    /**
     * 对DailySleep数据进行修正
     *
     * @param dailySleep DailySleep
     */
    private void rectifyDailySleep(final DailySleep dailySleep) {
        // Records with no total duration are left as stored, which also avoids dividing by zero
        // below.
        if (dailySleep == null || dailySleep.totalDuration <= 0) {
            return;
        }
        boolean isModified = false;
        // Ratios are rebuilt from durations only when the four stored percentages don't sum to
        // 100.
        if (dailySleep.deepSleepRatio + dailySleep.lightSleepRatio + dailySleep.remRatio + dailySleep.awakeRatio != 100) {
            isModified = true;
            dailySleep.deepSleepRatio = Math.round(dailySleep.deepDuration * 100f / dailySleep.totalDuration);
            dailySleep.lightSleepRatio = Math.round(dailySleep.lightDuration * 100f / dailySleep.totalDuration);
            dailySleep.remRatio = Math.round(dailySleep.remDuration * 100f / dailySleep.totalDuration);
            dailySleep.awakeRatio = Math.round(dailySleep.awakeDuration * 100f / dailySleep.totalDuration);
            // Rounding each share can leave the sum off by a point or two. For example, with deep,
            // light and REM at 100 minutes each and awake at 0, each rounds to 33, giving a delta
            // of 1.
            int delta = 100 - dailySleep.deepSleepRatio - dailySleep.lightSleepRatio - dailySleep.remRatio - dailySleep.awakeRatio;
            if (delta != 0) {
                // The delta goes to the largest share. Ties are broken in the order deep, light,
                // REM, then awake, so in the example above deep becomes 34.
                int max = Math.max(Math.max(Math.max(dailySleep.deepSleepRatio, dailySleep.lightSleepRatio), dailySleep.remRatio), dailySleep.awakeRatio);
                if (max == dailySleep.deepSleepRatio) {
                    dailySleep.deepSleepRatio += delta;
                } else if (max == dailySleep.lightSleepRatio) {
                    dailySleep.lightSleepRatio += delta;
                } else if (max == dailySleep.remRatio) {
                    dailySleep.remRatio += delta;
                } else {
                    dailySleep.awakeRatio += delta;
                }
            }
        }
        // 醒来次数只在比例未修正时才补齐
        if (isModified || rectifyAwakeCount(dailySleep)) {
            dailySleep.uploaded = false;
            dailySleep.update();
        }
    }

    /**
     * 修订醒来次数
     *
     * @param dailySleep DailySleep
     * @return boolean
     */
    private static boolean rectifyAwakeCount(DailySleep dailySleep) {
        boolean isModified = false;
        // Only fills a missing count, and only when there was awake time and a stage list to count
        // from.
        if (dailySleep != null && dailySleep.awakeCount <= 0 && dailySleep.awakeDuration > 0 && dailySleep.items != null) {
            //补齐醒来次数
            dailySleep.awakeCount = 0;
            // Each item whose first element is 0 and that holds at least two values adds one
            // awakening.
            for (int[] ints : dailySleep.items) {
                if (ints != null && ints.length >= 2 && ints[0] == 0) {
                    dailySleep.awakeCount++;
                }
            }
            // A count that stays at 0 is not reported as a change, so the record is not rewritten.
            if (dailySleep.awakeCount > 0) {
                isModified = true;
            }
        }
        if (isModified) {
            dailySleep.uploaded = false;
        }
        return isModified;
    }

    /**
     * 主页 周详情
     *
     * @param selectedDate
     * @param isBackwards
     */
    public void queryWeeklySleepList(Calendar selectedDate, boolean isBackwards) {
        // The window runs from the first day of the week containing selectedDate through 6 days
        // later.
        Calendar startTime = getFirstDayOfWeek(selectedDate);
        Calendar endTime = DateUtil.getDateBeforeDay(startTime, -6);
        // Weeks whose last day falls before the registration week are skipped entirely, and the
        // view gets no answer.
        if (!isAfterRegisterWeek(endTime)) {
            return;
        }
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // The months of the week's first and last days are both checked and fetched, so a week
        // that spills into the next month does not rely on that month being cached already.
        Calendar firstDayOfMonthTime = DateUtil.getFirstDayOfMonth(startTime);
        if (record != null && record.containSleepTimestamp(DateUtil.ignoreTime(firstDayOfMonthTime).getTimeInMillis())
                && record.containSleepTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(endTime)).getTimeInMillis())) {
            queryLocalMultiDaysSleep(startTime, endTime, true, isBackwards);
        } else {
            if (isLoadingWeekly) {
                return;
            }
            isLoadingWeekly = true;
            // Unlike the daily query, startTime and endTime are never reassigned here, so the
            // lambda can capture them directly.
            requestMonths(startTime, endTime, this::requestSleepData, isCompleted -> {
                isLoadingWeekly = false;
                queryLocalMultiDaysSleep(startTime, endTime, true, isBackwards);
            });
        }
    }

    private void queryLocalMultiDaysSleep(Calendar startTime, Calendar endTime, boolean isWeekly, boolean isBackwards) {
        if (!isViewExits()) {
            return;
        }
        List<DailySleep> dailySleepList = HealthDataManager.getInstance().queryDailySleepList(DateUtil.formatDateFromTimeMillis(startTime.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH), DateUtil.formatDateFromTimeMillis(endTime.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));
        HealthDataDetailModel<DailySleep> model = new HealthDataDetailModel<>();
        model.startDate = startTime;
        model.endDate = endTime;
        model.dailyDataList = new ArrayList<>();
        model.extendSleep = new HealthDataDetailModel.ExtendSleep();
        // Averages below divide by activeDays, meaning days with some sleep, not by calendar days
        // in the window.
        int activeDays = 0;
        int deepSum = 0;
        int lightSum = 0;
        int awakeSum = 0;
        int remSum = 0;
        int countSum = 0;

        int napsSum = 0;
        int napsDays = 0;
        DailySleep dailySleep;
        for (int i = 0; i < dailySleepList.size(); i++) {
            dailySleep = dailySleepList.get(i);
            // Runs on every entry, including null ones, which rectifyAwakeCount returns false for.
            // Only changed rows are written back.
            if (rectifyAwakeCount(dailySleep)) {
                dailySleep.update();
            }

            // Missing days become empty placeholders dated startTime plus i days, so dailyDataList
            // keeps one slot per returned entry.
            if (dailySleep == null) {
                dailySleep = new DailySleep();
                dailySleep.uploaded = true;
                dailySleep.timestamp = DateUtil.getDateBeforeDay(startTime, -i).getTimeInMillis();
                dailySleep.date = DateUtil.formatDateFromTimeMillis(dailySleep.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            }
            model.dailyDataList.add(dailySleep);

            model.total += dailySleep.totalDuration;

            deepSum += dailySleep.deepDuration;
            lightSum += dailySleep.lightDuration;
            awakeSum += dailySleep.awakeDuration;
            remSum += dailySleep.remDuration;
            countSum += dailySleep.awakeCount;
            // Only days with sleep count toward the daily and per-stage averages. Empty days still
            // add zeros to the sums.
            if (dailySleep.totalDuration > 0) {
                activeDays++;
            }
            if (dailySleep.sporadicNaps != null && dailySleep.sporadicNaps.sporadicNapsTotalDuration > 0) {
                napsSum += dailySleep.sporadicNaps.sporadicNapsTotalDuration;
                napsDays++;
            }
        }
        if (activeDays > 0) {
            // For example, three nights of 420, 480 and 360 minutes in a week give a total of 1260
            // and a dailyAvg of 420, not 180.
            model.dailyAvg = Math.round(model.total * 1f / activeDays);
            if (model.extendSleep == null) {
                model.extendSleep = new HealthDataDetailModel.ExtendSleep();
            }
            model.extendSleep.deepDurationAvg = Math.round(deepSum * 1f / activeDays);
            model.extendSleep.lightDurationAvg = Math.round(lightSum * 1f / activeDays);
            model.extendSleep.awakeDurationAvg = Math.round(awakeSum * 1f / activeDays);
            model.extendSleep.remDurationAvg = Math.round(remSum * 1f / activeDays);
            // Ratios use the window total, not the day count; activeDays > 0 here means the total
            // is positive for non-negative durations.
            model.extendSleep.deepSleepRatio = Math.round(deepSum * 100f / model.total);
            model.extendSleep.lightSleepRatio = Math.round(lightSum * 100f / model.total);
            model.extendSleep.remRatio = Math.round(remSum * 100f / model.total);
            model.extendSleep.awakeRatio = Math.round(awakeSum * 100f / model.total);
            // Same balancing as rectifyDailySleep: the rounding gap is added to the largest of the
            // four shares so they sum to 100.
            int delta = 100 - model.extendSleep.deepSleepRatio - model.extendSleep.lightSleepRatio - model.extendSleep.remRatio - model.extendSleep.awakeRatio;
            if (delta != 0) {
                int max = Math.max(Math.max(Math.max(model.extendSleep.deepSleepRatio, model.extendSleep.lightSleepRatio), model.extendSleep.remRatio), model.extendSleep.awakeRatio);
                if (max == model.extendSleep.deepSleepRatio) {
                    model.extendSleep.deepSleepRatio += delta;
                } else if (max == model.extendSleep.lightSleepRatio) {
                    model.extendSleep.lightSleepRatio += delta;
                } else if (max == model.extendSleep.remRatio) {
                    model.extendSleep.remRatio += delta;
                } else {
                    model.extendSleep.awakeRatio += delta;
                }
            }

            // The awake count is averaged over sleeping days and rounded to a whole number.
            model.extendSleep.awakeCount = Math.round(countSum * 1f / activeDays);
        }
        // The nap average divides only by days that had naps. For example, 20 and 40 minutes over
        // two nap days give 30, however many days the window has.
        if (napsDays > 0) {
            if (model.extendSleep == null) {
                model.extendSleep = new HealthDataDetailModel.ExtendSleep();
            }
            model.extendSleep.avgSporadicNapsDuration = Math.round(napsSum * 1f / napsDays);
        }
        // isWeekly selects the view callback; the model is built the same way for both modes.
        if (isWeekly) {
            getView().onGetWeeklySleep(model, isBackwards);
        } else {
            getView().onGetMonthlySleep(model, isBackwards);
        }
    }

    /**
     * 主页 月详情
     *
     * @param selectedDate
     * @param isBackwards
     */
    public void queryMonthlySleepList(Calendar selectedDate, boolean isBackwards) {
        // Months before the registration month are skipped, and the view gets no answer.
        if (!isAfterRegisterMonth(selectedDate)) {
            return;
        }

        int dayCount = DateUtil.getMonthDayCount(selectedDate);
        // The start is already midnight of day 1, so its millis serve directly as the
        // download-record key below.
        Calendar startTime = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(selectedDate));
        Calendar endTime = (Calendar) startTime.clone();
        endTime.set(Calendar.DAY_OF_MONTH, dayCount);

        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // A month window never crosses months, so only one record entry is checked.
        if (record != null && record.containSleepTimestamp(startTime.getTimeInMillis())) {
            queryLocalMultiDaysSleep(startTime, endTime, false, isBackwards);
        } else {
            if (isLoadingMonthly) {
                return;
            }
            isLoadingMonthly = true;
            // A single month is fetched directly, without requestMonths.
            requestSleepData(startTime, isCompleted -> {
                isLoadingMonthly = false;
                queryLocalMultiDaysSleep(startTime, endTime, false, isBackwards);
            });
        }
    }

    /**
     * Returns the input unchanged when it has sleep; otherwise returns a new record for today with
     * random stage durations.
     */
    private DailySleep createTestSleep(DailySleep dailySleep) {
        if (dailySleep == null || dailySleep.totalDuration <= 0) {
            Random random = new Random();
            dailySleep = new DailySleep();
            dailySleep.timestamp = DateUtil.getCurrentDataIgnoreTime().getTimeInMillis();
            dailySleep.deepDuration = random.nextInt(300);
            dailySleep.lightDuration = random.nextInt(100);
            dailySleep.awakeDuration = random.nextInt(100);
            dailySleep.remDuration = random.nextInt(100);
            dailySleep.totalDuration = dailySleep.deepDuration + dailySleep.lightDuration
                    + dailySleep.awakeDuration + dailySleep.remDuration;
            // Integer division truncates each ratio, so these four can sum to less than 100.
            dailySleep.deepSleepRatio = dailySleep.deepDuration * 100 / dailySleep.totalDuration;
            dailySleep.lightSleepRatio = dailySleep.lightDuration * 100 / dailySleep.totalDuration;
            dailySleep.awakeRatio = dailySleep.awakeDuration * 100 / dailySleep.totalDuration;
            dailySleep.remRatio = dailySleep.remDuration * 100 / dailySleep.totalDuration;

            dailySleep.startTimeOffset = random.nextInt(100);
            dailySleep.endTimeOffset = dailySleep.startTimeOffset + dailySleep.totalDuration;
            dailySleep.items = new ArrayList<>();
            int count = dailySleep.totalDuration;
            int t;
            // Splits the total into random chunks below 50 until at most 50 minutes remain.
            while (count > 50) {
                t = random.nextInt(50);
                dailySleep.items.add(new int[]{random.nextInt(4), t});
                count -= t;
            }
            // The last item takes the remainder, so the item lengths add up to totalDuration.
            dailySleep.items.add(new int[]{random.nextInt(4), count});
        }
        return dailySleep;
    }
}
