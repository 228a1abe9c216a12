/*
 * Holds a classic Bluetooth status: a switch flag, a connected flag and the device address, all
 * set by the one constructor and still public and writable afterwards.
 */
package com.cyrolor.devices.event;

/**
 * desc   : 经典蓝牙连接状态
 */
public class ClassicBleStatusEvent {
    public boolean isSwitch;
    public boolean isConnect;   // 是否连接成功
    public String mac;

    public ClassicBleStatusEvent(boolean isSwitch, boolean isConnect, String mac) {
        this.isSwitch = isSwitch;
        this.isConnect = isConnect;
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "ClassicBleStatusEvent{" +
                "isSwitch=" + isSwitch +
                ", isConnect=" + isConnect +
                ", mac='" + mac + '\'' +
                '}';
    }
}
