/*
 * Loads step counts for the step detail screen at three scales and passes them to StepDetailView:
 * a list of single days, a week summary and a month summary. Each public query first works out a
 * date range. It then checks the saved download record for the months that range touches. If the
 * months are recorded, it reads the local database at once; otherwise it calls requestActivityData
 * and reads the database in the callback. The isLoadingDaily, isLoadingWeekly and isLoadingMonthly
 * flags drop a second request of the same kind while a download is pending.
 */
package com.cyrolor.business.module.home.presenter;

import com.cyrolor.business.module.home.view.HealthDataRequestCallback;
import com.cyrolor.business.module.home.view.StepDetailView;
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

public class StepDetailPresenter extends BaseDetailPresenter<StepDetailView> {

    /**
     * The window is seven days: when isLastWeek is true the given date ends it, otherwise the date
     * starts it. The window is then clamped to the registration date and to today.
     */
    public void queryDailyStep(Calendar date, boolean isLastWeek) {
        // 每周开始日期
        Calendar firstDate;
        // 每周结束日期
        Calendar lastDate;

        if (isLastWeek) {
            // Paging back, the start is six days before the given date; paging forward, the end is
            // six days after it.
            lastDate = (Calendar) date.clone();
            firstDate = DateUtil.getDateBeforeDay(lastDate, 6);
        } else {
            firstDate = (Calendar) date.clone();
            lastDate = DateUtil.getDateBeforeDay(firstDate, -6);
        }

        // 今天之后不能翻页

        if (!isAfterRegisterDate(firstDate)) {
            // Days before registration are cut off, so the window can be shorter than seven days.
            firstDate = DateUtil.getDate(getUserInfo().getRegisterTimeStamp());
        }
        // The window never runs past today, compared with the time of day cleared.
        if (lastDate.after(DateUtil.getCurrentDataIgnoreTime())) {
            lastDate = DateUtil.getCurrentDataIgnoreTime();
        }

        // After both clamps the range can be empty, for example when the whole window lies before
        // registration; then nothing is queried and the view gets no callback.
        if (DateUtil.ignoreTime(firstDate).after(DateUtil.ignoreTime(lastDate))) {
            return;
        }

        // 是否需要从表带下载数据
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // The record is keyed by the first day of a month. A week that crosses into the next
        // month is present only when both its months are recorded.
        if (record != null && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(firstDate)).getTimeInMillis())
                && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(lastDate)).getTimeInMillis())) {
            queryLocalDailyStepList(firstDate, lastDate, isLastWeek);
        } else {
            // A request made while a daily download is pending is dropped, not queued.
            if (isLoadingDaily) return;
            isLoadingDaily = true;

            // Copies are needed because firstDate and lastDate are reassigned above, so the
            // anonymous callback cannot capture them directly.
            final Calendar cFirstDate = firstDate;
            final Calendar cLastDate = lastDate;

            // 请求并缓存
            requestActivityData(firstDate, lastDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean success) {
                    // The flag is cleared and the database read whatever the outcome, so a failed
                    // download still shows what is stored locally.
                    isLoadingDaily = false;

                    queryLocalDailyStepList(cFirstDate, cLastDate, isLastWeek);
                }
            });
        }
    }

    /**
     * 查询本地天数据
     * 天数据：直接从数据库中查询
     *
     * @param isLastWeek
     */
    private void queryLocalDailyStepList(final Calendar firstDate,
                                         final Calendar lastDate,
                                         boolean isLastWeek) {
        // The view may be gone by the time a download finishes; the result is then discarded.
        // Dates are formatted with the English locale so the yyyy-MM-dd query keys use ASCII
        // digits.
        if (!isViewExits()) return;

        // 本地数据,从数据库里取近七天的数据
        List<DailyActiveData> dailyActiveDataList =
                HealthDataManager.getInstance().queryDailyActiveDataList(
                        DateUtil.formatDateFromTimeMillis(
                                firstDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH),
                        DateUtil.formatDateFromTimeMillis(
                                lastDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));
        List<HealthDataDetailModel<DailyActiveData>> models = new ArrayList<>();
        int size = dailyActiveDataList.size();
        DailyActiveData dailyActiveData;
        HealthDataDetailModel<DailyActiveData> model;

        // Element i is taken as day firstDate plus i. A null element still yields a model with its
        // date but no total or daily list, so that day keeps its slot.
        for (int i = 0; i < size; i++) {
            dailyActiveData = dailyActiveDataList.get(i);
            model = new HealthDataDetailModel<>();
            model.startDate = DateUtil.getDateBeforeDay(
                    firstDate, -i);
            if (dailyActiveData != null) {
                model.total = dailyActiveData.totalStep;
                model.dailyDataList = new ArrayList<>();
                model.dailyDataList.add(dailyActiveData);
            }
            models.add(model);
        }

        // Sorts newest first: the comparator returns 1 when o2 is later, so the 1st, 2nd and 3rd
        // come out as 3rd, 2nd, 1st.
        Collections.sort(models, (o1, o2) -> {
            if (o1 == null || o2 == null) return 0;

            return o2.startDate.after(o1.startDate) ? 1 : -1;
        });
        getView().
                onGetDailyStepList(models, isLastWeek);
    }

    /**
     * 查询每周数据
     *
     * @param startDate
     * @param isLastWeek
     */
    public void queryWeeklyStepList(final Calendar startDate, final boolean isLastWeek) {
        // Unlike the daily query, the week is always seven days from the week's first day and is
        // not clamped to today. Future days are zeroed later in queryLocalMultiDaysStep.
        final Calendar firstDate = getFirstDayOfWeek(startDate);
        final Calendar lastDate = DateUtil.getDateBeforeDay(firstDate, -6);

        // Returns with no view callback when isAfterRegisterWeek rejects the week's last day.
        if (!isAfterRegisterWeek(lastDate)) return;

        // 是否需要从手表下载数据
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        if (record != null && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(firstDate)).getTimeInMillis())
                && record.containActivityTimestamp(DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(lastDate)).getTimeInMillis())) {
            queryLocalMultiDaysStep(firstDate,
                    lastDate, true, isLastWeek);
        } else {
            if (isLoadingWeekly) return;
            // This always sets the flag to true, since the line above returned if it was already
            // true.
            isLoadingWeekly = !isLoadingWeekly;

            // 请求缓存
            requestActivityData(firstDate, lastDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean success) {
                    isLoadingWeekly = false;

                    queryLocalMultiDaysStep(firstDate, lastDate, true, isLastWeek);
                }
            });
        }
    }

    /**
     * 查询多天数据
     * 周数据和月数据查询
     */
    private void queryLocalMultiDaysStep(final Calendar firstDate,
                                         final Calendar lastDate,
                                         boolean isWeekly,
                                         boolean isLastWeekOrMonth) {
        // Builds one summary model for the whole range and sends it to the weekly or monthly view
        // callback.
        if (!isViewExits()) return;

        // 本地数据,从数据库里取这段时间的数据
        List<DailyActiveData> dailyActiveDataList =
                HealthDataManager.getInstance().queryDailyActiveDataList(
                        DateUtil.formatDateFromTimeMillis(
                                firstDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH),
                        DateUtil.formatDateFromTimeMillis(
                                lastDate.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));

        HealthDataDetailModel<DailyActiveData> model = new HealthDataDetailModel<>();
        model.startDate = firstDate;
        model.endDate = lastDate;
        model.dailyDataList = new ArrayList<>();
        int effectiveDays = 0;

        int size = dailyActiveDataList.size();
        DailyActiveData dailyActiveData;
        for (int i = 0; i < size; i++) {
            dailyActiveData = dailyActiveDataList.get(i);
            // A null day is replaced by an empty record carrying that day's timestamp and date, so
            // dailyDataList keeps one entry per returned day.
            if (dailyActiveData == null) {
                // 占位
                dailyActiveData = new DailyActiveData();
                dailyActiveData.timestamp =
                        DateUtil.getDateBeforeDay(firstDate, -i).getTimeInMillis();
                dailyActiveData.date = DateUtil.formatDateFromTimeMillis(
                        dailyActiveData.timestamp,
                        "yyyy-MM-dd",
                        Locale.ENGLISH);
            }

            // 不处理今天之后还有活动数据的情况
            if (isInvalidDate(dailyActiveData.timestamp)) {
                // Days that isInvalidDate rejects count as zero steps. This changes the record
                // object held in the returned list.
                dailyActiveData.totalStep = 0;
            }

            // Only days with steps count toward the average, so days with no steps do not pull it
            // down.
            if (dailyActiveData.totalStep > 0) {
                effectiveDays++;
            }

            model.total += dailyActiveData.totalStep;

            model.dailyDataList.add(dailyActiveData);
        }
        // Example: 24,000 steps over 3 active days gives an average of 8000. With no active day,
        // dailyAvg is not set here.
        if (effectiveDays > 0)
            model.dailyAvg = Math.round(1.0f * model.total / effectiveDays);

        // isWeekly chooses which view callback receives the model.
        if (isWeekly)
            getView().
                    onGetWeeklyStep(model, isLastWeekOrMonth);
        else
            getView().
                    onGetMonthlyStep(model, isLastWeekOrMonth);
    }

    /**
     * 查询每月数据
     *
     * @param calendar
     * @param isLastMonth
     */
    public void queryMonthlyStepList(Calendar calendar, boolean isLastMonth) {
        // 每月第一天
        if (!isAfterRegisterMonth(calendar)) return;

        // Example: for a 30-day month the range runs from the 1st to the 30th. Both ends have the
        // time cleared, because lastDate is cloned from firstDate.
        int maxDays = DateUtil.getMonthDayCount(calendar);
        final Calendar firstDate = DateUtil.ignoreTime(DateUtil.getFirstDayOfMonth(calendar));
        final Calendar lastDate = (Calendar) firstDate.clone();
        lastDate.set(Calendar.DATE, maxDays);

        // 是否需要从表带下载数据
        HealthDataDownloadRecord record = SPManager.getHealthDataDownloadRecord();
        // A month range lies within one month, so only its first day is checked in the record.
        if (record != null && record.containActivityTimestamp(firstDate.getTimeInMillis())) {
            queryLocalMultiDaysStep(firstDate,
                    lastDate, false, isLastMonth);
        } else {
            if (isLoadingMonthly) return;
            isLoadingMonthly = true;

            // This overload takes only the month's first day, while the daily and weekly requests
            // pass both ends of the range.
            requestActivityData(firstDate, new HealthDataRequestCallback() {
                @Override
                public void onDataDownloadCompleted(boolean success) {
                    isLoadingMonthly = false;
                    queryLocalMultiDaysStep(firstDate,
                            lastDate, false, isLastMonth);
                }
            });
        }
    }
}
