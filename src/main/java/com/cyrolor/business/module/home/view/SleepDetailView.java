/*
 * Receives sleep results typed by DailySleep: a list of per-day models for a week, or a single
 * summary model for a week or a month.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailySleep;

import java.util.List;

public interface SleepDetailView extends BaseNetView{
    void onGetDailySleepList(List<HealthDataDetailModel<DailySleep>> models, boolean isLastWeek);

    void onGetWeeklySleep(HealthDataDetailModel<DailySleep> model, boolean isLastWeek);

    void onGetMonthlySleep(HealthDataDetailModel<DailySleep> model, boolean isLastMonth);
}
