/*
 * Receives distance results built from daily active records: a list of per-day models for a week,
 * or one summary model for a week or a month, each with its query flag.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.List;

public interface DistanceDetailView extends BaseNetView {
    void onGetDailyDistanceList(List<HealthDataDetailModel<DailyActiveData>> models, boolean isLastWeek);

    void onGetWeeklyDistance(HealthDataDetailModel<DailyActiveData> model, boolean isLastWeek);

    void onGetMonthlyDistance(HealthDataDetailModel<DailyActiveData> model, boolean isLastMonth);
}
