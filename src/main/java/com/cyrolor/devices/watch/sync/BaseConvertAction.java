/*
 * Holds shared state for turning raw synced records into stored data, and signals when that work
 * is done. A subclass fills trainTypeMap while it converts, then calls convertEnd. That method
 * stamps endTime and posts the sync-finish event from a CommonObservable task. 600 ms later, on
 * the main thread, it reports success (1) to both callbacks, then runs the subclass's clear() and
 * StepMeasureCache.clearNullData().
 */
package com.cyrolor.devices.watch.sync;

import android.os.Handler;
import android.os.Looper;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.StepMeasureCache;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;
import com.cyrolor.devices.utils.CommonObservable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 原始数据转换
 */
public abstract class BaseConvertAction {

    /**
     * Bound to the main looper, so the delayed finish callbacks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Lock lock = new ReentrantLock();

    public long endTime;

    // 该次同步获取到的训练类型,索引为类型，值为次数
    public Map<Integer, Integer> trainTypeMap = new HashMap<>();

    //刷新时间
    public void refreshSyncTime() {
        DeviceCache.refreshSyncDateTime();
    }

    public void convertEnd(final SyncActivityDataCallBack healthCallBack, final SyncTrainDataCallBack trainDataCallBack) {
        endTime = System.currentTimeMillis();
        LogUtil.iSave("===============转换结束完成，同步结束==================" + ", 结束时间：" + endTime);
        CommonObservable.runInTask(new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread mainThread) {
                // 通知同步数据插入完毕
                EventBusManager.post(EventConstant.SYNC_FINISH_EVENT);
                // clear() runs only after both callbacks have been given trainTypeMap, so subclass
                // state is still intact when they read it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (healthCallBack != null) {
                            healthCallBack.finish(1);
                        }
                        if (trainDataCallBack != null) {
                            trainDataCallBack.finish(1, trainTypeMap);
                        }
                        clear();

                        //刷新当天缓存步数数据
                        StepMeasureCache.clearNullData();
                    }
                }, 600);
            }
        });
    }

    /**
     * Called after the finish callbacks have fired; subclasses reset their conversion state here.
     */
    public abstract void clear();
}
