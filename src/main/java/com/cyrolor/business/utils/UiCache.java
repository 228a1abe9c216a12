/*
 * Thin access over DeviceCache for the device selected on the device fragment and for the bind
 * flag.
 */
package com.cyrolor.business.utils;

import android.text.TextUtils;

import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;

public class UiCache {

    public static void setDeviceFragmentSelectInfo(BleDeviceEntity deviceEntity) {
        DeviceCache.setDeviceFragmentSelectInfo(deviceEntity);
    }

    public static BleDeviceEntity getDeviceFragmentSelectInfo() {

        BleDeviceEntity bleDeviceEntity = DeviceCache.getDeviceFragmentSelectInfo();
        // A missing selection, or one without address or type, is replaced by the bound device and
        // stored back; with no device bound the entry is returned as is, possibly null or
        // incomplete.
        if (bleDeviceEntity == null
                || TextUtils.isEmpty(bleDeviceEntity.deviceAddress)
                || TextUtils.isEmpty(bleDeviceEntity.deviceType)) {
            if (DeviceBindActions.isBinded()) {
                bleDeviceEntity = DeviceCache.getBindDevice();
                setDeviceFragmentSelectInfo(bleDeviceEntity);
            }
        }
        return bleDeviceEntity;

    }

    public static boolean isBindDevices() {
        return DeviceCache.getIsBind();
    }

}
