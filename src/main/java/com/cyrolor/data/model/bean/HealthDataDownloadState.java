/*
 * Flags saying which kinds of health data still need downloading: daily activity, the latest week
 * of activity, sleep, heart rate, sport and blood oxygen.
 */
package com.cyrolor.data.model.bean;

public class HealthDataDownloadState {

    /**
     * Every flag defaults to true, so the no-arg constructor asks for every kind of data.
     */
    public boolean needDownloadActivityData = true;
    public boolean needDownloadLatestWeeklyActivityData = true;
    public boolean needDownloadSleepData = true;
    public boolean needDownloadHeartRateData = true;
    public boolean needDownloadSportData = true;
    public boolean needDownloadBloodOxygenData = true;

    public HealthDataDownloadState() {
    }

    /**
     * Sets all six flags to one value. For example, new HealthDataDownloadState(false) starts with
     * nothing marked for download.
     */
    public HealthDataDownloadState(boolean needDownloadAllData) {
        this.needDownloadActivityData = needDownloadAllData;
        this.needDownloadSleepData = needDownloadAllData;
        this.needDownloadHeartRateData = needDownloadAllData;
        this.needDownloadSportData = needDownloadAllData;
        this.needDownloadLatestWeeklyActivityData = needDownloadAllData;
        this.needDownloadBloodOxygenData = needDownloadAllData;
    }

    @Override
    public String toString() {
        return "HealthDataDownloadState{" +
                "needDownloadActivityData=" + needDownloadActivityData +
                ", needDownloadLatestWeeklyActivityData=" + needDownloadLatestWeeklyActivityData +
                ", needDownloadSleepData=" + needDownloadSleepData +
                ", needDownloadHeartRateData=" + needDownloadHeartRateData +
                ", needDownloadSportData=" + needDownloadSportData +
                ", needDownloadBloodOxygenData=" + needDownloadBloodOxygenData +
                '}';
    }
}
