/*
 * Callback contract for the search screen. onSearchStart comes before the scan starts,
 * onSearchedDevice comes for each device found, and onSearchCompleted brings the list at the end.
 */
package com.cyrolor.business.module.device.bind.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.BleDevice;

import java.util.List;

/**
 * The Bluetooth search screen: told when a search starts, of each device found and of the final list.
 */
public interface DeviceSearchView extends BaseNetView {

    void onSearchStart();

    void onSearchedDevice(BleDevice device);

    void onSearchCompleted(List<BleDevice> deviceList);
}
