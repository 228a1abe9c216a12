/*
 * Runs the connect, retry and bind flow for a watch, leaving the transport-specific steps
 * (isCanConnect, connectSdk, connectFail) to subclasses. startConnectAction makes one attempt,
 * arms a timeout on a shared static Handler, and re-enters itself until the device connects or the
 * attempt limit is reached. A successful connection ends in sendConnectSuc, which resets the
 * attempt counter, cancels timers, notifies every observer and the one-shot callBack, then checks
 * the database record. bindSucFun persists a newly bound device to the cache and database before
 * that success path runs. The counters, limits and flags are static, so all instances share them.
 */
package com.cyrolor.devices.watch.bind;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.data.constants.DeviceConstant;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.enums.ForceReSetEnum;
import com.cyrolor.devices.event.DfuModeEvent;
import com.cyrolor.devices.event.ForceResSetEvent;
import com.cyrolor.devices.observe.AutoConnectObserve;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.tools.AutoConnectTools;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类
 */
public abstract class BaseDeviceBind {

    /**
     * Number of attempts in the current round, shared by every instance; in this class it is reset
     * to zero only by sendConnectSuc.
     */
    public static int connectCount = 0;
    /**
     * With 8 attempts and 15000 ms each, a device that never connects gets connectFail about 120 s
     * after the first attempt: calls one to eight each increment the count, and the ninth sees 8
     * >= 8.
     */
    public static int AUTO_CONNECT_COUNT = 8;
    public static int AUTO_CONNECT_TIME_OUT = 15 * 1000;
    public static int SWITCH_DEVICE_TIME_OUT = 29 * 1000;

    /**
     * A single static Handler for all instances, so removeCallbacksAndMessages(null) anywhere here
     * also cancels timers armed by other instances.
     */
    public static Handler handler = new Handler();
    /**
     * Set to true by sendForceReSet; nothing in this class sets it back to false.
     */
    public static boolean isBoundByOther = false;

    public static boolean isSwitchDevice = false;

    public abstract boolean isCanConnect();

    /**
     * The constructor calls this, so every new instance restores the default limits unless a
     * subclass overrides it.
     */
    public void initSetParam() {
        AUTO_CONNECT_COUNT = 8;
        AUTO_CONNECT_TIME_OUT = 15 * 1000;
    }

    /**
     * One-shot listener for a single connect request; it is cleared after success or after the
     * attempts run out, but sendConnectFail keeps it.
     */
    public BlePairCallBack callBack;
    protected boolean isConnectNeedBind = false;

    public BaseDeviceBind() {
        initSetParam();
    }


    public static boolean isSendNotify = true;


    /**
     * 重新连接设备
     */
    public void startConnectAction(boolean isNeedBind) {
        if (!isCanConnect()) {
            return;
        }
        AutoConnectTools.onDestroy();
        // Drops any pending timeout so that only one retry timer is ever armed.
        handler.removeCallbacksAndMessages(null);
        // The count is checked before it is incremented, so exactly AUTO_CONNECT_COUNT attempts
        // are made before giving up.
        if (BaseDeviceBind.connectCount >= AUTO_CONNECT_COUNT) {
            LogUtil.iSave("连接【重试 " + BaseDeviceBind.connectCount + " 完成】，连接失败，回调结果");
            connectFail();
            callBack = null;
            return;
        }
        BaseDeviceBind.connectCount++;
        // Kept in the field so subclass code such as connectSdk can read whether this attempt must
        // also bind.
        isConnectNeedBind = isNeedBind;
        LogUtil.iSave("正在【连接】，当前重连次数为：" + BaseDeviceBind.connectCount);
        sendConnecting();
        connectSdk();

        //连接超时后重试
        handler.postDelayed(() -> {
            if (!ConnectCache.isConnected()) {
                LogUtil.iSave("设备----连接超时了------> " + AUTO_CONNECT_TIME_OUT);
                startConnectAction(isNeedBind);
            }
        }, AUTO_CONNECT_TIME_OUT);

    }

    public abstract void connectFail();

    public abstract void connectSdk();

    /**
     * Observers are notified before callBack, and callBack is kept because later attempts report
     * to it again.
     */
    public void sendConnecting() {
        AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_ING);//正在连接状态
        if (callBack != null) {
            callBack.onResult(ConnectStatusType.CONNECT_ING);
        }
    }

    public static void sendSearchFailCode(boolean isNeedBind) {
    }

    public static void sendBindFailCode(String code) {
    }

    public static void sendConnFailCode(boolean isNeedBind, String code) {
    }

    /**
     * The order matters: the counter reset and timer cancel come first so that no pending retry
     * fires after success, and callBack is cleared so it hears success only once.
     */
    public void sendConnectSuc() {
        connectCount = 0;
        handler.removeCallbacksAndMessages(null);
        AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_SUC);//连接成功状态
        if (callBack != null) {
            callBack.onResult(ConnectStatusType.CONNECT_SUC);
            callBack = null;
        }
        checkBindDeviceStatus();
        AutoConnectTools.onDestroy();
    }

    /**
     * Leaves connectCount and callBack untouched, so a later startConnectAction continues the same
     * round.
     */
    public void sendConnectFail() {
        LogUtil.eSave("sendConnectFail 发送失败");
        handler.removeCallbacksAndMessages(null);
        AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_FAIL);
        if (callBack != null) {
            callBack.onResult(ConnectStatusType.CONNECT_FAIL);
        }
    }

    public void sendDfuModeMsg(BleDeviceEntity deviceInfo) {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new DfuModeEvent(deviceInfo));
        AutoConnectTools.onDestroy();
    }

    /**
     * Only flags the state and posts FORCE_RESET_EVENT; it does not stop timers or change
     * connectCount.
     */
    public void sendForceReSet(ForceReSetEnum forceReSetEnum) {
        isBoundByOther = true;
        EventBusManager.post(new BaseEvent(EventConstant.FORCE_RESET_EVENT,
                new ForceResSetEvent(forceReSetEnum)));
    }

    /**
     * A null device goes straight to sendConnectFail. Otherwise the bind time is saved before
     * upLoadBindDevice, which reads that same time into the record's date.
     */
    public void bindSucFun(BleDeviceEntity deviceBean) {
        if (deviceBean == null) {
            LogUtil.eSave("bindSucFun---device对象为空-------");
            sendConnectFail();
            return;
        }
        // An empty displayName is filled from the cache using productCode, and only when a
        // productCode exists.
        if (TextUtils.isEmpty(deviceBean.displayName)
                && !TextUtils.isEmpty(deviceBean.productCode)) {
            deviceBean.displayName = DeviceCache.getDisplayName(deviceBean.productCode);
        }
        // Cancels the retry timer so that a timeout cannot restart the connection while the record
        // is being stored.
        handler.removeCallbacksAndMessages(null);
        saveParam(deviceBean);
        DeviceCache.setDeviceFragmentSelectInfo(deviceBean);
        DeviceCache.saveBindDeviceTime(deviceBean.deviceAddress, System.currentTimeMillis());
        // The Boolean result b is ignored, so observers and sendConnectSuc run whether the insert
        // reports true or false.
        upLoadBindDevice(deviceBean, b ->
                AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_SUC, done -> {
                    LogUtil.iSave("----------设备绑定完成-------- ");
                    sendConnectSuc();//该方法会重置重连次数
                }));
    }

    /**
     * Does nothing when deviceAddress or deviceType is empty, so such a device is never written to
     * the bind cache.
     */
    public void saveParam(BleDeviceEntity deviceBean) {
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.deviceAddress)
                || TextUtils.isEmpty(deviceBean.deviceType)) {
            return;
        }
        DeviceCache.saveBindDeviceInfo(deviceBean);
        LogUtil.printObject("保存绑定的mac地址--->", deviceBean);
    }

    /**
     * 检查当前绑定的设备是否存在于数据库，缺失时重新插入
     */
    public static void checkBindDeviceStatus() {
        BleDeviceEntity deviceInfo = DeviceCache.getBindDevice();
        // Skips the check unless a bound MAC, a non-empty user id and a bound device with an
        // address all exist.
        if (!DeviceCache.isBinded(DeviceCache.getBindMac()) || !StringUtil.isNotNullStr(DeviceCache.getUserId())
                || deviceInfo == null || !StringUtil.isNotNullStr(deviceInfo.deviceAddress)) {
            return;
        }

        // The lookup is asynchronous; a record is rebuilt only when the query returns null.
        DeviceInfoItemDao.getInstance().getDeviceByMac(DeviceCache.getUserId(), deviceInfo.deviceAddress, new ComCallBack<DeviceInfoEntry>() {
            @Override
            public void onResult(DeviceInfoEntry result) {
                if (result == null) {
                    LogUtil.eSave("【注意】当前绑定的设备在数据库已丢失，需要重新插入!");
                    DeviceInfoEntry deviceInfoEntry = new DeviceInfoEntry();
                    deviceInfoEntry.isCurrentBind = 1;
                    deviceInfoEntry.date = String.valueOf(DeviceCache.getBindDeviceTime(deviceInfo.deviceAddress));
                    // Takes the live connection status, whereas upLoadBindDevice always writes
                    // CONNECT_SUC.
                    deviceInfoEntry.status = ConnectCache.getConnectStatus();
                    deviceInfoEntry.uId = DeviceCache.getUserId();
                    deviceInfoEntry.d_mac = deviceInfo.deviceAddress;
                    deviceInfoEntry.d_name = deviceInfo.deviceName;
                    // The name falls back from deviceName to displayName, then to the cached
                    // display name for deviceType.
                    if (TextUtils.isEmpty(deviceInfoEntry.d_name)) {
                        deviceInfoEntry.d_name = deviceInfo.displayName;
                    }
                    if (TextUtils.isEmpty(deviceInfoEntry.d_name)) {
                        deviceInfoEntry.d_name = DeviceCache.getDisplayName(deviceInfo.deviceType);
                    }
                    deviceInfoEntry.d_type = deviceInfo.deviceType;
                    deviceInfoEntry.deviceIdComm = deviceInfo.deviceId;
                    // Dots are stripped before parsing, so a stored version "1.2.3" becomes "123"
                    // and then the int 123; firmwareVersionComm keeps the original string.
                    boolean isDotFirmwareVersion = DeviceCache.getBindDeviceVersion().contains(".");
                    if (isDotFirmwareVersion) {
                        deviceInfoEntry.firmwareVersion = StringUtil.string2Int(DeviceCache.getBindDeviceVersion().replace(".", ""));
                    } else {
                        deviceInfoEntry.firmwareVersion = StringUtil.string2Int(DeviceCache.getBindDeviceVersion());
                    }
                    deviceInfoEntry.firmwareVersionComm = DeviceCache.getBindDeviceVersion();
                    deviceInfoEntry.isUpLoad = 0;
                    deviceInfoEntry.productType = DeviceConstant.ProductType.PRODUCT_WATCH;
                    deviceInfoEntry.brand = deviceInfo.brand;
                    deviceInfoEntry.productCode = deviceInfo.productCode;
                    deviceInfoEntry.displayName = deviceInfo.displayName;
                    if (TextUtils.isEmpty(deviceInfoEntry.displayName)) {
                        deviceInfoEntry.displayName = DeviceCache.getDisplayName(deviceInfo.deviceType);
                    }
                    // Passes a null callback, so the caller is given no insert result.
                    DeviceInfoItemDao.getInstance().insertBindDevice(deviceInfoEntry, null);
                }
            }
        });
    }

    /**
     * Builds the same kind of record as checkBindDeviceStatus, but the name stops at displayName
     * with no cache fallback, and the status is fixed to CONNECT_SUC.
     */
    private void upLoadBindDevice(BleDeviceEntity deviceBean, ComCallBack<Boolean> callBack) {
        if (deviceBean == null) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }

        DeviceInfoEntry deviceInfoEntry = new DeviceInfoEntry();
        deviceInfoEntry.isCurrentBind = 1;
        deviceInfoEntry.date = String.valueOf(DeviceCache.getBindDeviceTime(deviceBean.deviceAddress));
        deviceInfoEntry.status = ConnectStatusType.CONNECT_SUC;
        deviceInfoEntry.uId = DeviceCache.getUserId();
        deviceInfoEntry.d_mac = deviceBean.deviceAddress;
        deviceInfoEntry.d_name = deviceBean.deviceName;
        if (TextUtils.isEmpty(deviceInfoEntry.d_name)) {
            deviceInfoEntry.d_name = deviceBean.displayName;
        }
        deviceInfoEntry.d_type = deviceBean.deviceType;
        deviceInfoEntry.deviceIdComm = deviceBean.deviceId;
        boolean isDotFirmwareVersion = DeviceCache.getBindDeviceVersion().contains(".");
        if (isDotFirmwareVersion) {
            deviceInfoEntry.firmwareVersion = StringUtil.string2Int(DeviceCache.getBindDeviceVersion().replace(".", ""));
        } else {
            deviceInfoEntry.firmwareVersion = StringUtil.string2Int(DeviceCache.getBindDeviceVersion());
        }
        deviceInfoEntry.firmwareVersionComm = DeviceCache.getBindDeviceVersion();
        deviceInfoEntry.isUpLoad = 0;
        deviceInfoEntry.productType = DeviceConstant.ProductType.PRODUCT_WATCH;
        deviceInfoEntry.brand = deviceBean.brand;
        deviceInfoEntry.productCode = deviceBean.productCode;
        deviceInfoEntry.displayName = deviceBean.displayName;

        DeviceInfoItemDao.getInstance().insertBindDevice(deviceInfoEntry, callBack);
        // Runs right after the insert is issued and before its callback, so the flag does not
        // depend on the insert's outcome.
        DeviceCache.saveExistHealthyData(true);
    }


    /**
     * Returns false when the device has no Bluetooth adapter or when reading its state throws.
     */
    public static boolean isBleOpen() {
        boolean ret = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                ret = adapter.isEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The check compares the top activity's full class name as a string, ignoring case, so it
     * needs no compile-time reference to that activity; null activity yields false.
     */
    public static boolean isCaptureActivity() {
        Activity activity = ActivityControl.getInstance().getTopActivity();
        if (activity != null && activity.getClass().getName().equalsIgnoreCase("com.cyrolor.business.module.device.bind.activity.ScanQRCodeActivity")) {
            LogUtil.eSave("【注意】App处于扫码界面---");
            return true;
        }
        return false;
    }

    public static boolean isDeviceSearchActivity() {
        Activity activity = ActivityControl.getInstance().getTopActivity();
        if (activity != null && activity.getClass().getName().equalsIgnoreCase("com.cyrolor.business.module.device.bind.activity.DeviceSearchActivity")) {
            LogUtil.eSave("【注意】App处于扫描界面---");
            return true;
        }
        return false;
    }

    public static boolean isBindActivity() {
        Activity activity = ActivityControl.getInstance().getTopActivity();
        if (activity != null && activity.getClass().getName().equalsIgnoreCase("com.cyrolor.business.module.device.bind.activity.DeviceBindActivity")) {
            LogUtil.eSave("【注意】App处于绑定界面---");
            return true;
        }
        return false;
    }


}
