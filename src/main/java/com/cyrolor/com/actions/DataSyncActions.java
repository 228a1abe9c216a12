/*
 * Static entry points that forward watch data-sync requests (health/activity data, all data,
 * configuration queries and battery reads) to the shared WatchSdkManagement instance, logging a
 * marker before most calls. The syncing flag lives in that instance, so isSyncing and setIsSyncing
 * read and write state other callers also see; DeviceBindActions checks it before switching or
 * resetting devices. The sync-window check and its refresh go to DeviceCache instead.
 */
package com.cyrolor.com.actions;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.enums.ConfigQueryEnum;

/**
 * 数据同步类
 */
public class DataSyncActions {

    /**
     * 是否正在同步
     */
    public static boolean isSyncing() {
        return WatchSdkManagement.getInstance().isSyncing();
    }

    /**
     * 设置同步标识
     */
    public static void setIsSyncing(boolean isSyncing) {
        WatchSdkManagement.getInstance().setIsSyncing(isSyncing);
    }

    /**
     * 从手表获取运动数据
     *
     * @param syncListener 同步回调
     */
    public static void syncActivityData(SyncActivityDataCallBack syncListener) {
        LogUtil.iSave("============调用同步【活动】数据==============");
        // Activity data is fetched through the SDK manager's health-data sync, with syncListener
        // registered there.
        WatchSdkManagement.getInstance().syncHealthData(syncListener);
    }

    /**
     * 同步全部数据
     */
    public static void syncAllData() {
        LogUtil.iSave("============调用【同步全部】数据==============");
        WatchSdkManagement.getInstance().syncAllData();
    }

    /**
     * 同步配置
     *
     * @param scq 枚举参数
     */
    public static void syncConfig(ConfigQueryEnum scq) {
        LogUtil.iSave("============调用【同步配置】==============");
        WatchSdkManagement.getInstance().syncConfig(scq);
    }

    /**
     * 获取电量
     */
    public static void getDeviceBattery(DeviceSetCallBack callBack) {
        WatchSdkManagement.getInstance().getDeviceBattery(callBack);
    }

    /**
     * Counterpart of syncActivityData: pass the same listener instance to detach it.
     */
    public static void removeActivityCallBack(SyncActivityDataCallBack syncListener) {
        LogUtil.iSave("============移除活动同步监听事件==============");
        WatchSdkManagement.getInstance().removeActivityCallBack(syncListener);
    }

    /**
     * 指定天数内是否已同步成功
     *
     * @param days 天数
     */
    public static boolean isSyncSucWithDays(int days) {
        // Answers from DeviceCache only; refreshSyncDateTime below updates the stored time this
        // check reads.
        return DeviceCache.isSyncSucWithDays(days);

    }

    /**
     * 刷新同步日期时间
     */
    public static void refreshSyncDateTime() {
        DeviceCache.refreshSyncDateTime();
    }
}
