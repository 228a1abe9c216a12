/*
 * Callbacks for the activity history screen: loading has started, a year's records as nested
 * lists, and a further batch of records for that year.
 */
package com.cyrolor.business.module.home.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.ActivityData;

import java.util.List;

public interface ActiveHistoryView extends BaseNetView {
    void onLoadingStart();

    /**
     * 某个月的活动记录数据
     *
     * @param year
     * @param months
     */
    void onGetWeekData(int year, List<List<ActivityData>> months);

    void onGetMoreWeekData(int year, List<ActivityData> weekDataList);
}
