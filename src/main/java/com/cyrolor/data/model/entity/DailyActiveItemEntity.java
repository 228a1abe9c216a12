/*
 * One measurement slot of daily activity, holding step, calorie, activity time, distance and
 * timestamp counters. ServerActivityDataEntity.DataBean adds these slots into hourly totals, and
 * toString labels calorie as kCal.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class DailyActiveItemEntity implements Serializable, Cloneable {
    public int step;                    //步数
    public int calorie;                 //卡路里
    public int activityTime;            //时长
    public int distance;                //距离
    public long timestamp;              //时间戳

    @Override
    public String toString() {
        return "DailyActiveItemEntity{" +
                "step=" + step +
                ", kCal=" + calorie +
                ", activityTime=" + activityTime +
                ", distance=" + distance +
                ", timestamp=" + timestamp +
                '}';
    }

}
