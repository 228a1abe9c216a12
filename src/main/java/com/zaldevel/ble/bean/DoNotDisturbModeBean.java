/*
 * Holds a do-not-disturb setting as a serializable value: a start time, an end time, a main switch
 * and a smart switch. It is filled either from the device's protobuf message or field by field
 * from app code. toString prints one field per line for logging.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class DoNotDisturbModeBean implements Serializable {
    public SettingTimeBean startTime;

    public SettingTimeBean endTime;

    public boolean isSwitch;
    //智能免扰模式开关
    public boolean isSmartSwitch;

    public DoNotDisturbModeBean() {
    }

    /**
     * Copies every field from the protobuf message. The two times are converted through
     * SettingTimeBean's protobuf constructor, while the switches copy straight across.
     */
    public DoNotDisturbModeBean(SettingMenuProtos.SEDoNotDisturbMode bean) {
        this.startTime = new SettingTimeBean(bean.getStartTime());
        this.endTime = new SettingTimeBean(bean.getEndTime());
        this.isSwitch = bean.getDoNotDisturbSwitch();
        this.isSmartSwitch = bean.getDoNotDisturbSmartSwitch();
    }

    /**
     * The arguments put the main switch before the times, which differs from the field order.
     */
    public DoNotDisturbModeBean(boolean isSwitch, SettingTimeBean startTime, SettingTimeBean endTime, boolean isSmartSwitch) {
        this.isSwitch = isSwitch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isSmartSwitch = isSmartSwitch;
    }

    @Override
    public String toString() {
        return "DoNotDisturbModeBean{" +
                "\nisSwitch=" + isSwitch +
                ",\nstartTime=" + startTime +
                ",\nendTime=" + endTime +
                ",\nisSmartSwitch=" + isSmartSwitch +
                "\n}";
    }
}
