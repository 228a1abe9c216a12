/*
 * Watches the SMS provider and forwards the newest received SMS to the watch as an SMS-type
 * NotifyMessageInfo. Each onChange first checks that SMS reminders (notify list key 2) and the
 * global notify switch are on and that READ_SMS is granted. It then reads the top row sorted by
 * descending _id. A static lastDate, shared by every instance, suppresses repeat callbacks for the
 * same message. Messages more than two minutes from the current time are dropped.
 */
package com.cyrolor.com.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Telephony;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.NotifyMessageType;
import com.cyrolor.devices.tools.SystemInfo;
import com.cyrolor.devices.utils.StringUtil;

/**
 * 短信监听
 */
public class SmsContentObserver extends ContentObserver {
    private final Context mContext;
    /**
     * Body of the last accepted incoming message; shared by all instances.
     */
    private static String lastContent = "";
    /**
     * The getString indices 0 to 5 in onChange depend on this column order.
     */
    public static final String[] PROJECT = {
            Telephony.Sms.BODY, Telephony.Sms.ADDRESS, Telephony.Sms.DATE,
            Telephony.Sms.TYPE, Telephony.Sms.STATUS, Telephony.Sms.SEEN
    };
    private static final String TAG = SmsContentObserver.class.getSimpleName();
    /**
     * Only compared for equality with a row's DATE, so the class-load-time seed only blocks a
     * message stamped with exactly that millisecond.
     */
    private static String lastDate = System.currentTimeMillis() + "";


    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        Log.w(TAG, "SmsContentObserver onChange");
        // 2 为短信提醒类型
        Boolean isSmsOpen = DeviceCache.getNotifyListStatus().get(2);
        // A missing entry for key 2 counts as off, the same as an explicit false.
        if (isSmsOpen == null || !isSmsOpen || !DeviceSetActions.getNotifyStatus()) {
            Log.w(TAG, "NotifyMessageType TYPE_SMS " + isSmsOpen);
            return;
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "SmsContentObserver permission.READ_SMS != PackageManager.PERMISSION_GRANTED");
            return;
        }
        try {
            // Sorting by _id descending makes moveToFirst land on the most recently inserted
            // message.
            Cursor cur = mContext.getContentResolver().query(Telephony.Sms.CONTENT_URI, PROJECT, null, null, "_id desc");
            if (cur == null) {
                return;
            }
            if (cur.moveToFirst()) {
                String body = cur.getString(0);
                String address = cur.getString(1);
                String date = cur.getString(2);
                String type = cur.getString(3);
                String status = cur.getString(4);
                String seen = cur.getString(5);

                LogUtil.iSave(TAG, "new sms date = " + date + " type = "
                        + type + " uri = " + uri + " seen = " + seen + " status = " + status);
                // One message can fire several onChange calls; a DATE equal to the last accepted
                // one is skipped.
                if (lastDate.equalsIgnoreCase(date)){
                    cur.close();
                    return;
                }
                // Type 1 is the inbox type, so sent or draft rows are ignored. A null type makes
                // parseInt throw, and the catch below handles it.
                if (1 == Integer.parseInt(type)) {
                    // lastDate is set before the age check, so an expired message is still
                    // recorded and not reconsidered on later calls.
                    lastDate = date;
                    lastContent = body;
                    NotifyMessageInfo message = new NotifyMessageInfo();
                    message.date = Long.parseLong(date);
                    message.packageName = "com.android.mms";
                    message.callingName = SystemInfo.getContactNameFromPhoneBook(mContext, address);
                    message.content = StringUtil.filterSpecialChar(body);
                    message.callingNumber = address;
                    message.title = StringUtil.filterSpecialChar("");
                    message.tickerText = StringUtil.filterSpecialChar("");
                    message.type = NotifyMessageType.TYPE_SMS;

                    // For example, a message dated 150000 ms before now gives 150000 > 120000 and
                    // is dropped; the absolute value also drops dates more than two minutes in the
                    // future.
                    if (Math.abs(System.currentTimeMillis() - message.date) > 2 * 60 * 1000) {
                        LogUtil.iSave(TAG, "过期短信不提醒，距当前时间 > 120s");
                        cur.close();
                        return;
                    }
                    LogUtil.printObject("去推送短信消息---> ", message.toString());
                    WatchSdkManagement watchSdkManagement = WatchSdkManagement.getInstance();
                    // With no WatchSdkManagement instance the message is dropped, although
                    // lastDate has already been updated.
                    if (watchSdkManagement != null) {
                        watchSdkManagement.sendNotifyMessage(message, null);
                    }
                }
                cur.close();
            }
        } catch (Exception e) {
            // Query and parse failures are logged here and go no further.
            Log.w(TAG, "SmsContentObserver Exception");
            e.printStackTrace();
        }
    }
}
