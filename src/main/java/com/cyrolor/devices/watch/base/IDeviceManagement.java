/*
 * Declares the operations an implementation offers for driving a watch: scanning, connecting,
 * binding and unbinding, switching and resetting devices, firmware and AGPS upgrades, pushing
 * music and wallpaper files, and remote camera and map navigation. Most calls take a callback such
 * as DeviceSetCallBack, ComCallBack, UpgradeListener or a pair or scan callback, so results come
 * back through it rather than as a return value. A few getter and setter pairs expose flags the
 * implementation keeps, such as the update, music quit and device sporting states.
 */
package com.cyrolor.devices.watch.base;

import com.cyrolor.data.model.bean.DeviceLocation;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.clockdial.BuildWallpaperBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.BleScanCallBack;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.MapNavigationCallBack;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.callback.SyncTestFileCallBack;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.AutoConnectType;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.music.TransmissionMusicListener;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

import java.util.List;

/**
 * 手表--操作管理
 */
public interface IDeviceManagement {
    /**
     * 连接并绑定设备
     */
    void startConnAndBind(BleDeviceEntity bleDeviceInfo, BlePairCallBack blePairCallBack);

    /**
     * 自动连接
     */
    void autoConnect(AutoConnectType type, BlePairCallBack blePairCallBack);

    /**
     * 升级固件
     *
     * @param bleDeviceInfo 设备信息
     * @param callBack      结果回调
     */
    void upgradeFirmwareFile(BleDeviceEntity bleDeviceInfo, UpgradeListener callBack);

    /**
     * 推送媒体文件
     *
     * @param filePath  文件路径
     * @param mediaType 类型
     */
    void pushMediaFile(List<String> filePath, int mediaType, TransmissionMusicListener listener);

    /**
     * 退出音乐传输
     */
    void exitMusicTransmission();

    /**
     * 断开连接
     */
    void disConnect(DisConnectType type,boolean isResetScreen);

    /**
     * 推送AGPS文件
     *
     * @param filePath 文件路径
     */
    void pushAGPSFile(String filePath, UpgradeListener callBack);

    /**
     * 推送壁纸
     */
    void pushWallpaper(ClockDialBean clockDialBean, UpgradeListener callBack);

    /**
     * 移除配对回调
     */
    void removePairCallBack(BlePairCallBack callBack);

    /**
     * 设备重启
     */
    void reboot(DeviceSetCallBack callBack);

    /**
     * 请求AGPS状态
     */
    void requestAgpsState();

    /**
     * sdk默认初始化
     */
    void initSdkDefault(String sportsUidUrl, String sportsSecret, String size, String micosDemo, int appStyle);


    /**
     * Takes a product name along with the scan callback; stopScan below is the call that ends the
     * scan.
     */
    void startScan(String productName, BleScanCallBack scanCallBack);

    void stopScan();

    /**
     * 切换到设备
     *
     * @param bleDeviceInfo  连接的设备信息
     * @param blePairCallBack 回调信息
     */
    void switchToDevice(BleDeviceEntity bleDeviceInfo, BlePairCallBack blePairCallBack);

    /**
     * 重置到设备
     */
    void resetToDevice(BleDeviceEntity bleDeviceInfo, DeviceSetCallBack callBack);

    /**
     * 绑定并连接耳机
     *
     * @param bleDeviceInfo      设备mac地址
     * @param setMacDevileResult 连接结果回调
     */
    void bondConnectHeadsetBle(String bleDeviceInfo, DeviceSetCallBack setMacDevileResult);

    /**
     * Has the same shape as bondConnectHeadsetBle: a device string plus a DeviceSetCallBack for
     * the result.
     */
    void bondConnectHidBle(String bleDeviceInfo, DeviceSetCallBack setMacDevileResult);

    /**
     * 移除系统配对
     */
    void removeBond(String mac);

    /**
     * isUpdate and setUpdate form a getter and setter over one flag held by the implementation, in
     * the same pattern as the music quit and device sporting pairs below.
     */
    boolean isUpdate();

    void setUpdate(boolean update);

    /**
     * 设备是否在运动中
     *
     * @return 是否在运动中
     */
    boolean isDeviceSportIng();

    /**
     * 是否退出音乐界面
     */
    boolean isMusicQuit();

    /**
     * 设置是否退出音乐界面
     *
     * @param quit 是否退出音乐界面
     */
    void setMusicQuit(boolean quit);

    /**
     * 设置设备是否在运动中
     *
     * @param isSporting 是否在运动中
     */
    void setDeviceSportIng(boolean isSporting);


    /**
     * 请求经典蓝牙连接状态
     *
     * @param mac 蓝牙mac
     */
    void requestClassicBleConnectStatus(String mac);

    /**
     * 解绑 设备
     *
     * @param mac      蓝牙mac
     * @param callBack 结果回调
     */
    void unBind(String mac, DeviceSetCallBack callBack);

    /**
     * 设置拍照回调
     *
     * @param callBack 结果回调
     */
    void setPhotographCallBack(PhotographCallBack callBack);

    /**
     * 开启相机预览
     *
     * @param callBack  结果回调
     */
    void startCameraPreview(DeviceSetCallBack callBack);

    /**
     * 更新相机预览数据
     */
    void updateCameraPreview(long earlyTimeStamp, byte[] retBytes, int mLastEarlySeqNum);

    /**
     * 更新导航预览数据
     */
    void upDataNavigationPreview(long earlyTimeStamp, byte[] retBytes, int mLastEarlySeqNum);

    /**
     * sendAppMapNavigationMode and sendAppPhotographMode each pass an int mode and report through
     * DeviceSetCallBack; the meaning of the int values lies with the implementation.
     */
    void sendAppMapNavigationMode(int type, DeviceSetCallBack callBack);

    void sendAppPhotographMode(int type, DeviceSetCallBack callBack);

    /**
     * The camera switch and flash states are each passed as a boolean, each with its own result
     * callback.
     */
    void sendOnRemoteCameraSwitch(boolean onRemoteCameraSwitch, DeviceSetCallBack callBack);

    void sendOnRemoteCameraFlash(boolean onRemoteFlashState, DeviceSetCallBack callBack);

    /**
     * Unlike the send methods above, this takes no callback, so the caller gets no result from it.
     */
    void respondMapNavigationMode(boolean status);

    void sendAppStatus2Device(boolean isSwitchDevice);

    /**
     * Gives callers the BaseWatchFunctions object held by this implementation.
     */
    BaseWatchFunctions getWatchFunctions();


    /**
     * 设置地图导航状态监听
     */
    void setOnMapNavigationStateChangedListener(MapNavigationCallBack listener);

    /**
     * 设置远程相机状态监听
     */
    void setOnRemoteCameraStateChangedListener(PhotographCallBack listener);

    /**
     * Reports a Boolean result through ComCallBack, unlike most setters here, which use
     * DeviceSetCallBack.
     */
    void setDeviceLocation(DeviceLocation location, ComCallBack<Boolean> callback);

    void deviceForceResSetAction();

    /**
     * Takes its own DeviceSetCallBack rather than the UpgradeListener given to
     * upgradeFirmwareFile.
     */
    void cancelUpgradeFirmware(DeviceSetCallBack callBack);

    /**
     * The int type is passed through to the implementation; progress and results go to
     * SyncTestFileCallBack.
     */
    void syncTestFile(int type, SyncTestFileCallBack callBack);

    /**
     * setDeviceNull and onDeviceDestroy match setDataNull and onDataDestroy in IDataManagement, on
     * the device side.
     */
    void setDeviceNull();

    void onDeviceDestroy();

    /**
     * 生成壁纸路径
     */
    void buildWallpaperPath(BuildWallpaperBean bean, ComCallBack<String> callback);

    /**
     * 开始导航
     */
    void startNavigation(DeviceSetCallBack callBack);
}
