/*
 * Routes every watch operation through one object that implements both IDeviceManagement and
 * IDataManagement and hands each call to one of two static delegates. deviceManagement
 * (SJDeviceImpl) handles connection, scanning, file pushes, camera and navigation; dataManagement
 * (SJDataImpl) handles syncing, settings, reminders and lists. Many setters first pass the private
 * isConnected gate, which reports code 0 to the callback when no watch is linked, and many getters
 * fall back to DeviceSetCache values when a delegate is absent. The AGPS, media and wallpaper
 * pushes share the update flag with the sync methods, so a running transfer blocks syncs and
 * repeat pushes, and they mirror progress to UpgradeObserve. A static connection listener resets
 * data state on each status change and may ask for an automatic reconnect after a failed connect.
 */
package com.cyrolor.com;

import android.os.Handler;
import android.text.TextUtils;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.DeviceLocation;
import com.cyrolor.data.model.bean.MuslimAllahInfo;
import com.cyrolor.data.model.bean.MuslimCalcParam;
import com.cyrolor.data.model.bean.MuslimPrayReminder;
import com.cyrolor.data.model.bean.MuslimPrayTime;
import com.cyrolor.data.model.bean.MuslimTasbihReminder;
import com.cyrolor.data.model.bean.MuslimTimeCalculateTypeParam;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.bo.DeviceEventEntity;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.bo.SleepMonitorSection;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.BuildWallpaperBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.measure.StepMeasureBean;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.bo.set.BrightnessBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DayNightBean;
import com.cyrolor.devices.bo.set.HeartRateWarnBean;
import com.cyrolor.devices.bo.set.NotDisturbBean;
import com.cyrolor.devices.bo.set.QuickModeBean;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.cache.StepMeasureCache;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.BleScanCallBack;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.MapNavigationCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTestFileCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.constants.DialCloudType;
import com.cyrolor.devices.constants.NotifyMessageType;
import com.cyrolor.devices.constants.StepMeasureType;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.AutoConnectType;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.enums.VibrationLevelEnum;
import com.cyrolor.devices.music.TransmissionMusicListener;
import com.cyrolor.devices.observe.AutoConnectObserve;
import com.cyrolor.devices.observe.UpgradeObserve;
import com.cyrolor.devices.tools.AutoConnectTools;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.DialCloudUtils;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.utils.UnitBean;
import com.cyrolor.devices.watch.BaseDataManagement;
import com.cyrolor.devices.watch.BaseDeviceManagement;
import com.cyrolor.devices.watch.base.IDataManagement;
import com.cyrolor.devices.watch.base.IDeviceManagement;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;
import com.cyrolor.devices.watch.functions.DefaultWatchFunctions;
import com.transsion.sj.SJDataImpl;
import com.transsion.sj.SJDeviceImpl;

import java.util.HashMap;
import java.util.List;

/**
 * Lazily built singleton reached through getInstance. Its instance fields are unused: all state
 * lives in statics, so every method works on whichever delegates the latest constructor installed.
 */
public class WatchSdkManagement implements IDeviceManagement, IDataManagement {

    /**
     * Notification and app text fields that are read only when an instance is constructed. Values
     * assigned after that reach the SDK only if initSdkDefault is called again with them.
     */
    public static String appName;
    public static String locationText;
    public static int notifyAppIcon;
    public static String notifyText;
    public static String notifyTittle;

    private static WatchSdkManagement watchSdkManagement;
    /**
     * Current device type, seeded from the bound type in DeviceCache when the class loads.
     * setDeviceType compares against it case-insensitively, and startScan compares the bound type
     * against it to decide whether to disconnect first.
     */
    private static String device_Type = DeviceCache.getBindDeviceType();
    /**
     * When true, the next getInstance throws the singleton away and builds a fresh one.
     * getInstance clears it after a rebuild, and setDeviceType also sets it to false.
     */
    private static boolean isNeedReset = false;

    /**
     * Shared delegates, null until the first constructor runs. This is why every forwarding method
     * checks them for null before calling.
     */
    private static BaseDeviceManagement deviceManagement;
    private static BaseDataManagement dataManagement;

    /**
     * Static and final so the same listener object survives rebuilds of the singleton, which lets
     * the constructor remove and re-add it without creating duplicates.
     */
    private static final OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void setStatus(int status) {
            // Runs on every status change, not only on failure, so the data delegate is reset
            // before any reconnect logic. Calling getInstance here also builds the singleton if it
            // does not exist yet.
            getInstance().onReset();
            if (status == ConnectStatusType.CONNECT_FAIL) {
                // On a failed connect AutoConnectTools decides whether to retry; only a true
                // result starts DeviceBindActions.autoConnect, with no callback to report its
                // outcome.
                AutoConnectTools.sendAutoConnectAction(new ComCallBack<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            DeviceBindActions.autoConnect(null);
                        }
                    }
                });
            }
        }
    };

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first loads
     * this class. startScan and switchToDevice share it, and each clears all pending work before
     * posting, so a new scan cancels a pending device switch and the other way round.
     */
    private static final Handler handler =new Handler();

    private WatchSdkManagement() {
        // Removing before adding keeps exactly one registration of connectListener with
        // AutoConnectObserve, however many times the singleton is rebuilt.
        AutoConnectObserve.getInstance().removeConnectListener(connectListener);
        AutoConnectObserve.getInstance().addConnectListener(connectListener);

        LogUtil.i(" new WatchSdkManagement device_Type=" + device_Type);
        // These two calls act on the delegates left by any earlier instance, before they are
        // replaced just below. On the first construction both are still null, so nothing happens.
        setDeviceNull();
        setDataNull();

        //获取管理对象
        deviceManagement = SJDeviceImpl.getInstance();
        dataManagement = SJDataImpl.getInstance();

        // Passes the static notification fields as they stand at construction time; unset fields
        // go through as null or 0.
        initSdkDefault(notifyTittle, notifyText, appName, locationText, notifyAppIcon);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances or race on
     * isNeedReset.
     */
    public synchronized static WatchSdkManagement getInstance() {
        try {
            if (watchSdkManagement == null) {
                watchSdkManagement = new WatchSdkManagement();
            } else {
                if (isNeedReset) {
                    // The field is cleared before the rebuild, so if the constructor throws the
                    // method returns null rather than the old instance. A failure on first
                    // construction also leaves the field null.
                    watchSdkManagement = null;
                    watchSdkManagement = new WatchSdkManagement();
                    isNeedReset = false;
                }
            }
        } catch (Exception e) {
            // Construction errors are only printed, never rethrown, so callers must cope with a
            // null result from getInstance.
            e.printStackTrace();
        }
        return watchSdkManagement;
    }

    @Override
    public BaseWatchFunctions getWatchFunctions() {
        // With no device delegate, DefaultWatchFunctions supplies the capability answers, for
        // example the dial limit read in pushWallpaper and the storage flag checked in
        // queryDeviceStorage.
        return deviceManagement != null ? deviceManagement.getWatchFunctions() : DefaultWatchFunctions.getInstance();
    }

    @Override
    public void initSdkDefault(String tittle, String msg, String appName, String location, int icon) {
        // 重置步数测量状态
        StepMeasureCache.setIsStepMeasure(false);
        if (deviceManagement != null) deviceManagement.initSdkDefault(tittle, msg, appName, location, icon);
    }

    /**
     * sdk设置设备配置类型
     */
    public static void setDeviceFactoryType(String device_Type) {
        // Updates the stored type first and then calls getInstance, which only constructs the
        // singleton if none exists yet; an existing instance is kept because setDeviceType leaves
        // isNeedReset false.
        setDeviceType(device_Type);
        getInstance();
    }

    /**
     * sdk设置设备配置类型
     */
    public static void setDeviceType(String device_Type) {
        LogUtil.iSave("当前设备类型为：" + WatchSdkManagement.device_Type + " ,新的设备类型为： " + device_Type);
        // Case-insensitive: changing from "abc" to "ABC" counts as no change and returns early.
        // The comparison is called on the current field, so that field must be non-null here.
        if (WatchSdkManagement.device_Type.equalsIgnoreCase(device_Type)) {
            LogUtil.iSave("【注意：】当前设备类型：设备类型没有改变，不用处理！");
            return;
        }

        WatchSdkManagement.device_Type = device_Type;

        LogUtil.iSave("【重置】当前设备类型 --- 新的设备类型为 ---> " + device_Type);
        // Leaves isNeedReset false, so the next getInstance reuses the current instance and
        // delegates rather than rebuilding.
        isNeedReset = false;
    }

    @Override
    public boolean isUpdate() {
        // With no delegate this reports false. The flag is read by the sync methods and by the
        // three file-push methods to refuse work while a transfer runs.
        return deviceManagement != null ? deviceManagement.isUpdate() : false;
    }

    @Override
    public void setUpdate(boolean isUpdate) {
        // Set to true by the push wrappers below when a transfer starts and back to false when it
        // ends.
        if (deviceManagement != null) deviceManagement.setUpdate(isUpdate);
    }

    @Override
    public boolean isDeviceSportIng() {
        // Returns false when no device delegate exists, so callers cannot tell "not in a workout"
        // apart from "no SDK yet".
        return deviceManagement != null ? deviceManagement.isDeviceSportIng() : false;
    }

    @Override
    public void setDeviceSportIng(boolean isIng) {
        if (deviceManagement != null) deviceManagement.setDeviceSportIng(isIng);
    }


    @Override
    public boolean isMusicQuit() {
        return deviceManagement != null ? deviceManagement.isMusicQuit() : false;
    }

    @Override
    public void setMusicQuit(boolean isMusicQuit) {
        if (deviceManagement != null) deviceManagement.setMusicQuit(isMusicQuit);
    }

    public void exitUpgrade() {
        if (deviceManagement != null) deviceManagement.exitUpgrade();
    }

    @Override
    public void reboot(final DeviceSetCallBack callBack) {
        // isConnected reports code 0 to the callback when no watch is linked, and the reboot is
        // not sent.
        if (!isConnected(callBack)) return;
        if (deviceManagement != null) deviceManagement.reboot(callBack);
    }

    @Override
    public void startScan(final String filterUuid, final BleScanCallBack scanCallBack) {
        if (deviceManagement != null) {

            //如果准备扫描的设备类型和已绑定的设备类型不一致，断开现在连接的设备
            if (!TextUtils.isEmpty(DeviceCache.getBindDeviceType()) && !DeviceCache.getBindDeviceType().equalsIgnoreCase(device_Type)) {
                LogUtil.eSave("【提示】要扫描的类型与当前的类型不一致，去断开当前的类型设备");
                deviceManagement.disConnect(DisConnectType.DEFAULT_DISCONNECT, true);
            }

            // 延时500毫秒后开始扫描
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the static deviceManagement when the task runs, so a rebuild during
                    // the delay sends the scan to the newer delegate.
                    deviceManagement.startScan(filterUuid, scanCallBack);
                }
            }, 500);
        }
    }

    @Override
    public void stopScan() {
        if (deviceManagement != null) deviceManagement.stopScan();
    }

    @Override
    public void startConnAndBind(BleDeviceEntity device, BlePairCallBack pairCallBack) {
        // Rejects a null entity, an empty address or one shorter than 12 characters, reporting
        // CONNECT_FAIL to the pair callback if one was given.
        if (device == null
                || StringUtil.isNullStr(device.deviceAddress)
                || device.deviceAddress.length() < 12) {
            LogUtil.printObject("【提示】连接对象异常，请查看---> ", device);
            if (pairCallBack != null) pairCallBack.onResult(ConnectStatusType.CONNECT_FAIL);
            return;
        } else {
            String deviceMac = device.deviceAddress;
            // Only a bare 12-character address with no colon is rewritten, for example
            // "A1B2C3D4E5F6"; a 17-character "A1:B2:C3:D4:E5:F6" passes unchanged. The rewrite
            // changes the caller's entity in place.
            if ((!deviceMac.contains(":")) && deviceMac.length() == 12) {
                LogUtil.eSave("【提示】mac地址无冒号, 需要手动去添加。" + deviceMac);
                device.deviceAddress = StringUtil.parseMac(deviceMac);
            }
        }

        // Without a device delegate the pair callback is never called, even though the address
        // checks passed.
        if (deviceManagement != null) {
            LogUtil.iSave("startConnAndBind连接对象---> " + deviceManagement.getClass().getName());
            deviceManagement.startConnAndBind(device, pairCallBack);
        }
    }

    @Override
    public void disConnect(DisConnectType type, boolean resetDeviceType) {
        if (deviceManagement != null) deviceManagement.disConnect(type, resetDeviceType);
    }

    @Override
    public void unBind(final String deviceMac, final DeviceSetCallBack callBack) {
        if (deviceManagement != null) deviceManagement.unBind(deviceMac, callBack);
    }

    @Override
    public void autoConnect(AutoConnectType type, BlePairCallBack pairCallBack) {
        // Refreshes the type from the cached bound type, which also builds the singleton if
        // needed, so the delegates exist before the null check below.
        setDeviceFactoryType(DeviceCache.getBindDeviceType()); //绑定auto时，类型刷新一次
        if (deviceManagement != null) {
            LogUtil.iSave("autoConnect连接对象---> " + deviceManagement.getClass().getName());
            deviceManagement.autoConnect(type, pairCallBack);
        }
    }

    @Override
    public boolean isSwitchDevice() {
        // Both flags fall back to false when no data delegate exists.
        return dataManagement != null ? dataManagement.isSwitchDevice() : false;
    }

    @Override
    public boolean isSyncing() {
        return dataManagement != null ? dataManagement.isSyncing() : false;
    }

    @Override
    public void setIsSyncing(boolean isSync) {
        if (dataManagement != null) dataManagement.setIsSyncing(isSync);
    }

    @Override
    public void syncHealthData(final SyncActivityDataCallBack callBack) {
        if (dataManagement != null) {
            // While a firmware upgrade or dial push holds the update flag, the sync is refused,
            // the syncing flag is cleared and the callback gets finish(0), so callers waiting on
            // it are not left hanging.
            if (isUpdate()) {
                LogUtil.eSave("【注意】正在固件升级或者设置云表盘，暂不能同步活动数据...");
                setIsSyncing(false);
                if (callBack != null) callBack.finish(0);
                return;
            }
            dataManagement.syncHealthData(callBack);
        }
    }

    @Override
    public void syncTrainingData(final SyncTrainDataCallBack callBack) {
        if (dataManagement != null) {
            if (isUpdate()) {
                LogUtil.eSave("【注意】正在固件升级或者设置云表盘，暂不能同步训练数据---");
                setIsSyncing(false);
                // The training variant finishes with 0 and an empty map, so a consumer can iterate
                // the result without a null check.
                if (callBack != null) callBack.finish(0, new HashMap<>());
                return;
            }
            dataManagement.syncTrainingData(callBack);
        }
    }

    @Override
    public void syncAllData() {
        // Uses isConnected(null), so there is no callback; each path that does not start a sync
        // posts SYNC_FINISH_EVENT instead, so listeners always see the round end.
        if (isConnected(null)  && dataManagement != null) {
            if (isUpdate()) {
                LogUtil.eSave("【注意】正在固件升级或者设置云表盘，暂不能同步全部数据!!!");
                setIsSyncing(false);
                EventBusManager.post(EventConstant.SYNC_FINISH_EVENT);
                return;
            }
            dataManagement.syncAllData();
        } else {
            EventBusManager.post(EventConstant.SYNC_FINISH_EVENT);
        }
    }

    @Override
    public void setSyncProgress(int progress) {
        if (dataManagement != null) dataManagement.setSyncProgress(progress);
    }

    @Override
    public void removeActivityCallBack(SyncActivityDataCallBack callBack) {
        if (dataManagement != null) dataManagement.removeActivityCallBack(callBack);
    }

    @Override
    public void removeTrainCallBack(SyncTrainDataCallBack callBack) {
        if (dataManagement != null) dataManagement.removeTrainCallBack(callBack);
    }

    @Override
    public void clearAllData() {
        if (dataManagement != null) dataManagement.clearAllData();
    }

    @Override
    public void setUserInfo(DeviceUseInfo bean, DeviceSetCallBack setCallBack) {
        // A null bean returns at once with no callback at all, unlike the not-connected path.
        if (bean == null) return;

        // When no watch is linked, isConnected reports code 0 to the callback and the else branch
        // marks device parameters as needing a later push.
        if (isConnected(setCallBack)) {
            if (dataManagement != null) {
                dataManagement.setUserInfo(bean, setCallBack);
                // Each successful user-info push also switches automatic heart-rate mode on; the
                // null callback means its own result is never reported.
                setHeartRateAutoMode(true, null);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }
    }

    @Override
    public DeviceBaseInfo getDeviceBaseInfo() {
        // Returns a new empty DeviceBaseInfo instead of null when no data delegate exists.
        return dataManagement != null ? dataManagement.getDeviceBaseInfo() : new DeviceBaseInfo();
    }

    @Override
    public void getDeviceBattery(DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.getDeviceBattery(setCallBack);
    }

    @Override
    public void setTime(DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setTime(setCallBack);
    }

    @Override
    public void setUnit(UnitBean unitBean, DeviceSetCallBack setCallBack) {
        // The unit is cached before any connection check, so getUnit reflects it even if the watch
        // never receives it.
        DeviceSetCache.saveUnit(unitBean);

        // Uses isConnected(null), so when unlinked the caller gets code 1 from the else branch
        // rather than the 0 the other setters report.
        if (isConnected(null)) {
            if (dataManagement != null) dataManagement.setUnit(unitBean, setCallBack);
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            // Code 1 here tells the caller the change was accepted locally; the pending-parameter
            // flag set just above queues it for the watch.
            if (setCallBack != null) setCallBack.onResult(1, "");
        }
    }

    @Override
    public UnitBean getUnit() {
        // Getters of this form read from the delegate when it exists and from DeviceSetCache
        // otherwise; none of them check the connection.
        return dataManagement != null ? dataManagement.getUnit() : DeviceSetCache.getUnit();
    }

    @Override
    public void setAlarm(AlarmBean alarmBean, DeviceSetCallBack setCallBack) {
        // Alarm changes are refused with code 0 when unlinked and are not cached here, unlike
        // setUnit.
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setAlarm(alarmBean, setCallBack);
    }

    @Override
    public void deleteAlarm(AlarmBean alarmBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.deleteAlarm(alarmBean, setCallBack);
    }

    @Override
    public void setDeviceAlarmList(List<AlarmBean> alarmBeanList, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setDeviceAlarmList(alarmBeanList, setCallBack);
    }

    @Override
    public List<AlarmBean> getAlarmList() {
        return dataManagement != null ? dataManagement.getAlarmList() : DeviceSetCache.getAlarm();
    }

    @Override
    public void setTargetStepCount(TargetBean targetBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setTargetStepCount(targetBean, setCallBack);
    }

    @Override
    public int getTargetStepCount() {
        return dataManagement != null ? dataManagement.getTargetStepCount() : DeviceSetCache.getTargetStepCount();
    }

    @Override
    public void setLongSitNotice(ReminderBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setLongSitNotice(bean, setCallBack);
    }

    @Override
    public void setDrinkWaterNotice(ReminderBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setDrinkWaterNotice(bean, setCallBack);
    }

    @Override
    public ReminderBean getLongSitNotice() {
        return dataManagement != null ? dataManagement.getLongSitNotice() : DeviceSetCache.getLongSitNotice();
    }

    @Override
    public ReminderBean getDrinkWaterNotice() {
        return dataManagement != null ? dataManagement.getDrinkWaterNotice() : DeviceSetCache.getDrinkWaterNotice();
    }

    @Override
    public void setWashHandNotice(ReminderBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setWashHandNotice(bean, setCallBack);
    }

    @Override
    public ReminderBean getWashHandNotice() {
        return dataManagement != null ? dataManagement.getWashHandNotice() : DeviceSetCache.getWashHandNotice();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitorSection, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setSleepMonitor(sleepMonitorSection, setCallBack);
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return dataManagement != null ? dataManagement.getSleepMonitor() : DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void setLanguage(LanguageType language, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setLanguage(language, setCallBack);
    }

    @Override
    public LanguageType getLanguage() {
        return dataManagement != null ? dataManagement.getLanguage() : DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setHandUpStatus(boolean status, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setHandUpStatus(status, setCallBack);
    }

    @Override
    public void setMusicControlMode(String musicTitle, int playState, boolean isOpen, boolean isPer, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setMusicControlMode(musicTitle, playState, isOpen, isPer, setCallBack);
    }

    @Override
    public void setHeartRateAutoMode(boolean isAutoMode, DeviceSetCallBack setCallBack) {
        // Also called from setUserInfo with a null callback, so it must tolerate a null
        // setCallBack.
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setHeartRateAutoMode(isAutoMode, setCallBack);
    }

    @Override
    public void setNotDisturbStatus(NotDisturbBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setNotDisturbStatus(bean, setCallBack);
    }

    @Override
    public void setRem(boolean isOpen, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setRem(isOpen, setCallBack);
    }

    @Override
    public void setDayNigh(DayNightBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setDayNigh(bean, setCallBack);
    }

    @Override
    public void setBrightness(BrightnessBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setBrightness(bean, setCallBack);
    }

    @Override
    public void setQuickMode(QuickModeBean bean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setQuickMode(bean, setCallBack);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setClockDial(clockDialBean, setCallBack);
    }

    @Override
    public void deleteClockDial(ClockDialBean clockDialBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.deleteClockDial(clockDialBean, setCallBack);
    }

    @Override
    public void setVibrationLevel(VibrationLevelEnum levelEnum, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setVibrationLevel(levelEnum, setCallBack);
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean warnBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setHeartRateWarn(warnBean, setCallBack);
    }

    @Override
    public void setContinuousBloodOxygenSettings(BloodOxygenSettingsBean bloodOxygenSettings, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setContinuousBloodOxygenSettings(bloodOxygenSettings, setCallBack);
    }

    @Override
    public BloodOxygenSettingsBean getContinuousBloodOxygenSettings(DeviceSetCallBack setCallBack) {
        // Getters that take a callback run the connection gate: when unlinked the callback
        // receives code 0 and the cached settings are returned instead.
        return isConnected(setCallBack) && dataManagement != null ? dataManagement.getContinuousBloodOxygenSettings(setCallBack) : DeviceSetCache.getContinuousBloodOxygenSettings();
    }

    @Override
    public boolean getHandUpStatus() {
        // Falls back to false rather than to a cached value, unlike most other getters here.
        return dataManagement != null ? dataManagement.getHandUpStatus() : false;
    }

    @Override
    public void switchToDevice(final BleDeviceEntity deviceEntity, final BlePairCallBack callBack) {
        // The entity's deviceType is read before anything else, so a null entity throws here. The
        // new factory type is applied before the delayed switch so the delegate in use at run time
        // matches the target device.
        DeviceSetActions.setDeviceFactoryType(deviceEntity.deviceType, false);

        // 延时一秒后再切换设备
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (deviceManagement != null) {
                LogUtil.iSave("switchToDevice 连接对象---> " + deviceManagement.getClass().getName());
                // The result is logged and passed on unchanged; if the device delegate is null
                // when the task runs, the callback is never called.
                deviceManagement.switchToDevice(deviceEntity, result -> {
                    LogUtil.iSave("switchToDevice切换设备结果为---> " + result);
                    if (callBack != null) callBack.onResult(result);
                });
            }
        }, 1000);
    }

    @Override
    public void resetToDevice(final BleDeviceEntity device, final DeviceSetCallBack callBack) {
        DeviceSetActions.setDeviceFactoryType(device.deviceType, false);

        if (deviceManagement != null) {
            LogUtil.iSave("resetToDevice 连接对象---> " + deviceManagement.getClass().getName());
            deviceManagement.resetToDevice(device, new DeviceSetCallBack() {
                @Override
                public void onResult(int code, String done) {
                    LogUtil.iSave("resetToDevice---> " + code);
                    // Only code 1 counts as success: it records the bind time for the device
                    // address, marks parameters for a later push and selects the device for the
                    // device screen.
                    if (code == 1) {
                        DeviceCache.saveBindDeviceTime(device.deviceAddress, System.currentTimeMillis());
                        DeviceSetCache.setIsNeedModifyDeviceParam(true);
                        DeviceCache.setDeviceFragmentSelectInfo(device);
                    }
                    // The callback always gets the code, but the message from the delegate is
                    // replaced by an empty string.
                    if (callBack != null) callBack.onResult(code, "");
                }
            });
        }
    }

    @Override
    public void upgradeFirmwareFile(BleDeviceEntity entity, UpgradeListener listener) {
        if (deviceManagement != null) deviceManagement.upgradeFirmwareFile(entity, listener);
    }

    @Override
    public void cancelUpgradeFirmware(DeviceSetCallBack callBack) {
        if (deviceManagement != null) deviceManagement.cancelUpgradeFirmware(callBack);
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ComCallBack<Boolean> result) {
        if (notifyMessageInfo == null) return;
        // A call notification may be empty; any other type needs content or tickerText, so a
        // message with both empty is dropped silently.
        if (notifyMessageInfo.type != NotifyMessageType.TYPE_CALLING
                && StringUtil.isNullStr(notifyMessageInfo.content)
                && StringUtil.isNullStr(notifyMessageInfo.tickerText))
            return;

        if (isConnected(null)) {
            if (dataManagement != null) {
                // The shared incoming-call flag is raised before the message is sent, so the
                // delegate already sees it while handling this notification.
                if (notifyMessageInfo.type == NotifyMessageType.TYPE_CALLING)
                    BaseDataManagement.isComingCall = true;
                dataManagement.sendNotifyMessage(notifyMessageInfo, result);
            }
        }
    }

    @Override
    public void onReset() {
        if (dataManagement != null) dataManagement.onReset();
    }

    /**
     * 来电状态设定
     */
    @Override
    public void stopInComingCall(int status) {
        // The call flag is cleared whenever a data delegate exists, even when disconnected, so
        // local state cannot stay stuck in a call; only the device message needs a link.
        if (dataManagement != null) BaseDataManagement.isComingCall = false;
        if (isConnected(null) && dataManagement != null) dataManagement.stopInComingCall(status);
    }

    @Override
    public void setFindPhoneSwitch(boolean isOpen, DeviceSetCallBack callBack) {
        // Uses isConnected(null): when unlinked the callback is not called and the status is not
        // cached.
        if (isConnected(null) && dataManagement != null) {
            dataManagement.setFindPhoneSwitch(isOpen, callBack);
            // The status is cached right after the request is handed over, without waiting for the
            // callback result.
            DeviceSetCache.saveFinePhoneStatus(isOpen);
        }
    }

    @Override
    public void setFindDeviceSwitch(boolean isOpen, DeviceSetCallBack callBack) {
        if (isConnected(null) && dataManagement != null) {
            dataManagement.setFindDeviceSwitch(isOpen, callBack);
        }
    }

    @Override
    public void onDeviceDestroy() {
        // Both destroy methods stop the auto-connect tools first, so whichever runs first already
        // stops reconnect work.
        AutoConnectTools.onDestroy();
        if (deviceManagement != null) deviceManagement.onDeviceDestroy();
    }

    @Override
    public void sendStepMeasure(StepMeasureBean bean) {
        if (dataManagement != null) dataManagement.sendStepMeasure(bean);
    }

    @Override
    public void onStepMeasureOnPress(boolean isOnPress) {
        if (dataManagement != null) dataManagement.onStepMeasureOnPress(isOnPress);
    }

    @Override
    public void onExitStepMeasure() {
        if (dataManagement != null) dataManagement.onExitStepMeasure();
    }

    @Override
    public void onDataDestroy() {
        AutoConnectTools.onDestroy();
        if (dataManagement != null) dataManagement.onDataDestroy();
    }

    @Override
    public void removePairCallBack(BlePairCallBack pairCallBack) {
        if (deviceManagement != null) deviceManagement.removePairCallBack(pairCallBack);
    }

    @Override
    public StepMeasureType getStepMeasureType() {
        // An unbound state returns NULL even when a data delegate exists.
        if (ConnectCache.isBinded()) {
            return dataManagement != null ? dataManagement.getStepMeasureType() : StepMeasureType.NULL;
        } else {
            return StepMeasureType.NULL; //判断是否已绑定，未绑定返回空即可
        }
    }

    /**
     * Central connection gate. When no watch is linked it reports code 0 with an empty message,
     * then returns false; callers that pass null get no report, so those methods fail silently.
     */
    private boolean isConnected(DeviceSetCallBack callBack) {
        if (DeviceBindActions.isConnected()) {
            return true;
        } else {
            if (callBack != null) callBack.onResult(0, "");
            return false;
        }
    }

    @Override
    public void syncConfig(ConfigQueryEnum configQueryEnum) {
        if (isConnected(null) && dataManagement != null) dataManagement.syncConfig(configQueryEnum);
    }

    @Override
    public void recoveryFactory() {
        if (dataManagement != null) dataManagement.recoveryFactory();
    }

    @Override
    public void setDeviceNull() {
        if (deviceManagement != null) deviceManagement.setDeviceNull();
    }

    @Override
    public void setDataNull() {
        if (dataManagement != null) dataManagement.setDataNull();
    }

    @Override
    public void deviceForceResSetAction() {
        if (deviceManagement != null) {
            deviceManagement.deviceForceResSetAction();
            // After the forced reset, a reconnect is scheduled only when a user is logged in and
            // the cached bound MAC is still bound.
            if (DeviceCache.isLogin() && DeviceCache.isBinded(DeviceCache.getBindMac())) {
                // The reconnect is delayed through CommonObservable.runTaskDelayed rather than run
                // at once, so it starts after the reset has been sent.
                CommonObservable.runTaskDelayed(2, new CommonObservable.CommonObservableBaseCallBack() {
                    @Override
                    public void doAction(CommonObservable.MainThread mainThread) {
                        DeviceBindActions.autoConnectForce();
                    }
                });
            }
        }
    }

    @Override
    public void switchMsg(boolean isOpen) {
        if (dataManagement != null) dataManagement.switchMsg(isOpen);
    }

    @Override
    public void setSportMonitorOnOff(boolean onOff, boolean isOpenAuto, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setSportMonitorOnOff(onOff, isOpenAuto, setCallBack);
    }

    @Override
    public void setBluetoothSettings(DeviceBleSettingsBean bleSettingsBean, DeviceSetCallBack setCallBack) {
        if (isConnected(setCallBack) && dataManagement != null) dataManagement.setBluetoothSettings(bleSettingsBean, setCallBack);
    }

    @Override
    public DeviceBleSettingsBean getBluetoothSettings(DeviceSetCallBack setCallBack) {
        return isConnected(setCallBack) && dataManagement != null ? dataManagement.getBluetoothSettings(setCallBack) : DeviceSetCache.getDeviceBleSettings();
    }

    @Override
    public void requestClassicBleConnectStatus(String deviceMac) {
        if (deviceManagement != null) deviceManagement.requestClassicBleConnectStatus(deviceMac);
    }

    @Override
    public void bondConnectHidBle(String hidBleAddress, DeviceSetCallBack setCallBack) {
        if (deviceManagement != null) deviceManagement.bondConnectHidBle(hidBleAddress, setCallBack);
    }

    @Override
    public void bondConnectHeadsetBle(String headsetBleAddress, DeviceSetCallBack setCallBack) {
        if (deviceManagement != null) deviceManagement.bondConnectHeadsetBle(headsetBleAddress, setCallBack);
    }

    @Override
    public void removeBond(String deviceAddress) {
        if (deviceManagement != null) deviceManagement.removeBond(deviceAddress);
    }

    @Override
    public void requestAgpsState() {
        if (deviceManagement != null) deviceManagement.requestAgpsState();
    }

    @Override
    public void pushAGPSFile(String filePath, UpgradeListener listener) {
        // A push already in progress is not restarted: observers get their progress refreshed, and
        // the new listener receives no callback at all.
        if (isUpdate()) {
            LogUtil.eSave("【提示】正在发送文件中，不需要重复设置---");
            UpgradeObserve.getInstance().refreshProgress();
            return;
        }

        if (deviceManagement != null) {
            deviceManagement.pushAGPSFile(filePath, new UpgradeListener() {
                @Override
                public void onStart() {
                    // The flag is raised before the listener and observers hear onStart, so
                    // anything they trigger already sees the transfer as running.
                    setUpdate(true);
                    if (listener != null) listener.onStart();
                    UpgradeObserve.getInstance().onStart();
                }

                @Override
                public void onProgress(int progress) {
                    if (listener != null) listener.onProgress(progress);
                    UpgradeObserve.getInstance().onProgress(progress);
                }

                @Override
                public void onSuccess() {
                    // Success and failure both clear the flag before notifying, so a listener may
                    // start a new push or sync straight away.
                    setUpdate(false);
                    if (listener != null) listener.onSuccess();
                    UpgradeObserve.getInstance().onSuccess();
                }

                @Override
                public void onFailed(int failed) {
                    setUpdate(false);
                    if (listener != null) listener.onFailed(failed);
                    UpgradeObserve.getInstance().onFailed(failed);
                }
            });
        }
    }

    @Override
    public void pushMediaFile(List<String> filePaths, int frequency, TransmissionMusicListener listener) {
        // Uses the same update flag as firmware and dial pushes, so a running AGPS or dial
        // transfer also blocks a media push.
        if (isUpdate()) {
            LogUtil.eSave("【提示】正在发送文件中，不需要重复设置---");
            UpgradeObserve.getInstance().refreshProgress();
            return;
        }

        if (deviceManagement != null) {
            deviceManagement.pushMediaFile(filePaths, frequency, new TransmissionMusicListener() {
                @Override
                public void onStart() {
                    setUpdate(true);
                    if (listener != null) listener.onStart();
                    UpgradeObserve.getInstance().onStart();
                }

                @Override
                public void onProgress(int progress, int total) {
                    if (listener != null) listener.onProgress(progress, total);
                    // Only the progress value reaches UpgradeObserve; the total is passed to the
                    // caller's listener alone.
                    UpgradeObserve.getInstance().onProgress(progress);
                }

                @Override
                public void onSuccess(int index) {
                    if (listener != null) listener.onSuccess(index);
                    // onSuccess fires per file; only the last index ends the transfer. With three
                    // paths, indexes 0 and 1 only forward to the listener, and index 2 clears the
                    // flag and reports success to observers.
                    if (index == filePaths.size() - 1) {
                        setUpdate(false);
                        UpgradeObserve.getInstance().onSuccess();
                    }
                }

                @Override
                public void onComplete() {
                    // onComplete clears the flag too but does not notify UpgradeObserve, so
                    // observers rely on the last-index onSuccess for the end of the transfer.
                    setUpdate(false);
                    if (listener != null) listener.onComplete();
                }

                @Override
                public void onFailed(int errorCode, int position) {
                    setUpdate(false);
                    if (listener != null) listener.onFailed(errorCode, position);
                    UpgradeObserve.getInstance().onFailed(errorCode);
                }
            });
        }
    }

    @Override
    public void exitMusicTransmission() {
        if (deviceManagement != null) deviceManagement.exitMusicTransmission();
    }

    @Override
    public void sendAppPhotographMode(int mode, DeviceSetCallBack setCallBack) {
        // Silent when unlinked: isConnected gets null, so setCallBack is not called.
        if (!isConnected(null) || deviceManagement == null) return;
        deviceManagement.sendAppPhotographMode(mode, setCallBack);
    }

    @Override
    public void setPhotographCallBack(PhotographCallBack callBack) {
        if (deviceManagement != null) deviceManagement.setPhotographCallBack(callBack);
    }

    @Override
    public void setOnRemoteCameraStateChangedListener(PhotographCallBack callBack) {
        // The camera and preview calls below skip the connection gate and only need a device
        // delegate.
        if (deviceManagement == null) return;
        deviceManagement.setOnRemoteCameraStateChangedListener(callBack);
    }

    @Override
    public void sendOnRemoteCameraSwitch(boolean isSwitch, DeviceSetCallBack setCallBack) {
        if (deviceManagement == null) return;
        deviceManagement.sendOnRemoteCameraSwitch(isSwitch, setCallBack);
    }

    @Override
    public void sendOnRemoteCameraFlash(boolean isOpen, DeviceSetCallBack setCallBack) {
        if (deviceManagement == null) return;
        deviceManagement.sendOnRemoteCameraFlash(isOpen, setCallBack);
    }

    @Override
    public void startCameraPreview(DeviceSetCallBack setCallBack) {
        if (deviceManagement == null) return;
        deviceManagement.startCameraPreview(setCallBack);
    }

    @Override
    public void updateCameraPreview(long frameId, byte[] datas, int length) {
        if (deviceManagement == null) return;
        deviceManagement.updateCameraPreview(frameId, datas, length);
    }

    @Override
    public void sendAppStatus2Device(boolean isOpen) {
        if (deviceManagement == null) return;
        deviceManagement.sendAppStatus2Device(isOpen);
    }

    @Override
    public void respondMapNavigationMode(boolean isForegroundStart) {
        if (deviceManagement == null) return;
        deviceManagement.respondMapNavigationMode(isForegroundStart);
    }

    @Override
    public void pushWallpaper(final ClockDialBean dialBean, final UpgradeListener listener) {
        // A dial push already running is not repeated; observers are refreshed and this listener
        // gets no callbacks.
        if (isUpdate()) {
            LogUtil.eSave("【提示】正在表盘设置中，不需要重复设置---");
            UpgradeObserve.getInstance().refreshProgress();
            return;
        }

        if (deviceManagement != null) {
            deviceManagement.pushWallpaper(dialBean, new UpgradeListener() {
                @Override
                public void onStart() {
                    setUpdate(true);
                    if (listener != null) listener.onStart();
                    UpgradeObserve.getInstance().onStart();
                }

                @Override
                public void onProgress(int progress) {
                    if (listener != null) listener.onProgress(progress);
                    UpgradeObserve.getInstance().onProgress(progress);
                }

                @Override
                public void onSuccess() {
                    setUpdate(false);
                    // The flag is cleared before the dial is cached, so the saved copy no longer
                    // asks for a cloud check before a later push.
                    dialBean.checkCloudFileThenPush = false;
                    DeviceSetCache.saveClockDial(dialBean);

                    // 支持安装多个表盘时，更新本地表盘列表状态
                    if (getWatchFunctions().getInstallDialMaxNum() > 1) {
                        List<ClockFaceItem> clockFaceItems = DeviceSetCache.getDialList();
                        // Every cached dial is marked installed and the newly pushed one is
                        // appended as current, so the new dial is the one item in the saved list
                        // marked current.
                        for (ClockFaceItem bean:clockFaceItems) {
                            bean.setState(DialCloudType.DIAL_INSTALL);
                        }

                        ClockFaceItem clockFaceItem = DialCloudUtils.convertClockDialBeanToClockFaceItem(dialBean);
                        clockFaceItem.setState(DialCloudType.DIAL_CURRENT);
                        clockFaceItems.add(clockFaceItem);
                        DeviceSetCache.saveDialList(clockFaceItems);
                    }

                    // The listener and observers are told of success only after the dial and list
                    // are cached, so they read the updated state.
                    if (listener != null) listener.onSuccess();
                    UpgradeObserve.getInstance().onSuccess();
                }

                @Override
                public void onFailed(int failed) {
                    setUpdate(false);
                    if (listener != null) listener.onFailed(failed);
                    UpgradeObserve.getInstance().onFailed(failed);
                }
            });
        }
    }

    @Override
    public void buildWallpaperPath(BuildWallpaperBean wallpaperBean, ComCallBack<String> callBack) {
        if (deviceManagement != null) deviceManagement.buildWallpaperPath(wallpaperBean, callBack);
    }

    public String[] parseDeviceQrCode(String readQRCodeStr) {
        if (deviceManagement != null){
            // Returns null when no device delegate exists.
            return dataManagement.parseDeviceQrCode(readQRCodeStr);
        }
        return null;
    }

    public List<DeviceWidgetBean> getWidgetList(){
        if (dataManagement != null) {
            return dataManagement.getDeviceWidgetList();
        }
        return DeviceSetCache.getDeviceWidgets();
    }

    public List<DeviceQuickReplyBean> getQuickReplyList(DeviceSetCallBack callBack){
        if (dataManagement != null) {
            // List getters like this one skip the connection check. Without a data delegate they
            // report code 1 and return the cached list, so callers get a success code and local
            // data.
            return dataManagement.getQuickReplyList(callBack);
        }
        if (callBack != null) callBack.onResult(1,"");
        return DeviceSetCache.getQuickReplyList();
    }

    public void deleteDeviceQuickReply(DeviceQuickReplyBean bean,DeviceSetCallBack callBack){
        // Quick-reply, world-clock, contact and widget setters are refused with code 0 when
        // unlinked and are not cached on that path.
        if (isConnected(callBack) && dataManagement != null) dataManagement.deleteQuickReply(bean,callBack);
    }

    public void setQuickReply(DeviceQuickReplyBean bean,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setQuickReply(bean,callBack);
    }

    public void setQuickReplyList(List<DeviceQuickReplyBean> list,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setQuickReplyList(list,callBack);
    }

    public List<DeviceWorldClockBean> getWorldClockList(DeviceSetCallBack callBack){
        if (dataManagement != null) {
            return dataManagement.getWorldClockList(callBack);
        }
        if (callBack != null) callBack.onResult(1,"");
        return DeviceSetCache.getWorldClockList();
    }

    public void setWorldClockList(List<DeviceWorldClockBean> list,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setWorldClockList(list,callBack);
    }

    public List<DeviceContactBean> getDeviceContactList(boolean isSos,DeviceSetCallBack callBack){
        if (dataManagement != null) {
            return dataManagement.getDeviceContactList(isSos,callBack);
        }
        if (callBack != null) callBack.onResult(1,"");
        return DeviceSetCache.getContactList(isSos);
    }

    public void setDeviceContactList(boolean isSos, List<DeviceContactBean> list,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setDeviceContactList(isSos, list,callBack);
    }

    public DeviceEmergencyContactBean getDeviceEmergencyContacts(DeviceSetCallBack callBack){
        if (dataManagement != null) {
            return dataManagement.getDeviceEmergencyContacts(callBack);
        }
        if (callBack != null) callBack.onResult(1,"");
        return DeviceSetCache.getEmergencyContact();
    }

    public void setDeviceEmergencyContacts(DeviceEmergencyContactBean bean,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setDeviceEmergencyContacts(bean, callBack);
    }

    public void clockItemDelete(ClockFaceItem bean,DeviceSetCallBack callBack){
        // Uses isConnected(null): when unlinked the callback is never called and no dial is
        // deleted.
        if (isConnected(null) && dataManagement != null) {
            dataManagement.clockItemDelete(bean,callBack);
        }
    }

    public void clockItemListSort(List<ClockFaceItem> orderList,DeviceSetCallBack callBack){
        if (isConnected(null) && dataManagement != null) {
            dataManagement.clockItemListSort(orderList, callBack);
        }
    }
    public void setWidgetList(List<DeviceWidgetBean> list,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setWidgetList(list,callBack);
    }

    public void setSportTypeIconList(List<SportTypeBean.SportTypeBeanItem> list,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setSportTypeIconList(list,callBack);
    }

    public void setSportTypeOtherList(List<SportTypeBean.SportTypeBeanItem> fristList,List<SportTypeBean.SportTypeBeanItem> endList,DeviceSetCallBack callBack){
        if (isConnected(callBack) && dataManagement != null) dataManagement.setSportTypeOtherList(fristList, endList,callBack);
    }

    public void getSportTypeBean(DeviceSetCallBack callBack) {
        if (isConnected(callBack) && dataManagement != null) dataManagement.getSportTypeBean(callBack);
    }

    public void setTarget(TargetBean targetBean, DeviceSetCallBack callBack) {
        // When unlinked the callback receives code 0, yet the step target is still cached and
        // marked for a later push; that path reads targetBean.stepCount, so the bean must be
        // non-null.
        if (isConnected(callBack)) {
            if (dataManagement != null) {
                dataManagement.setTarget(targetBean,callBack);
            }
        }else{
            DeviceSetCache.saveTargetStepCount(targetBean.stepCount);
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }
    }

    public void setWeather(DeviceWeatherBean weatherBean, DeviceSetCallBack callBack) {
        // The last-weather timestamp is updated before the connection gate, so a refused push
        // still counts as the latest attempt.
        DeviceCache.setWeatherLastTime(System.currentTimeMillis());
        if (isConnected(callBack) && dataManagement != null) dataManagement.setWeather(weatherBean, callBack);
    }

    public void setActualHeartRate(boolean isOpen, DeviceSetCallBack callBack) {
        if (isConnected(callBack) && dataManagement != null) dataManagement.setActualHeartRate(isOpen, callBack);
    }

    @Override
    public void setEventList(List<DeviceEventEntity> list,DeviceSetCallBack callBack){
        if (!isConnected(callBack)) return;
        if (dataManagement == null) return;
        dataManagement.setEventList(list, callBack);
    }

    @Override
    public List<DeviceEventEntity> getEventList(DeviceSetCallBack callBack){
        // When unlinked the callback gets code 0 and the cached event list is returned instead.
        return isConnected(callBack) && dataManagement != null ? dataManagement.getEventList(callBack) : DeviceSetCache.getDeviceEventList();
    }

    @Override
    public void setScreenDuration(int duration,DeviceSetCallBack callBack){
        if (!isConnected(callBack)) return;
        if (dataManagement == null) return;
        dataManagement.setScreenDuration(duration,callBack);
    }

    @Override
    public int getScreenDuration(DeviceSetCallBack callBack){
        // When unlinked the callback gets code 0 and the cached screen duration is returned.
        return isConnected(callBack) && dataManagement != null ? dataManagement.getScreenDuration(callBack) : DeviceSetCache.getScreenDuration();
    }

    @Override
    public void queryDeviceStorage(final int type, final ComCallBack<Long> result) {
        // Watches whose capabilities lack storage queries get nothing back: the result callback is
        // not called.
        if (!getWatchFunctions().isSupportQueryDeviceStorage()) return;
        if (dataManagement == null) return;
        dataManagement.queryDeviceStorage(type, result);
    }

    @Override
    public void syncTestFile(int type, SyncTestFileCallBack callBack) {
        deviceManagement.syncTestFile(type, callBack);
    }

    @Override
    public void sendAppMapNavigationMode(int apostolicMode, DeviceSetCallBack setCallBack) {
        // Silent when unlinked, like sendAppPhotographMode: setCallBack is not called.
        if (!isConnected(null) || deviceManagement == null) return;
        deviceManagement.sendAppMapNavigationMode(apostolicMode, setCallBack);
    }

    @Override
    public void startNavigation(DeviceSetCallBack setCallBack) {
        if (deviceManagement == null) return;
        deviceManagement.startNavigation(setCallBack);
    }

    @Override
    public void upDataNavigationPreview(long frameId, byte[] datas, int length) {
        if (deviceManagement == null) return;
        deviceManagement.upDataNavigationPreview(frameId, datas, length);
    }

    @Override
    public void setOnMapNavigationStateChangedListener(MapNavigationCallBack setCallBack) {
        if (deviceManagement == null) return;
        deviceManagement.setOnMapNavigationStateChangedListener(setCallBack);
    }

    @Override
    public void setAllahList(List<MuslimAllahInfo> allahList, ComCallBack<Boolean> result) {
        // The prayer, tasbih and Allah-list calls skip the connection gate; with no data delegate
        // they return without calling result.
        if (dataManagement == null) return;
        dataManagement.setAllahList(allahList, result);
    }

    @Override
    public void getAllahList(ComCallBack<List<MuslimAllahInfo>> result) {
        if (dataManagement == null) return;
        dataManagement.getAllahList(result);
    }

    @Override
    public void setPrayReminder(MuslimPrayReminder prayReminder, ComCallBack<Boolean> result) {
        if (dataManagement == null) return;
        dataManagement.setPrayReminder(prayReminder, result);
    }

    @Override
    public void getPrayReminder(ComCallBack<MuslimPrayReminder> result) {
        if (dataManagement == null) return;
        dataManagement.getPrayReminder(result);
    }

    @Override
    public void setRosaryReminder(MuslimTasbihReminder reminder, ComCallBack<Boolean> result) {
        if (dataManagement == null) return;
        dataManagement.setRosaryReminder(reminder, result);
    }

    @Override
    public void getRosaryReminder(ComCallBack<MuslimTasbihReminder> result) {
        if (dataManagement == null) return;
        dataManagement.getRosaryReminder(result);
    }

    @Override
    public void setCalculateType(MuslimTimeCalculateTypeParam calculateType, ComCallBack<Boolean> result) {
        if (dataManagement == null) return;
        dataManagement.setCalculateType(calculateType, result);
    }

    @Override
    public void getCalculateType(ComCallBack<MuslimTimeCalculateTypeParam> result) {
        if (dataManagement == null) return;
        dataManagement.getCalculateType(result);
    }

    @Override
    public void getPrayTimeList(MuslimCalcParam calcParam, ComCallBack<List<MuslimPrayTime>> result) {
        if (dataManagement == null) return;
        dataManagement.getPrayTimeList(calcParam, result);
    }

    @Override
    public void setDeviceLocation(DeviceLocation deviceLocation, ComCallBack<Boolean> result) {
        // Location goes through the device delegate rather than the data delegate used by the
        // neighbouring reminder calls; with no device delegate, result is never called.
        if (deviceManagement == null) return;
        deviceManagement.setDeviceLocation(deviceLocation, result);
    }
}
