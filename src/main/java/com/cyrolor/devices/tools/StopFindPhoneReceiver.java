/*
 * Broadcast receiver that forwards a stop-find-phone broadcast to the event bus as
 * STOP_FIND_PHONE_NOTIFY, carrying the notification id taken from the intent.
 */
package com.cyrolor.devices.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;

public class StopFindPhoneReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra yields -1, which is still posted.
        int id = intent.getIntExtra(NOTIFICATION_ID, -1);
        LogUtil.eSave("收到找手机通知被关闭广播 id " + id);
        EventBusManager.post(new BaseEvent(EventConstant.STOP_FIND_PHONE_NOTIFY, Integer.valueOf(id)));

    }
}
