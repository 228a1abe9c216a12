/*
 * Holds the continuous body-temperature setting read from a
 * SettingMenuProtos.SEContinuousBodyTemperature message: a mode number, a frequency, and a start
 * and end time, each wrapped in SettingTimeBean.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class BodyTemperatureSettingBean implements Serializable {
    public int mode;
    public int frequency;
    public SettingTimeBean startTime;
    public SettingTimeBean endTime;

    /**
     * Leaves both times null until a caller assigns them.
     */
    public BodyTemperatureSettingBean() {
    }

    public BodyTemperatureSettingBean(SettingMenuProtos.SEContinuousBodyTemperature bodyTemperature) {
        // Keeps the mode as its enum number. The two times below are each converted through
        // SettingTimeBean's message constructor.
        mode = bodyTemperature.getMode().getNumber();
        frequency = bodyTemperature.getFrequency();
        startTime = new SettingTimeBean(bodyTemperature.getStartTime());
        endTime = new SettingTimeBean(bodyTemperature.getEndTime());
    }


    @Override
    public String toString() {
        return "BodyTemperatureSettingBean{" +
                "mode=" + mode +
                ", frequency=" + frequency +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
