/*
 * Carries the device entity for a DFU-mode switch, storing the given reference without copying.
 */
package com.cyrolor.devices.event;

import com.cyrolor.devices.bo.BleDeviceEntity;

/**
 * desc   : 进入dfu模式
 */
public class DfuModeEvent {
    public BleDeviceEntity device;  // 设备信息

    public DfuModeEvent(BleDeviceEntity device) {
        this.device = device;
    }
}
