/*
 * Receives heart-rate results typed by DailyHeartRate: a list of per-day models for a week, or one
 * summary model for a week or a month, each with its query flag.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyHeartRate;

import java.util.List;

public interface HeartRateDetailView extends BaseNetView{
    void onGetDailyHeartRateList(List<HealthDataDetailModel<DailyHeartRate>> models, boolean isLastWeek);

    void onGetWeeklyHeartRate(HealthDataDetailModel<DailyHeartRate> model, boolean isLastWeek);

    void onGetMonthlyHeartRate(HealthDataDetailModel<DailyHeartRate> model, boolean isLastMonth);
}
