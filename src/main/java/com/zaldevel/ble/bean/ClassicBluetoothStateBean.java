/*
 * Holds the classic Bluetooth switch and the disconnect-reminder flag. They are read from a
 * SettingMenuProtos.SEClassicBluetoothState message or given directly to the two-argument
 * constructor.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class ClassicBluetoothStateBean implements Serializable {
    public boolean isSwitch;
    public boolean isClassicBluetoothDisconnectedRemind;

    public ClassicBluetoothStateBean() {
    }

    /**
     * Copies the two flags from the message. Absent fields read as false.
     */
    public ClassicBluetoothStateBean(SettingMenuProtos.SEClassicBluetoothState classicBluetoothState) {
        isSwitch = classicBluetoothState.getClassicBluetoothSwitch();
        isClassicBluetoothDisconnectedRemind = classicBluetoothState.getClassicBluetoothDisconnectedRemind();
    }

    /**
     * Lets a caller build the state without a message. No defaulting or checks apply.
     */
    public ClassicBluetoothStateBean(boolean isSwitch, boolean isClassicBluetoothDisconnectedRemind) {
        this.isSwitch = isSwitch;
        this.isClassicBluetoothDisconnectedRemind = isClassicBluetoothDisconnectedRemind;
    }

    @Override
    public String toString() {
        return "ClassicBluetoothStateBean{" +
                "isSwitch=" + isSwitch +
                ", isClassicBluetoothDisconnectedRemind=" + isClassicBluetoothDisconnectedRemind +
                '}';
    }
}
