/*
 * Generic serializable container for a period of health data: per-day entries of type T with their
 * average, minimum, maximum and total over the Calendar range from startDate to endDate. Optional
 * extras are filled per data kind and stay null when unused: resting heart-rate values,
 * sleep-stage averages and ratios, activity-time distribution and pressure ratio.
 */
package com.cyrolor.data.model.bean;

import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HealthDataDetailModel<T> implements Serializable {
    public List<T> dailyDataList;
    public int dailyAvg;
    public int min;
    public int max;
    public int total;
    public Calendar startDate;
    public Calendar endDate;

    public ExtendHeartRate extendHeartRate;
    public ExtendSleep extendSleep;

    public List<ActivityTimeDistributionItemEntity> distributionItemEntityList;

    public PressureStatusRatio pressureStatusRatio;

    public static class ExtendHeartRate implements Serializable {
        public int maxResting;
        public int minResting;
        public List<Integer> restingList;
    }

    public static class ExtendSleep implements Serializable {
        public int awakeCount;
        public int awakeDurationAvg;
        public int lightDurationAvg;
        public int deepDurationAvg;
        public int remDurationAvg;
        public int avgSporadicNapsDuration;

        public int awakeRatio;
        public int lightSleepRatio;
        public int deepSleepRatio;
        public int remRatio;
    }
}
