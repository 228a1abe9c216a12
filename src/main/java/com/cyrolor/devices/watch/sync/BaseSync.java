/*
 * Drives a device data sync through shared static state: bind and connection checks, progress that
 * only rises, a timeout, and the final bookkeeping. The static handler is not assigned here and
 * must be set before setProgress, startSyncOutTime or syncActionFinish runs. Each instance
 * registers for the sync-finish event that BaseConvertAction posts, and answers it with 100%
 * progress. syncActionFinish comes either from a subclass or from the timeout with false. Only a
 * call with true leads on to the subclass's convertDataEnd.
 */
package com.cyrolor.devices.watch.sync;

import android.os.Handler;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusHandler;
import com.cyrolor.basic.eventbus.EventBusHelper;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.IntUtils;
import com.cyrolor.devices.utils.StringUtil;

import java.util.HashMap;

public abstract class BaseSync {
    //同步超时时长  30s
    public static int SYNC_TIMEOUT = 30 * 1000;

    public static Handler handler;

    public static boolean isSyncData = false;

    public static SyncActivityDataCallBack activityDataCallBack;

    public static SyncTrainDataCallBack trainDataCallBack;

    /**
     * Highest progress reported so far. setProgress drops lower values, and nothing in this class
     * resets it, so it must go back to 0 before a new sync or early progress will be ignored.
     */
    public static int nowProgress = 0;

    /**
     * Must be set when a sync starts; syncActionFinish subtracts it to get the duration, and
     * saveSyncTime formats it as a date.
     */
    public static long startTime;

    public BaseSync() {
        // Each instance registers its own handler, so onSyncDestroy must be called to unregister
        // it.
        mEventBusHelper.register(new EventBusHandler() {
            @Override
            public void handleEvent(BaseEvent event) {
                // 同步数据插入完毕的事件
                if (event.type == EventConstant.SYNC_FINISH_EVENT) {
                    LogUtil.iSave("【原始】同步的数据插入完毕，将进度置为100%");
                    setProgress(100);
                }
            }
        });
    }
    /**
     * Field initializers run before the constructor body, so this helper already exists when the
     * constructor uses it, even though it is declared later.
     */
    private final EventBusHelper mEventBusHelper = new EventBusHelper();

    /**
     * The bind check comes first, so an unbound device logs only that reason. Either failure
     * reports 0 to both callbacks, with an empty map for the train callback.
     */
    public boolean isCanSyncData() {
        if (!DeviceCache.isBinded(DeviceCache.getBindMac())) {
            LogUtil.eSave("【提示】还没有绑定设备，无法同步数据...");
            if (activityDataCallBack != null) {
                activityDataCallBack.finish(0);
            }
            if (trainDataCallBack != null) {
                trainDataCallBack.finish(0, new HashMap<Integer, Integer>());
            }
            return false;
        }

        if (!ConnectCache.isConnected()) {
            LogUtil.eSave("【提示】设备没有连接，不能同步数据...");
            if (activityDataCallBack != null) {
                activityDataCallBack.finish(0);
            }
            if (trainDataCallBack != null) {
                trainDataCallBack.finish(0, new HashMap<Integer, Integer>());
            }
            return false;
        }
        return true;
    }

    /**
     * 设置同步显示进度值
     *
     * @param progress 进度值（需在0~100）
     */
    public void setProgress(final int progress) {
        // The checks run inside the posted Runnable on the handler's thread, so competing calls
        // are settled in queue order. Example: after 40, a call with 30 is dropped, 100 is
        // accepted and 101 is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nowProgress > progress) {
                    return;
                }
                if (progress > 100) {
                    return;
                }
                nowProgress = progress;
                if (activityDataCallBack != null) {
                    activityDataCallBack.onProgress(progress);
                }
                if (trainDataCallBack != null) {
                    trainDataCallBack.onProgress(progress);
                }
            }
        });

    }

    /**
     * 同步超时线程
     */
    private Runnable outTimeRun = new Runnable() {
        @Override
        public void run() {
            LogUtil.iSave("同步设备数据---超时了----");
            // A timeout ends the sync as failed, so convertDataEnd is never reached from here.
            syncActionFinish(false);
        }
    };

    public void failAction() {

    }

    /**
     * 同步超时(指定同步超时的时间)
     */
    public void startSyncOutTime(int timeSecond) {
        // Removing first keeps a single pending timeout, so each call restarts the countdown;
        // postDelayed treats timeSecond as milliseconds.
        handler.removeCallbacks(outTimeRun);
        handler.postDelayed(outTimeRun, timeSecond);
    }

    /**
     * 同步超时（使用默认时间）
     */
    public void startSyncOutTime() {
        handler.removeCallbacks(outTimeRun);
        handler.postDelayed(outTimeRun, 60000L);
    }

    public void syncActionFinish(boolean isHaveData) {
        isSyncData = false;
        // Drops every pending runnable and message on the shared handler, including the timeout
        // and any queued setProgress updates.
        handler.removeCallbacksAndMessages(null);
        long lastTime = System.currentTimeMillis();
        long attTime = lastTime - startTime;
        saveSyncTime(attTime);
        if (isHaveData) {
            LogUtil.iSave("原始同步数据---完成时间：" + lastTime + ", 同步总耗时： " + attTime);
        } else {
            LogUtil.iSave("同步失败结束---完成时间：" + lastTime + ", 同步总耗时： " + attTime);
        }

        if (isHaveData) {
            convertDataEnd();
        }
    }

    /**
     * 记录同步的时长
     */
    public void saveSyncTime(long syncTime) {
        // Durations under 1000 ms skip this log line, but the record below is built either way.
        if (syncTime >= 1000) {
            LogUtil.iSave("同步时长为： " + syncTime + "， 统计耗时为---> " + String.valueOf(StringUtil.string2Long(IntUtils.getUpValue(syncTime, 10 * 1000d)) * 10));
        }
        StringBuilder sbSyncTime = new StringBuilder();
        sbSyncTime.append(DateTimeUtil.timeStamp2DateStr(String.valueOf(startTime)));
        sbSyncTime.append(",uId: ").append(DeviceCache.getUserId());
        sbSyncTime.append(",deviceType：").append(DeviceCache.getBindDeviceType());
        sbSyncTime.append(",mac：").append(DeviceCache.getBindMac());
        sbSyncTime.append(",firmware：").append(DeviceCache.getBindDeviceVersion());
        sbSyncTime.append(",syncTime: ").append(syncTime).append("\n");
    }

    /**
     * 转换数据 完成
     */
    public abstract void convertDataEnd();

    /**
     * Removes the constructor's registration and clears the static handler, which every instance
     * shares.
     */
    public void onSyncDestroy() {
        if (null != mEventBusHelper) {
            mEventBusHelper.unregister();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
