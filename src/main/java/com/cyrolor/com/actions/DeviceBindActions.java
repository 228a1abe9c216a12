/*
 * Static facade for scanning, pairing, connecting, switching and unbinding watches, built on
 * WatchSdkManagement, the connection and device caches, and the device-info database. startScan
 * keeps the caller's listener in a static field and registers a scan callback that loads the
 * user's bound devices when the scan starts, reports only devices not found among them while
 * scanning, and at the end removes bound devices again and filters by type before delivering the
 * list. The static pairCallBack and scanCallBack are shared across calls and cleared only when the
 * same instance is removed. Switching and resetting are refused while a data sync runs, and
 * otherwise start with a database lookup by user and MAC.
 */
package com.cyrolor.com.actions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.BleScanCallBack;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceScanCallback;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.enums.AutoConnectType;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.observe.AutoConnectObserve;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.tools.DownFileTools;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设备绑定+扫描类
 */
public class DeviceBindActions {
    /**
     * Set true by startScan and false by stopScan; setIsScanning changes it directly.
     */
    private static boolean isScanning;
    /**
     * Latest listener given to startConnAndBind; removePairCallBack clears it only when handed
     * this same instance.
     */
    private static BlePairCallBack pairCallBack;
    /**
     * One shared scan listener: each startScan replaces it, and the scan callback reads this field
     * rather than its parameter, so clearing it stops delivery even during a running scan.
     */
    private static DeviceScanCallback<BleDeviceEntity> scanCallBack;

    /**
     * 设置扫描中变量值
     *
     * @param isScanning 是否扫描设备的标识
     */
    public static void setIsScanning(boolean isScanning) {
        DeviceBindActions.isScanning = isScanning;
    }

    /**
     * 开始扫描设备
     *
     * @param scanCallBack   事件回调
     * @param filterType     过滤的设备类型
     */
    public static void startScan(String filterType, DeviceScanCallback<BleDeviceEntity> scanCallBack) {
        isScanning = true;
        DeviceBindActions.scanCallBack = scanCallBack;
        // The filterType is passed to the SDK scan and applied again in removeBindDevice when the
        // scan finishes.
        WatchSdkManagement.getInstance().startScan(filterType, new BleScanCallBack() {
            // Filled by the database callback started in scanStart; while it is still null,
            // scanning reports every device it sees.
            private List<DeviceInfoEntry> mBindList;

            @Override
            public void scanStart() {
                // 获取绑定设备
                getBindDeviceListByUid(DeviceSetActions.getUserId(), deviceInfoList -> {
                    // Replaces the list for this scan; each startScan creates its own callback and
                    // therefore its own list.
                    mBindList = deviceInfoList;
                });
            }

            @Override
            public void scanning(BleDeviceEntity device) {
                // 结果回调
                if (DeviceBindActions.scanCallBack != null) {
                    // 判断设备是否绑定过
                    boolean isBind = false;
                    // A device counts as bound when any stored record's d_mac equals its address;
                    // for example, with one stored record for address M, a scan hit at M is
                    // suppressed and any other address is passed to onSearchedDevice.
                    if (mBindList != null && !mBindList.isEmpty()) {
                        for (DeviceInfoEntry deviceInfoEntity : mBindList) {
                            if (deviceInfoEntity != null && TextUtils.equals(deviceInfoEntity.d_mac, device.deviceAddress)) {
                                isBind = true;
                                break;
                            }
                        }
                    }
                    if (!isBind) {
                        DeviceBindActions.scanCallBack.onSearchedDevice(device);
                    }
                }
            }

            @Override
            public void scanFinish(List<BleDeviceEntity> deviceList) {
                // The finished list is checked again with a fresh database read, independent of
                // mBindList.
                removeBindDevice(deviceList, filterType);
            }
        });
    }

    /**
     * Removes bound devices from deviceList in place, then delivers it; an empty or null list
     * skips the database read and reaches the listener unfiltered by type.
     */
    private static void removeBindDevice(List<BleDeviceEntity> deviceList, String filterType) {
        if (ListUtils.isNotEmpty(deviceList)) {
            getBindDeviceListByUid(DeviceSetActions.getUserId(), new ComCallBack<List<DeviceInfoEntry>>() {
                @Override
                public void onResult(List<DeviceInfoEntry> deviceInfoList) {
                    // 判断设备是否绑定过
                    Iterator<BleDeviceEntity> it = deviceList.iterator();
                    // Iterator removal drops entries from the list handed to scanFinish itself, so
                    // that same list object is what the listener may receive below.
                    while (it.hasNext()) {
                        BleDeviceEntity ble = it.next();
                        for (DeviceInfoEntry deviceInfoEntity : deviceInfoList) {
                            if (TextUtils.equals(deviceInfoEntity.d_mac, ble.getDeviceAddress())) {
                                it.remove();
                            }
                        }
                    }
                    // Example: with filterType "X" and remaining devices of types X, Y, X, the
                    // listener gets a new list of the two X devices; with a null or empty filter
                    // it gets the trimmed original list.
                    if (StringUtil.isNotNullStr(filterType)) {
                        List<BleDeviceEntity> list = getListByType(deviceList, filterType);
                        if (scanCallBack != null) {
                            scanCallBack.onResult(list);
                        }
                    } else {
                        if (scanCallBack != null) {
                            scanCallBack.onResult(deviceList);
                        }
                    }
                }
            });
        } else {
            if (scanCallBack != null) {
                scanCallBack.onResult(deviceList);
            }
        }
    }

    /**
     * Builds a new list of entries whose deviceType equals type (TextUtils.equals, so two nulls
     * also match); the input list is left as it was.
     */
    private static List<BleDeviceEntity> getListByType(List<BleDeviceEntity> list, String type) {
        List<BleDeviceEntity> list2 = new ArrayList<>();
        for(BleDeviceEntity bo: list){
            if (TextUtils.equals(bo.deviceType, type)) {
                list2.add(bo);
            }
        }
        return list2;
    }

    /**
     * 停止扫描设备
     */
    public static void stopScan() {
        isScanning = false;
        // Only the SDK scan is stopped; scanCallBack stays set until removeScanCallBack or the
        // next startScan.
        WatchSdkManagement.getInstance().stopScan();
    }

    /**
     * 开始连接和绑定
     *
     * @param device      需要连接和绑定的设备
     * @param pairCallBack 事件回调
     */
    public static void startConnAndBind(final BleDeviceEntity device, BlePairCallBack pairCallBack) {
        // Stored before delegating so removePairCallBack can later clear it by identity.
        DeviceBindActions.pairCallBack = pairCallBack;
        WatchSdkManagement.getInstance().startConnAndBind(device, DeviceBindActions.pairCallBack);
    }

    /**
     * 断开连接
     */
    public static void disAllConnect() {
        // Uses the default disconnect type and the cached bound device, ending in an SDK
        // disconnect with isClean true.
        disConnect(DisConnectType.DEFAULT_DISCONNECT, DeviceCache.getBindDevice());
    }

    /**
     * 断开连接
     *
     * @param disConnectType 断开连接类型
     * @param bindDevice     设备（未使用）
     */
    public static void disConnect(DisConnectType disConnectType, BleDeviceEntity bindDevice) {
        // Always requests isClean true; call the boolean overload to choose.
        WatchSdkManagement.getInstance().disConnect(disConnectType, true);
    }

    /**
     * 断开连接
     */
    public static void disConnect(DisConnectType disConnectType, boolean isClean) {
        WatchSdkManagement.getInstance().disConnect(disConnectType, isClean);
    }

    /**
     * 强制重置设备
     */
    public static void deviceForceResSetAction() {
        // Delegated as is to the SDK manager.
        WatchSdkManagement.getInstance().deviceForceResSetAction();
    }

    /**
     * 解除绑定关系
     *
     * @param bindDevice 解绑设备（仅用于日志）
     * @param callBack   事件回调
     */
    public static void unBind(BleDeviceEntity bindDevice, DeviceSetCallBack callBack) {
        LogUtil.printObject("解绑---> ", bindDevice);
        // The SDK unbinds the cached bound MAC, not bindDevice's address. The local cleanup below
        // runs as soon as this call returns, without waiting for callBack: notification states,
        // alarm, do-not-disturb, sedentary, drink-water and hand-wash reminders, find-phone status
        // and the setting/config flags are all reset.
        WatchSdkManagement.getInstance().unBind(DeviceCache.getBindMac(), callBack);
        // 重置全部通知状态
        DeviceSetActions.resetNotifyStatus();
        // 删除闹钟数据
        DeviceSetCache.deleteAllAlarm();
        // 删除免打扰数据
        DeviceSetCache.deleteNotDisturb();
        // 删除久坐数据
        DeviceSetCache.deleteLongSitNotice();
        // 删除喝水数据
        DeviceSetCache.deleteDrinkWaterNotice();
        // 删除洗手数据
        DeviceSetCache.deleteWashHandNotice();
        // 清除寻找手机设置状态
        DeviceSetCache.saveFinePhoneStatus(false);
        // 清除设备设置时间
        DeviceSetCache.setDeviceIsSettingTime(0L);
        // 清除正在设置配置状态
        DeviceSetCache.setDeviceIsSetting(false);
        // 清除获取配置状态
        DeviceSetCache.setDeviceIsGetConfig(false);
    }

    /**
     * 重连默认蓝牙设备，适用于蓝牙重新打开了，自动重连
     */
    public static void bleOpenConnect() {
        LogUtil.eSave("蓝牙打开连接 自动重连");
        // No pair listener is attached, so results reach only the observers registered through
        // addConnectListener.
        autoConnect(AutoConnectType.BLE_OPEN_CONNECT, null);
    }

    /**
     * 强制重连默认蓝牙设备
     */
    public static void autoConnectForce() {
        LogUtil.eSave("强制自动连接");
        // Every registered connection listener is notified with CONNECT_FAIL first, then a default
        // reconnect is requested.
        AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_FAIL);
        autoConnect(AutoConnectType.DEFAULT_CONNECT, null);
    }

    /**
     * 重连默认蓝牙设备
     *
     * @param pairCallBack pairCallBack 事件监听
     */
    public static void autoConnect(BlePairCallBack pairCallBack) {
        LogUtil.eSave("重载：自动连接设备 1");
        autoConnect(AutoConnectType.DEFAULT_CONNECT, pairCallBack);
    }

    /**
     * 重连默认蓝牙设备
     *
     * @param device       蓝牙设备信息
     * @param pairCallBack 事件回调
     */
    public static void autoConnect(BleDeviceEntity device, BlePairCallBack pairCallBack) {
        LogUtil.eSave("重载：自动连接设备 2");
        // The device argument is not passed on; this behaves the same as
        // autoConnect(pairCallBack).
        autoConnect(AutoConnectType.DEFAULT_CONNECT, pairCallBack);
    }

    /**
     * 重连默认蓝牙设备，自己设备逻辑调用
     *
     * @param autoConnectType 连接参数
     * @param pairCallBack    事件回调
     */
    public static void autoConnect(AutoConnectType autoConnectType, BlePairCallBack pairCallBack) {
        // Preconditions: DeviceCache must report a login, and on API 31 or later the top activity
        // must hold BLUETOOTH_CONNECT. If either fails the method logs and returns without calling
        // pairCallBack; when there is no top activity the permission check is skipped and the
        // connect proceeds.
        boolean isLogin = isLogin();
        LogUtil.iSave("autoConnect 是否已经登录---> login: " + isLogin + ", isBind : " + ConnectCache.isBinded() + ", isConnectFail ：" + ConnectCache.isConnectFail());
        if (isLogin) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityControl.getInstance().getTopActivity() != null && ActivityCompat.checkSelfPermission(ActivityControl.getInstance().getTopActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.i("missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return;
                }
            }
            // Only this call starts the connection; the three overloads above all end here.
            WatchSdkManagement.getInstance().autoConnect(autoConnectType, pairCallBack);
        } else {
            LogUtil.eSave("【提示】没有登录或者没有绑定设备----");
        }
    }

    /**
     * 是否有绑定设备
     */
    public static boolean isBinded() {
        // Read from ConnectCache, the same state autoConnect logs before connecting.
        return ConnectCache.isBinded();
    }

    /**
     * 传入的mac地址的设备是否绑定
     *
     * @param mac mac地址
     */
    public static boolean isBinded(String mac) {
        // A null or empty mac returns false; otherwise mac must equal the address of the bound
        // device from DeviceSetActions exactly (case-sensitive String.equals).
        if (StringUtil.isNullStr(mac))
            return false;
        BleDeviceEntity device = DeviceSetActions.getBindDevice();

        return mac.equals(device.deviceAddress);
    }

    public static boolean isConnected() {
        return ConnectCache.isConnected();
    }

    public static int getConnectStatus() {
        // Raw status value from ConnectCache; the boolean checks around it read the same cache.
        return ConnectCache.getConnectStatus();
    }

    /**
     * 是否连接失败
     */
    public static boolean isConnectFail() {
        return ConnectCache.isConnectFail();
    }

    /**
     * 是否正在连接
     */
    public static boolean isConnecting() {
        return ConnectCache.isConnecting();
    }

    /**
     * 设备是否登录
     */
    public static boolean isLogin() {
        return DeviceCache.isLogin();
    }

    /**
     * 切换设备
     * 数据库中没有该设备的绑定信息时回调失败
     */
    public static void switchToDevice(BleDeviceEntity device, BlePairCallBack pairCallBack) {
        // 是否在同步数据中
        if (DataSyncActions.isSyncing()) {
            // While a sync runs the switch is refused with CONNECT_FAIL and no lookup is made.
            if (pairCallBack != null) {
                pairCallBack.onResult(ConnectStatusType.CONNECT_FAIL);
            }
            return;
        }
        // A missing record for this user and MAC also ends in CONNECT_FAIL.
        DeviceInfoItemDao.getInstance().getDeviceByMac(DeviceCache.getUserId(), device.deviceAddress, deviceInfo -> {
            if (deviceInfo == null) {
                if (pairCallBack != null) {
                    pairCallBack.onResult(ConnectStatusType.CONNECT_FAIL);
                }
            } else {
                // Target built from the stored record; the stored d_type is used unless it is
                // empty, in which case the passed device's type fills in.
                BleDeviceEntity bo = new BleDeviceEntity();
                bo.setDeviceAddress(deviceInfo.d_mac);
                bo.setDeviceId(deviceInfo.getIDooDeviceId());
                bo.setDeviceName(deviceInfo.d_name);
                if (TextUtils.isEmpty(deviceInfo.d_type)) {
                    bo.setDeviceType(device.deviceType);
                } else {
                    bo.setDeviceType(deviceInfo.d_type);
                }
                bo.displayName = deviceInfo.d_name;
                WatchSdkManagement.getInstance().switchToDevice(bo, result -> {
                    // On success the bind time, parameter-update flag, selected device and
                    // started-up flag are saved, then the database current device is updated; the
                    // caller gets CONNECT_SUC only from that update's callback, whatever its
                    // Boolean result. Other results are forwarded unchanged.
                    if (result == ConnectStatusType.CONNECT_SUC) {
                        DeviceCache.saveBindDeviceTime(device.deviceAddress, System.currentTimeMillis());
                        // 配置设备参数
                        DeviceSetCache.setIsNeedModifyDeviceParam(true);
                        // 切换当前显示的设备
                        DeviceCache.setDeviceFragmentSelectInfo(device);
                        // 标记设备已开机
                        DeviceSetActions.setDeviceHasStartUp(device.deviceAddress, true);
                        // 数据库当前设备
                        updateCurrentBindDevice(DeviceCache.getUserId(), device.deviceAddress, arg0 -> {
                            if (pairCallBack != null) {
                                pairCallBack.onResult(ConnectStatusType.CONNECT_SUC);
                            }
                        });
                    } else if (pairCallBack != null)
                        pairCallBack.onResult(result);
                });
            }
        });
    }

    /**
     * 重置到指定设备
     */
    public static void resetToDevice(BleDeviceEntity device, DeviceSetCallBack deviceSetCallBack) {
        // Uses only the device address; the record is looked up again below.
        resetToDevice(device.deviceAddress, deviceSetCallBack);
    }

    /**
     * 重置到指定设备
     * 数据库中没有该设备的绑定信息时回调失败
     */
    public static void resetToDevice(String mac, DeviceSetCallBack callBack) {
        // 是否在同步数据中
        if (DataSyncActions.isSyncing()) {
            if (callBack != null) {
                // Both this busy case and a missing record report onResult(0, "").
                callBack.onResult(0, "");
            }
            return;
        }
        DeviceInfoItemDao.getInstance().getDeviceByMac(DeviceCache.getUserId(), mac, deviceInfo -> {
            if (deviceInfo != null) {
                BleDeviceEntity device = new BleDeviceEntity();
                device.setDeviceAddress(deviceInfo.d_mac);
                device.setDeviceId(deviceInfo.getIDooDeviceId());
                device.setDeviceName(deviceInfo.d_name);
                // Unlike switchToDevice, the stored d_type is used even when empty.
                device.setDeviceType(deviceInfo.d_type);
                WatchSdkManagement.getInstance().resetToDevice(device, callBack);
            } else {
                if (callBack != null)
                    callBack.onResult(0, "");
            }
        });
    }

    /**
     * 添加连接状态监听
     *
     * @param onConnectListener 设备连接状态监听
     */
    public static void addConnectListener(OnConnectListener onConnectListener) {
        // Same observer that autoConnectForce notifies with CONNECT_FAIL.
        AutoConnectObserve.getInstance().addConnectListener(onConnectListener);
    }

    /**
     * 移除连接状态监听
     */
    public static void removeConnectListener(OnConnectListener onConnectListener) {
        AutoConnectObserve.getInstance().removeConnectListener(onConnectListener);
    }

    /**
     * 获取绑定设备
     * deviceInfoList 数据库存储的绑定设备集合
     */
    public static void getBindDeviceListByUid(String userId, ComCallBack<List<DeviceInfoEntry>> callBack) {
        // Result comes through callBack from the DAO; startScan and removeBindDevice use it to
        // hide devices already bound.
        DeviceInfoItemDao.getInstance().getListByUid(userId, callBack);
    }

    /**
     * 删除设备
     *
     * @param userId   用户id
     * @param mac      设备地址
     * @param callBack 回调
     */
    public static void deleteDevice(String userId, String mac, ComCallBack<Boolean> callBack) {
        // Database delete only; no disconnect or unbind is sent here.
        DeviceInfoItemDao.getInstance().delete(userId, mac, callBack);
    }

    /**
     * 移除配对回调
     *
     * @param callBack 回调
     */
    public static void removePairCallBack(BlePairCallBack callBack) {
        WatchSdkManagement.getInstance().removePairCallBack(callBack);
        // Always unregisters from the SDK, but clears the static field only if it holds this same
        // instance, so removing an older callback leaves a newer one in place.
        if (pairCallBack == callBack) {
            pairCallBack = null;
        }
    }

    /**
     * 移除扫描回调
     *
     * @param callBack 回调
     */
    public static void removeScanCallBack(ComCallBack<List<BleDeviceEntity>> callBack) {
        // Local identity check only, with no SDK call: the running scan goes on but its results
        // stop reaching this listener.
        if (scanCallBack == callBack) {
            scanCallBack = null;
        }
    }

    /**
     * 设置升级状态
     */
    public static void setUpdate(boolean isUpdate) {
        WatchSdkManagement.getInstance().setUpdate(isUpdate);
    }

    /**
     * 是否在升级中
     */
    public static boolean isUpdate() {
        return WatchSdkManagement.getInstance().isUpdate();
    }

    /**
     * 设置升级状态，结束升级时退出升级
     *
     * @param isUpdate 升级状态
     */
    public static void setUpdateStatusAction(boolean isUpdate) {
        // Passing false also exits upgrade mode; true only sets the flag.
        WatchSdkManagement.getInstance().setUpdate(isUpdate);
        if (!isUpdate) {
            exitUpgrade();
        }
    }

    /**
     * 退出升级模式
     */
    public static void exitUpgrade() {
        WatchSdkManagement.getInstance().exitUpgrade();
    }

    /**
     * 删除升级文件
     *
     * @param deviceType 设备类型
     */
    public static void deleteUpgradeFileForDeviceType(String deviceType) {
        // File removal is handled by DownFileTools for the given device type.
        DownFileTools.deleteUpgradeFileForDeviceType(deviceType);
    }

    /**
     * 解析设备二维码
     *
     * @param qrstring 二维码字符串
     */
    public static String[] parseDeviceQrCode(String qrstring) {
        // Returns the string array produced by the SDK manager's parser.
        return WatchSdkManagement.getInstance().parseDeviceQrCode(qrstring);
    }

    /**
     * 连接hid蓝牙设备
     *
     * @param hbeSetCallBack 事件回调
     */
    public static void bondConnectHidBle(String pkgName, DeviceSetCallBack hbeSetCallBack) {
        // pkgName and the callback are passed straight to the SDK manager.
        WatchSdkManagement.getInstance().bondConnectHidBle(pkgName, hbeSetCallBack);
    }

    /**
     * 连接Headset蓝牙设备
     */
    public static void bondConnectHeadsetBle(String pkgName, DeviceSetCallBack hbeSetCallBack) {
        WatchSdkManagement.getInstance().bondConnectHeadsetBle(pkgName, hbeSetCallBack);
    }

    /**
     * 删除配对
     */
    public static void removeBond(String bleAddr) {
        // Removes the system bond for the given address through the SDK manager.
        WatchSdkManagement.getInstance().removeBond(bleAddr);
    }

    /**
     * 更新数据库的选中设备
     */
    public static void updateCurrentBindDevice(String userId, String mac, ComCallBack<Boolean> callBack) {
        // Marks mac as the user's current device; switchToDevice waits for this before reporting
        // success.
        DeviceInfoItemDao.getInstance().updateCurrentDevice(userId, mac, callBack);
    }
}
