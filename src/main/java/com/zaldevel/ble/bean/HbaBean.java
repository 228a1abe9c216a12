/*
 * Holds one day's HBA reading together with that day's steps, calorie and sleep totals. The date
 * field comes from BaseBean and is printed first by toString.
 */
package com.zaldevel.ble.bean;

public class HbaBean extends BaseBean {
    public int HbaData;
    public int todayStepsData;
    public int todayCalorieData;
    public int todaySleepData;

    @Override
    public String toString() {
        return "HbaBean{" +
                "date='" + date + '\'' +
                ", HbaData=" + HbaData +
                ", todayStepsData=" + todayStepsData +
                ", todayCalorieData=" + todayCalorieData +
                ", todaySleepData=" + todaySleepData +
                '}';
    }
}
