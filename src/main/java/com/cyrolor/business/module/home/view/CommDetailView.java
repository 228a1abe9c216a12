package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.HealthDataDetailModel;

import java.util.List;

/**
 * Generic form of the detail views, parameterised by the daily record type.
 */
public interface CommDetailView<T> extends BaseNetView {
    /**
     * 获取7天的天数据
     *
     * @param models
     * @param isLastWeek
     */
    void onGetDailyDataList(List<HealthDataDetailModel<T>> models, boolean isLastWeek);

    /**
     * 获取每周数据
     *
     * @param model
     * @param isLastWeek
     */
    void onGetWeeklyData(HealthDataDetailModel<T> model, boolean isLastWeek);

    /**
     * 获取每月数据
     *
     * @param model
     * @param isLastMonth
     */
    void onGetMonthlyData(HealthDataDetailModel<T> model, boolean isLastMonth);
}
