/*
 * Runs a Bluetooth scan through DeviceBindActions and turns each scan entity into a BleDevice for
 * the view. The view gets one call for each device as it is found, then the whole list when the
 * scan reports its result. Every view call first checks isViewExits, so a closed screen simply
 * stops receiving results. The sorting and signal-icon helpers serve the list display.
 */
package com.cyrolor.business.module.device.bind.presenter;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.module.device.bind.view.DeviceSearchView;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.callback.DeviceScanCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches unbound watches over Bluetooth through DeviceBindActions and hands them to the search screen.
 */
public class DeviceSearchPresenter extends BaseDevicePresenter<DeviceSearchView> {

    /**
     * Starts a search; filterType keeps only devices of that model ("" keeps all).
     */
    public void searchDevice(String filterType) {
        if (isViewExits()) getView().onSearchStart();
        DeviceBindActions.startScan(filterType, new DeviceScanCallback<BleDeviceEntity>() {
            @Override
            public void onSearchedDevice(BleDeviceEntity entity) {
                // Each device found is converted and sent at once, before the final list arrives.
                if (isViewExits()) getView().onSearchedDevice(toBleDevice(entity));
            }

            @Override
            public void onResult(List<BleDeviceEntity> data) {
                if (!isViewExits()) return;
                List<BleDevice> list = new ArrayList<>();
                // A null result still completes the search, with an empty list.
                if (data != null) {
                    for (BleDeviceEntity entity : data) list.add(toBleDevice(entity));
                }
                getView().onSearchCompleted(list);
            }
        });
    }

    public void stopSearch() {
        DeviceBindActions.stopScan();
    }

    /**
     * Sorts the list in place, strongest signal first, and returns it.
     */
    public List<BleDevice> sortByRssi(List<BleDevice> list) {
        // Comparing b to a gives descending order, for example -50, -65, -90.
        if (list != null) Collections.sort(list, (a, b) -> Integer.compare(b.rssi, a.rssi));
        return list;
    }

    /**
     * Signal icon for an RSSI in dBm: four bars from -60 up, three from -70, two from -80, else one.
     */
    public int getImgResByRssi(int rssi) {
        // The thresholds are inclusive: -60 gets four bars, -61 three, -80 two and -81 one.
        if (rssi >= -60) return R.drawable.ic_rssi_4;
        if (rssi >= -70) return R.drawable.ic_rssi_3;
        if (rssi >= -80) return R.drawable.ic_rssi_2;
        return R.drawable.ic_rssi_1;
    }

    /**
     * Copies the scan fields one to one; no field is changed or checked.
     */
    private static BleDevice toBleDevice(BleDeviceEntity entity) {
        BleDevice device = new BleDevice();
        device.name = entity.deviceName;
        device.mac = entity.deviceAddress;
        device.deviceType = entity.deviceType;
        device.rssi = entity.rssi;
        device.code = entity.code;
        device.version = entity.version;
        device.productType = entity.productType;
        return device;
    }
}
