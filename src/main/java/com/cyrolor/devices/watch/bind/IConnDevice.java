package com.cyrolor.devices.watch.bind;

import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.enums.AutoConnectType;
import com.cyrolor.devices.enums.DisConnectType;

/**
 * 手表连接
 */

public interface IConnDevice {
    /**
     * 开始连接需要连接的设备
     *
     * @param connectDevice 需要连接的设备
     * @param callBack      连接回调
     */
    void startConnAndBind(BleDeviceEntity connectDevice, BlePairCallBack callBack);

    /**
     * 连接
     *
     * @param bleDeviceEntity      需要连接的设备
     * @param isDisconnectedCmdTAG 是否在不同断开场景发不同断连指令TAG
     * @param blePairCallBack      连接回调
     */
    void connect(BleDeviceEntity bleDeviceEntity, boolean isDisconnectedCmdTAG, BlePairCallBack blePairCallBack);

    /**
     * 连接手表成功后调用
     */
    void connectSuc();

    /**
     * 断开连接并注销广播 停止服务
     *
     * @param disConnectType 连接类型
     * @param isRemove       是否需要删除
     */
    void disConnectAndRemoveListener(DisConnectType disConnectType, boolean isRemove);

    /**
     * 开始自动连接最近连接过的设备 应该在扫描不到或者传递一个默认值
     *
     * @param autoConnectType 自动连接的类型
     * @param blePairCallBack 连接回调
     */
    void autoConnect(AutoConnectType autoConnectType, BlePairCallBack blePairCallBack);

    /**
     * 重置出厂连接需要连接的设备
     *
     * @param connectDevice     需要连接的设备
     * @param deviceSetCallBack 操作回调
     */
    void resetToDevice(BleDeviceEntity connectDevice, DeviceSetCallBack deviceSetCallBack);

    /**
     * 销毁 回收资源
     */
    void onConnDestroy();

    /**
     * 手动断开连接 切换设备
     *
     * @param connectDevice 需要连接的设备
     * @param blePairCallBack      连接回调
     */
    void switchToDevice(BleDeviceEntity connectDevice, BlePairCallBack blePairCallBack);
}
