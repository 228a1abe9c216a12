/*
 * Carries a Bluetooth name setting together with its bluetoothNameCrc value and a request type.
 * The values are read from a FactoryProtos.SEBluetoothNameSetting message or supplied directly by
 * the caller.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FactoryProtos;

import java.io.Serializable;

public class BluetoothNameSettingBean implements Serializable {
    public String bluetoothName;
    public int bluetoothNameCrc;
    public int settingRequestType;


    public BluetoothNameSettingBean() {
    }

    public BluetoothNameSettingBean(FactoryProtos.SEBluetoothNameSetting bean) {
        bluetoothName = bean.getBluetoothName();
        bluetoothNameCrc = bean.getBluetoothNameCrc();
        // Stores the request type's numeric enum value rather than the enum, so the field stays a
        // plain int.
        settingRequestType = bean.getSettingRequestType().getNumber();
    }

    /**
     * Leaves settingRequestType at 0. The CRC value is taken as given and is not computed from the
     * name here.
     */
    public BluetoothNameSettingBean(String bluetoothName, int bluetoothNameCrc) {
        this.bluetoothName = bluetoothName;
        this.bluetoothNameCrc = bluetoothNameCrc;
    }

    @Override
    public String toString() {
        return "BluetoothNameSettingBean{" +
                "bluetoothName='" + bluetoothName + '\'' +
                ", bluetoothNameCrc=" + bluetoothNameCrc +
                ", settingRequestType=" + settingRequestType +
                '}';
    }
}
