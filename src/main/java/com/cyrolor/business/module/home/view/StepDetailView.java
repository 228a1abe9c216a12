/*
 * StepDetailPresenter fills these callbacks. The daily list holds one model per day, newest first.
 * The week and month each come as one model with a total, a daily average over active days and the
 * per-day records.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.List;

public interface StepDetailView extends BaseNetView {
    void onGetDailyStepList(List<HealthDataDetailModel<DailyActiveData>> models, boolean isLastWeek);

    void onGetMonthlyStep(HealthDataDetailModel<DailyActiveData> model, boolean isLastMonth);

    void onGetWeeklyStep(HealthDataDetailModel<DailyActiveData> model, boolean isLastWeek);
}
