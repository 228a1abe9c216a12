/*
 * Carries the device entity that version details belong to, stored by reference.
 */
package com.cyrolor.devices.event;

import com.cyrolor.devices.bo.BleDeviceEntity;

/**
 * desc   : 版本信息
 */
public class VersionEvent {

    public BleDeviceEntity device;  // 设备信息

    public VersionEvent(BleDeviceEntity device) {
        this.device = device;
    }
}
