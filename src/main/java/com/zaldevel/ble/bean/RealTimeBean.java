/*
 * Gathers a live snapshot of the day's activity and health readings. It holds counts and
 * measurements as strings, per-period step, distance and calorie lists, the cycle setting and the
 * battery status, with the date from BaseBean. It has no constructor logic: the code that parses
 * the device data fills the public fields, and toString prints all of them for logging.
 */
package com.zaldevel.ble.bean;

import java.util.List;

public class RealTimeBean extends BaseBean {
    /**
     * Scalar readings are Strings, so unset ones stay null and print as null in toString.
     */
    public String steps;
    public String calories;
    public String distance;
    //心率
    public String heartRate;
    //blood oxygen，血氧
    public String bloodOxygen;
    //effective standing,有效站立
    public String effectiveStanding;
    //每小时有效站立
    public String effectiveStandingHour;
    //睡眠,时长
    public String sleepDuration;
    //生理周期
    public PhysiologicalCycleBean physiologicalCycle;
    //设备电池信息
    public DeviceBatteryInfo batteryInfo;
    //hba,精力指数
    public String HBAData;
    //活动时长
    public String activityDuration;
    public String pressure;//压力测试
    /**
     * This field and todaySportCalorie print without quotes in toString, unlike the other string
     * fields.
     */
    public String todayWakeCalorie;//今日当前卡路里
    public String todaySportCalorie;//今日当前运动卡路里

    //当日步数分时数据
    public List<Integer> stepsData;
    //当日距离分时数据
    public List<Integer> distanceData;
    //当日卡路里分时数据
    public List<Integer> calorieData;

    /**
     * Battery capacity and charge status, both kept as strings.
     */
    public static class DeviceBatteryInfo {
        public String capacity;
        public String chargeStatus;

        @Override
        public String toString() {
            return "DeviceBatteryInfo{" +
                    "capacity='" + capacity + '\'' +
                    ", chargeStatus='" + chargeStatus + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "RealTimeBean{" +
                "steps='" + steps + '\'' +
                ", calories='" + calories + '\'' +
                ", distance='" + distance + '\'' +
                ", heartRate='" + heartRate + '\'' +
                ", bloodOxygen='" + bloodOxygen + '\'' +
                ", effectiveStanding='" + effectiveStanding + '\'' +
                ", effectiveStandingHour='" + effectiveStandingHour + '\'' +
                ", sleepDuration='" + sleepDuration + '\'' +
                ", physiologicalCycle=" + physiologicalCycle +
                ", batteryInfo=" + batteryInfo +
                ", HBAData='" + HBAData + '\'' +
                ", activityDuration='" + activityDuration + '\'' +
                ", pressure='" + pressure + '\'' +
                ", todayWakeCalorie=" + todayWakeCalorie +
                ", todaySportCalorie=" + todaySportCalorie +
                ", stepsData=" + stepsData +
                ", distanceData=" + distanceData +
                ", calorieData=" + calorieData +
                '}';
    }
}
