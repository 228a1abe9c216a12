/*
 * Serializable, cloneable record of a Bluetooth device: its name, type, model code, MAC and
 * version, plus signal strength, battery, charging, connection state and bind flags. beanType
 * holds one of the five TYPE_ constants declared at the top. clone normally gives a shallow copy
 * of every field.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class BleDevice implements Serializable, Cloneable {
    public static final int TYPE_DEVICE_TITLE_NOW = 0;
    public static final int TYPE_DEVICE_TITLE_HISTORY = 1;
    public static final int TYPE_DEVICE_DATA_NOW = 2;
    public static final int TYPE_DEVICE_DATA_HISTORY = 3;
    public static final int TYPE_NO_DATA = 4;

    /**
     * Defaults apply until overwritten: a fixed model name, battery 50 and beanType
     * TYPE_DEVICE_TITLE_NOW.
     */
    public String name = "OSW-32N";
    public String deviceType;//设备大类
    public String mac;
    public int battery = 50;
    public int rssi;
    public String code;//设备型号
    public String version;
    //连接状态
    public int connectState;
    public int productType;//产品类型
    public int beanType = TYPE_DEVICE_TITLE_NOW;
    public boolean isCharging = false;

    public int isCurrentBind;

    public boolean isSwitchTryToConnect;

    @Override
    public BleDevice clone() {
        try {
            // Object.clone copies each field, and the copy shares the same String references as
            // the original.
            return (BleDevice) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, this branch is not expected to run. If it
            // does, productType, beanType, isCurrentBind and isSwitchTryToConnect are not copied
            // and keep their defaults.
            BleDevice deviceInfo = new BleDevice();
            deviceInfo.name = this.name;
            deviceInfo.deviceType = deviceType;
            deviceInfo.mac = this.mac;
            deviceInfo.battery = this.battery;
            deviceInfo.isCharging = this.isCharging;
            deviceInfo.rssi = this.rssi;
            deviceInfo.code = this.code;
            deviceInfo.version = this.version;
            deviceInfo.connectState = this.connectState;
            return deviceInfo;
        }
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "name='" + name + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", mac='" + mac + '\'' +
                ", battery=" + battery +
                ", rssi=" + rssi +
                ", code='" + code + '\'' +
                ", version='" + version + '\'' +
                ", connectState=" + connectState +
                ", productType=" + productType +
                ", beanType=" + beanType +
                ", isCurrentBind=" + isCurrentBind +
                ", isSwitchTryToConnect=" + isSwitchTryToConnect +
                '}';
    }
}
