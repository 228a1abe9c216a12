/*
 * Receives activity-time results: a list of per-day models for one week, or a single model summing
 * up a week or a month. Each flag returns the one given to the matching query.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.List;

public interface ActivityTimeDetailView extends BaseNetView {

    void onGetDailyActivityTimeList(List<HealthDataDetailModel<DailyActiveData>> models,
                                    boolean isLastWeek);

    void onGetWeeklyActivityTime(HealthDataDetailModel<DailyActiveData> model, boolean isLastWeek);

    void onGetMonthlyActivityTime(HealthDataDetailModel<DailyActiveData> model, boolean isLastMonth);
}
