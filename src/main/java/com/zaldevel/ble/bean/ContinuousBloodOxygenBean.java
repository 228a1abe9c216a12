/*
 * Holds one set of continuous blood-oxygen readings: a sampling frequency, the reading list, the
 * overall maximum and minimum, and lists of maximum and minimum values. The rest of its state
 * comes from BaseBean.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 连续血氧
 */
public class ContinuousBloodOxygenBean extends BaseBean {
    // 连续血氧频率
    public int bloodOxygenFrequency;
    //连续血氧列表
    public List<Integer> bloodOxygenData;
    //血氧最大值
    public int max;
    //血氧最小值
    public int min;
    //连续血氧的最大值列表
    public List<Integer> bloodOxygenMaxValue;
    //连续血氧的最小值列表
    public List<Integer> bloodOxygenMinValue;

    /**
     * Prints only the fields declared in this class.
     */
    @Override
    public String toString() {
        return "ContinuousBloodOxygenBean{" +
                "bloodOxygenFrequency=" + bloodOxygenFrequency +
                ", bloodOxygenData=" + bloodOxygenData +
                ", max=" + max +
                ", min=" + min +
                ", heartRateHourMaxValue=" + bloodOxygenMaxValue +
                ", heartRateHourMinValue=" + bloodOxygenMinValue +
                '}';
    }
}
