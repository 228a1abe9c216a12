/*
 * Holds the find-device reminder settings as two integer modes, vibration and ring, copied from
 * the protobuf SEFindWearSettings message.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * 查找设备设置
 */
public class FindWearSettingsBean implements Serializable {
    public int vibrationMode;
    public int ringMode;

    public FindWearSettingsBean() {
    }

    /**
     * Both modes are stored as raw integers from the message, with no range check.
     */
    public FindWearSettingsBean(SettingMenuProtos.SEFindWearSettings bean) {
        this.vibrationMode = bean.getFindWearRemindVibrationMode();
        this.ringMode = bean.getFindWearRemindRingMode();
    }

    @Override
    public String toString() {
        return "FindWearSettings{" +
                "vibrationMode=" + vibrationMode +
                ", ringMode=" + ringMode +
                '}';
    }
}
