/*
 * Holder for a device's battery level, address and charging flag, with public writable fields and
 * a toString that quotes mac and isCharging.
 */
package com.cyrolor.devices.event;

/**
 * desc   : 设备电量
 */
public class BatteryComEvent {
    public int energe;  // 电量
    public String mac;  // mac
    public boolean isCharging;  // 是否充电

    @Override
    public String toString() {
        return "BatteryComEvent{" +
                "energe=" + energe +
                ", mac='" + mac + '\'' +
                ", isCharging='" + isCharging + '\'' +
                '}';
    }
}
