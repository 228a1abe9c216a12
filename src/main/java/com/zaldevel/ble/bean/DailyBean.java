/*
 * Collects one day's activity data: steps, distance and calorie lists, each paired with its own
 * sampling frequency. It also holds a breathing-training HbaBean and two calorie totals, one for
 * waking time and one for exercise, on top of what BaseBean provides.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 每日数据汇总
 *
 * 每日全量数据
 */
public class DailyBean extends BaseBean{
    //步数频率
    public int stepsFrequency;
    //步数列表
    public List<Integer> stepsData;
    //里程频率
    public int distanceFrequency;
    //里程列表
    public List<Integer> distanceData;
    //卡路里频率
    public int calorieFrequency;
    //卡路里列表
    public List<Integer> calorieData;

    //呼吸训练数据
    public HbaBean hbaBean;

    //今日清醒时刻的卡路里消耗
    public int todayWakeCalorieData;
    //今日运动消耗的卡路里
    public int todaySportCalorieData;

    /**
     * Nests hbaBean's own toString output; a null list or a null hbaBean appears as null, and
     * inherited BaseBean fields are left out.
     */
    @Override
    public String toString() {
        return "DailyBean{" +
                "stepsFrequency=" + stepsFrequency +
                ", stepsData=" + stepsData +
                ", distanceFrequency=" + distanceFrequency +
                ", distanceData=" + distanceData +
                ", calorieFrequency=" + calorieFrequency +
                ", calorieData=" + calorieData +
                ", hbaBean=" + hbaBean +
                ", todayWakeCalorieData=" + todayWakeCalorieData +
                ", todaySportCalorieData=" + todaySportCalorieData +
                '}';
    }
}
