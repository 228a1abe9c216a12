/*
 * Serializable summary of one month of activity: totals for steps, calories and active time next
 * to the per-day ActivityData list. Nothing here computes the totals, so whoever fills the object
 * must keep them consistent with dataList.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityMonthData implements Serializable {
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 总的步数
     */
    public int totalStep;
    /**
     * 总的卡路里
     */
    public int totalCalorie;
    /**
     *总的活动时间
     */
    public int totalActivityTime;
    /**
     * 月数据集合
     */
    public List<ActivityData> dataList;

    @Override
    public String toString() {
        // Prints the list under the label mDataList, using each ActivityData's own toString.
        return "ActivityMonthData{" +
                "year=" + year +
                ", month=" + month +
                ", totalStep=" + totalStep +
                ", totalCalorie=" + totalCalorie +
                ", totalActivityTime=" + totalActivityTime +
                ", mDataList=" + dataList +
                '}';
    }
}
