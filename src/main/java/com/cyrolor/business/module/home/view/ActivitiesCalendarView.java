/*
 * Receives monthly activity summaries in two forms: a list of months at once, or a single month
 * tagged with its year.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.ActivityMonthData;

import java.util.List;

public interface ActivitiesCalendarView extends BaseNetView {
    /**
     * 从服务器返回数据
     *
     * @param months
     */
    void onGetActivityMonthData(List<ActivityMonthData> months);

    /**
     * 取本地存储或者服务器数据
     *
     * @param year
     * @param monthData
     */
    void onGetActivityMonthData(int year, ActivityMonthData monthData);
}
