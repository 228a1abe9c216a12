package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * Pressure settings: the pressure mode switch and the relaxation reminder switch.
 */
public class PressureModeBean implements Serializable {
    public boolean pressureMode;

    public boolean relaxationReminder;

    public PressureModeBean() {
    }

    /**
     * Each flag is true only when the field is present and set. An absent field reads as false.
     */
    public PressureModeBean(SettingMenuProtos.SEPressureMode bean) {
        this.pressureMode = bean.hasPressureMode() && bean.getPressureMode();
        this.relaxationReminder = bean.hasRelaxationReminder() && bean.getRelaxationReminder();
    }

    public PressureModeBean(boolean pressureMode, boolean relaxationReminder) {
        this.pressureMode = pressureMode;
        this.relaxationReminder = relaxationReminder;
    }

    @Override
    public String toString() {
        return "PressureModeBean{" +
                "pressureMode=" + pressureMode +
                ", relaxationReminder=" + relaxationReminder +
                '}';
    }
}
