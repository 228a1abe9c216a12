package com.cyrolor.business.utils;

import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.devices.bo.BleDeviceEntity;

/**
 * Converts between the app's device beans.
 */
public class BuildDataUtils {

    /** The scanned device as the entity the connect/bind actions take. */
    public static BleDeviceEntity toBleDeviceEntity(BleDevice device) {
        BleDeviceEntity entity = new BleDeviceEntity();
        if (device == null) return entity;
        entity.deviceName = device.name;
        entity.deviceAddress = device.mac;
        entity.deviceType = device.deviceType;
        entity.productCode = device.deviceType;
        entity.code = device.code;
        entity.version = device.version;
        entity.rssi = device.rssi;
        entity.connStatus = device.connectState;
        entity.energe = device.battery;
        entity.productType = device.productType;
        return entity;
    }
}
