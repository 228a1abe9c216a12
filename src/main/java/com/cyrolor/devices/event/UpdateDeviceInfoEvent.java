/*
 * Carries the device whose basic configuration changed, keeping the passed reference itself.
 */
package com.cyrolor.devices.event;

import com.cyrolor.devices.bo.BleDeviceEntity;

/**
 * 基本设备配置信息发生了改变，更新UI
 */
public class UpdateDeviceInfoEvent {
    public BleDeviceEntity device;  // 设备

    public UpdateDeviceInfoEvent(BleDeviceEntity device) {
        this.device = device;
    }
}
