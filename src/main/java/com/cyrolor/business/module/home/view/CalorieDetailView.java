/*
 * Receives calorie results as daily active records: a list of per-day models for a week, or one
 * summary model for a week or a month, each with its query flag.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.List;

public interface CalorieDetailView extends BaseNetView{
    void onGetDailyCalorieList(List<HealthDataDetailModel<DailyActiveData>> models, boolean isLastWeek);

    void onGetWeeklyCalorie(HealthDataDetailModel<DailyActiveData> model, boolean isLastWeek);

    void onGetMonthlyCalorie(HealthDataDetailModel<DailyActiveData> model, boolean isLastMonth);
}
