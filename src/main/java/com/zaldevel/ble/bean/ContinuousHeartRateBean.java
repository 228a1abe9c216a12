/*
 * Holds continuous heart-rate readings for one record: the sampling frequency, the reading list,
 * the overall maximum and minimum, the resting rate, and per-hour maximum and minimum lists. The
 * rest of its state comes from BaseBean.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 连续心率
 */
public class ContinuousHeartRateBean extends BaseBean {
    // 连续心率频率
    public int continuousHeartRateFrequency;
    //连续心率列表
    public List<Integer> heartRateData;
    //心率最大值
    public int max;
    //心率最小值
    public int min;
    //静息心率
    public int restingRate;
    //连续心率的每个小时的最大值
    public List<Integer> heartRateHourMaxValue;
    //连续心率的每个小时的最小值
    public List<Integer> heartRateHourMinValue;

    /**
     * Prints only the fields declared here; a null list shows as the text null.
     */
    @Override
    public String toString() {
        return "ContinuousHeartRateBean{" +
                "continuousHeartRateFrequency=" + continuousHeartRateFrequency +
                ", heartRateData=" + heartRateData +
                ", max=" + max +
                ", min=" + min +
                ", restingRate=" + restingRate +
                ", heartRateHourMaxValue=" + heartRateHourMaxValue +
                ", heartRateHourMinValue=" + heartRateHourMinValue +
                '}';
    }
}
