/*
 * Forwards incoming-call events from the phone to a connected watch. The first phone-state
 * broadcast registers a call-state listener, and that listener does the work from then on. The
 * listener acts only when the entry at key 1 of DeviceCache.getNotifyListStatus() is true. On
 * ringing it sends a TYPE_CALLING message through WatchSdkManagement. On off-hook or idle it stops
 * the incoming call on the device and restores the ringer through PhoneTools. The call flags and
 * number are static, so every receiver instance and listener shares them.
 */
package com.cyrolor.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.NotifyMessageType;
import com.cyrolor.devices.tools.PhoneTools;

public class PhoneStateReceiver extends BroadcastReceiver {

    private static final String TAG = "PhoneStateReceiver";

    private static final int DELAY_TIME = 1000;

    private static final String UN_KNOW = "unknown contact";


    private Context mContext;

    /**
     * isComing is true from the first ringing callback until the next off-hook or idle. isCancel
     * blocks a second stop request for the same call and is reset only by the next ringing.
     */
    private static boolean isComing = false, isCancel = false;

    /**
     * Holds the current caller's number, or "" when none was reported or the call was already
     * cancelled.
     */
    private static String comeNumber = null;

    public PhoneStateReceiver(Context context) {
        // Keeps the application context, which the listener later uses to restore the ringer
        // outside any single broadcast.
        mContext = context.getApplicationContext();
    }

    /**
     * Null until the first matching broadcast; after that this receiver instance ignores later
     * broadcasts because the listener reports state changes itself.
     */
    private MyPhoneStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // contains rather than equals, so any action string that includes the phone-state action
        // triggers registration.
        if (action != null && action.contains("android.intent.action.PHONE_STATE")) {
            if (listener == null) {
                synchronized (PhoneStateReceiver.class) {
                    listener = new MyPhoneStateListener();
                    TelephonyManager telephony = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    }

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // A missing entry gives null, which is treated the same as disabled.
            Boolean isNoticeListen = DeviceCache.getNotifyListStatus().get(1);
            if(isNoticeListen!= null && isNoticeListen) {
                LogUtil.d(TAG, "PhoneReceiver state = " + state + " incomingNumber = " + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        // The system may report ringing more than once per call, so only the first
                        // one sends a message until off-hook or idle clears isComing.
                        if (!isComing) {
                            isComing = true;
                            isCancel = false;
                            LogUtil.iSave(TAG, "接收到来电号码: ---> " + incomingNumber);
                            // A null or empty number is stored as "", so sendPhoneCall never reads
                            // null.
                            comeNumber = TextUtils.isEmpty(incomingNumber) ? "" : incomingNumber;
                            sendPhoneCall();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (isComing) {
                            // Off-hook passes end way 0 and idle passes 1, so the device receives
                            // a different value for each case.
                            cancelDeviceComing(0);
                        }
                        if (mContext != null) {
                            // The ringer is restored on every off-hook or idle, even when no
                            // ringing was tracked.
                            PhoneTools.recoverRingerMute(mContext);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (isComing) {
                            cancelDeviceComing(1);
                        }

                        if (mContext != null) {
                            PhoneTools.recoverRingerMute(mContext);
                        }

                        break;
                }

            }
        }
    }

    /**
     * The contact lookup result is used as the name; when it is empty the number is used instead.
     * For example, "5551234" with no contact gives both callingName and callingNumber "5551234".
     */
    private static void sendPhoneCall(){
        NotifyMessageInfo notifyMessageInfo=new NotifyMessageInfo();
        notifyMessageInfo.type = NotifyMessageType.TYPE_CALLING;
        notifyMessageInfo.callingName = PhoneTools.getContactNameFromPhoneNum(comeNumber);
        if (TextUtils.isEmpty(notifyMessageInfo.callingName)) {
            notifyMessageInfo.callingName = comeNumber;
        }
        notifyMessageInfo.callingNumber = comeNumber;

        noticeNewMsg(notifyMessageInfo);
    }

    private static void cancelDeviceComing(int endWay) {
        // Cleared before the isCancel check, so a later ringing starts a new call even when the
        // stop request was skipped.
        isComing = false;
        // 已取消过则不再重复通知设备
        if (isCancel) {
            return;
        }
        WatchSdkManagement.getInstance().stopInComingCall(endWay);

        isCancel = true;
        comeNumber = "";
    }

    /**
     * Public and static, so other code can push a message the same way; the second argument to
     * sendNotifyMessage is null.
     */
    public static void noticeNewMsg(NotifyMessageInfo msgInfo){

        LogUtil.iSave(TAG, "接收电话广播消息---去推送---> " + msgInfo.toString());
        WatchSdkManagement.getInstance().sendNotifyMessage(msgInfo, null);
    }
}
