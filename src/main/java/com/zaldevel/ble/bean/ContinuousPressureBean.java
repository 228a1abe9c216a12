/*
 * Holds continuous pressure readings: a sampling frequency, the reading list, and its maximum and
 * minimum values, extending BaseBean.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 连续压力
 */
public class ContinuousPressureBean extends BaseBean {
    // 连续压力频率
    public int pressureFrequency;
    //连续压力列表
    public List<Integer> pressureData;
    //压力最大值
    public int pressureDataMaxValue;
    //压力最小值
    public int pressureDataMinValue;

    /**
     * Lists the four fields declared here and none from BaseBean.
     */
    @Override
    public String toString() {
        return "ContinuousPressureBean{" +
                "pressureFrequency=" + pressureFrequency +
                ", pressureData=" + pressureData +
                ", pressureDataMaxValue=" + pressureDataMaxValue +
                ", pressureDataMinValue=" + pressureDataMinValue +
                '}';
    }
}
