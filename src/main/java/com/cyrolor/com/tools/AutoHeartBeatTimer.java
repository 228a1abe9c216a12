/*
 * Keeps one lazily created shared instance, along with a broadcast receiver type that clears that
 * instance when it receives the system minute-tick action. After it is cleared, the next
 * getInstance call creates a new object.
 */
package com.cyrolor.com.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrolor.devices.utils.StringUtil;

public class AutoHeartBeatTimer {

    private static AutoHeartBeatTimer sAutoHeartBeatTimer;
    private static MinTimeReceive sMinTimeReceive;

    private AutoHeartBeatTimer() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Returns the same
     * object until onDestroy sets the field back to null.
     */
    public static synchronized AutoHeartBeatTimer getInstance() {
        if (sAutoHeartBeatTimer == null) {
            sAutoHeartBeatTimer = new AutoHeartBeatTimer();
        }
        return sAutoHeartBeatTimer;
    }

    public static void onDestroy() {
        sAutoHeartBeatTimer = null;
    }

    public void start() {
    }

    /**
     * 接收每分钟的系统时间广播
     */
    private static class MinTimeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for null first because equalsIgnoreCase is called on it. The
            // comparison ignores case.
            if (StringUtil.isNotNullStr(intent.getAction())
                    && intent.getAction().equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                onDestroy();
            }
        }
    }
}
