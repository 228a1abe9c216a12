package com.cyrolor.devices.watch.bind;

import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;

/**
 * 手表绑定
 */

public interface IBindDevice {
    /**
     * 绑定
     *
     * @param bleDeviceEntity      需要绑定的设备
     * @param blePairCallBack 绑定回调
     */
    void bind(BleDeviceEntity bleDeviceEntity, BlePairCallBack blePairCallBack);

    /**
     * 绑定设备成功
     *
     * @param bleDeviceEntity 需要绑定的设备
     */
    void bindSucActions(BleDeviceEntity bleDeviceEntity);

    /**
     * 解绑
     *
     * @param macAddress        需要解绑的设备
     * @param deviceSetCallBack 解绑回调
     */
    void unBind(String macAddress, DeviceSetCallBack deviceSetCallBack);

    /**
     * 解绑设备成功
     */
    void unBindSucActions();

    /**
     * 销毁 回收资源
     */
    void onBindDestroy();
}
