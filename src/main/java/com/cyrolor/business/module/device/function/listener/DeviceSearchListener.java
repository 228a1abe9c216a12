/*
 * Callback contract for a BLE device scan: one call for each device as it is found, then either
 * the full result list or a failure.
 */
package com.cyrolor.business.module.device.function.listener;

import com.cyrolor.data.model.bean.BleDevice;

import java.util.List;

public interface DeviceSearchListener {


    void onSearchedDevice(BleDevice device);

    void onSearchFinish(List<BleDevice> devices);

    void onSearchFailed();

}
