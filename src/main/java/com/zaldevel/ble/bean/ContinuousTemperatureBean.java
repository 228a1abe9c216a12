/*
 * Holds continuous body-temperature readings as a sampling frequency plus a list of integer
 * values, extending BaseBean.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 连续体温
 */
public class ContinuousTemperatureBean extends BaseBean {
    // 连续体温频率
    public int temperatureFrequency;
    //连续体温列表
    public List<Integer> temperatureData;

    /**
     * Unlike the other continuous beans here, this also prints date, a field inherited from
     * BaseBean.
     */
    @Override
    public String toString() {
        return "ContinuousTemperatureData{" +
                "date='" + date + '\'' +
                ", temperatureFrequency=" + temperatureFrequency +
                ", temperatureData=" + temperatureData +
                '}';
    }
}
