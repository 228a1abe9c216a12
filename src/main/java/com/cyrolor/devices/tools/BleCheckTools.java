/*
 * Counts Bluetooth failure reports in static state and posts a single BleCheckEvent on the
 * EventBus when the third report arrives; onDestroy zeroes the counter and flag so a later run can
 * notify again.
 */
package com.cyrolor.devices.tools;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.event.BleCheckEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙发生异常时发送通知事件
 *
 */
public class BleCheckTools {
    private static final int MAX_CONNECT_COUNT = 3;
    private static int connectCount;
    private static boolean isSendNotify;

    /**
     * 异常次数+1，达到三次及通知
     */
    public static void sendNotify() {
        connectCount++;
        /**
         * 只通知一次，直到 onDestroy 重置
         */
        if (!isSendNotify && connectCount == MAX_CONNECT_COUNT) {
            isSendNotify = true;
            EventBus.getDefault().post(new BleCheckEvent());
            LogUtil.eSave("【提示】蓝牙异常，发送通知---");
        }
    }

    public static void onDestroy() {
        connectCount = 0;
        isSendNotify = false;
    }

}
