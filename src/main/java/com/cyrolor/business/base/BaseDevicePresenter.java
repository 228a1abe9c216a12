/*
 * Extends the networking presenter with device state queries: Bluetooth state through the
 * application context, binding and connection through DeviceBindActions, and a device image URL
 * looked up in DeviceCache by type.
 */
package com.cyrolor.business.base;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.devices.cache.DeviceCache;

/**
 * 有设备操作的Presenter
 * @param <V>  View
 */
public class BaseDevicePresenter<V extends BaseNetView> extends BaseNetPresenter<V> {


    @Override
    protected void init() {
        super.init();
    }

    /**
     * 蓝牙是否已开启
     *
     * @return true表示已开启，false表示未开启
     */
    public boolean isBleEnable() {
        return BleUtil.isBluetoothEnable(BusinessApp.getInstance());
    }

    /**
     * 是否已绑定设备
     *
     * @return true表示已绑定，false表示未绑定
     */
    public boolean isBoundDevice() {
        return DeviceBindActions.isBinded();
    }

    /**
     * 是否已连接设备
     *
     * @return true表示已连接，false表示未连接
     */
    public boolean isConnectedDevice() {
        return DeviceBindActions.isConnected();
    }

    /**
     * 是否已绑定并连接设备
     *
     * @return true表示已绑定并连接，否则为false
     */
    public boolean isBoundAndConnected() {
        // True only when a device is both bound and currently connected.
        return isBoundDevice() && isConnectedDevice();
    }


    /**
     * 读取设备图片
     */
    public String getDeviceImgResByType(String deviceType) {
        // The cache entry for deviceType is used directly, so the type must have an entry in
        // DeviceCache.
        return DeviceCache.getDeviceModelItem(deviceType).getFrontViewImageUrl();
    }

}
