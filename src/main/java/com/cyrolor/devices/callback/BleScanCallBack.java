/*
 * Listener for a BLE scan, with hooks for start, each found device and final list.
 */
package com.cyrolor.devices.callback;

import com.cyrolor.devices.bo.BleDeviceEntity;

import java.util.List;

public interface BleScanCallBack {

    void scanStart();

    void scanning(BleDeviceEntity bleDevice);

    void scanFinish(List<BleDeviceEntity> scanResultList);
}
