/*
 * Re-sends the time to the watch whenever the phone's clock or time zone changes. It then posts an
 * hour-change event on the event bus so listeners can refresh; other actions are ignored.
 */
package com.cyrolor.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.utils.StringUtil;

public class DateTimeReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions that StringUtil.isNotNullStr rejects return early, before any comparison.
        if (!StringUtil.isNotNullStr(action)) {
            return;
        }

        if (action.equalsIgnoreCase(Intent.ACTION_TIME_CHANGED)
                || action.equalsIgnoreCase(Intent.ACTION_TIMEZONE_CHANGED)) {
            // 系统时间变化后重新设置设备时间
            LogUtil.eSave("【提示】系统时间已修改，重新去设置---> " + action);
            // The watch time is set through WatchSdkManagement before the bus event is posted.
            WatchSdkManagement.getInstance().setTime(null);
            EventBusManager.post(EventConstant.TIME_HOURS_CHANGE_EVENT);
        }
    }

}
