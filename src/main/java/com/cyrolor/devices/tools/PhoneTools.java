/*
 * Static phone helpers for call handling: look up a contact name by number, end the current call,
 * send an SMS quick reply and temporarily silence the ringer. sendSms can chain into endCall when
 * asked to reply silently. endCall uses TelecomManager on Android 9+ and a reflective ITelephony
 * call before that. toggleRingerMute and recoverRingerMute share the saved volume, the saved
 * ringer mode and one main-thread Handler, so a mute should be followed by a recover, which
 * restores the saved values one second later. Missing permissions are reported as event-bus events
 * rather than thrown.
 */
package com.cyrolor.devices.tools;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.PermissionsTools;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PhoneTools {


    /**
     * Scans every phone row in the contacts provider and returns the first display name whose
     * number matches. It returns an empty string when the number is null or blank, READ_CONTACTS
     * is not granted, the query yields no cursor, or nothing matches.
     */
    public static String getContactNameFromPhoneNum(String phoneNum) {
        if (phoneNum != null) {
            // Trimming happens before the emptiness check, so a whitespace-only number returns an
            // empty string.
            phoneNum = phoneNum.trim();
        }
        String contactName = "";
        Cursor cursor = null;
        if (phoneNum == null || TextUtils.isEmpty(phoneNum) || ActivityCompat.checkSelfPermission(CountryUtil.getApplication(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contactName;
        }

        try {
            ContentResolver cr = CountryUtil.getApplication().getContentResolver();

            if (cr != null) {
                // No projection or selection is given, so every phone row comes back and the
                // matching is done in Java below.
                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

            }
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        if (cursor == null) {
            return "";
        }
        while (cursor.moveToNext()) {
            try {
                String phone = "";
                //获取联系人的号码
                int colphone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (colphone < 0) {
                    continue;
                }
                phone = cursor.getString(colphone);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }

                // Stored numbers lose spaces and dashes so formatted entries can match a plain
                // query, e.g. "138-0013 8000" becomes "13800138000".
                phone = phone.replace(" ", "").replace("-", "");

                // First rule: the stored number contains the query, which covers a stored country
                // prefix, e.g. stored "+8613800138000" matches query "13800138000".
                if (phone.contains(phoneNum)) {

                    // 获取人名
                    int nameDataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    if (nameDataIndex < 0) {
                        continue;
                    }
                    contactName = cursor.getString(nameDataIndex);
                    break;
                } else if (phone.length() >= 7 && phoneNum.contains(phone)) {
                    int nameDataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    if (nameDataIndex < 0) {
                        continue;
                    }
                    contactName = cursor.getString(nameDataIndex);
                    break;

                }
            } catch (Exception ex) {
                // A row that throws is logged and skipped, and the scan goes on with the next row.
                LogUtil.d(ex.toString());
            }

        }
        cursor.close();
        LogUtil.d("通知录---查询的名称为---> " + contactName);
        return contactName;

    }

    private static String remove(String s, char target) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(s)) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == target) continue;
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Ends the ongoing call. On API 28+ it calls TelecomManager.endCall, which needs
     * ANSWER_PHONE_CALLS. On older versions it invokes endCall on the ITelephony object obtained
     * by reflection, which needs CALL_PHONE. Without the permission it posts NOT_PHONE_CALL_PER
     * instead, and any exception is only logged.
     */
    public static void endCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                if (PermissionsTools.checkPermissionAllow(context, Manifest.permission.ANSWER_PHONE_CALLS)) {
                    TelecomManager mTelecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    if (mTelecomManager != null) {
                        mTelecomManager.endCall();
                    }

                } else {
                    EventBusManager.post(EventConstant.NOT_PHONE_CALL_PER);
                }
            } else {
                if (PermissionUtil.checkPermission(context, Manifest.permission.CALL_PHONE)) {
                    Object telephonyObject = getTelephonyObject(context);
                    if (telephonyObject != null) {
                        Class c = telephonyObject.getClass();
                        // The method is looked up on the runtime class of the returned object; if
                        // it is absent, the exception is caught and logged below.
                        Method endPhone = c.getMethod("endCall");
                        endPhone.setAccessible(true);
                        endPhone.invoke(telephonyObject);
                    }
                } else {
                    EventBusManager.post(EventConstant.NOT_PHONE_CALL_PER);

                }

            }
        } catch (Exception e) {
            LogUtil.d(e.toString());

        }

    }


    /**
     * Calls TelephonyManager's non-public getITelephony through reflection and returns null when
     * the lookup or the invocation throws.
     */
    private static Object getTelephonyObject(Context context) {
        Object telephonyObject = null;

        try {

            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class c = telephonyManager.getClass();
            Method getITelephonyMethod = c.getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            telephonyObject = getITelephonyMethod.invoke(telephonyManager);

        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        return telephonyObject;
    }

    /**
     * Ring-stream volume saved by toggleRingerMute; 0 means there is no volume to restore.
     */
    private static int beforeMuteVolume = 0;
    /**
     * Ringer mode saved by toggleRingerMute; -1 means nothing to restore.
     */
    private static int beforeMuteRingerMode = -1;
    /**
     * Main-looper Handler shared by the mute and restore methods, created lazily by getHandler.
     */
    private static Handler handler;

    /**
     * Silences the ringer by setting STREAM_RING to 0 and the ringer mode to silent, saving the
     * prior state for recoverRingerMute.
     */
    public static void toggleRingerMute(Context context) {
        if (handler != null) {
            // Cancels a pending delayed restore so it cannot unmute right after this mute; this
            // clears every callback on the shared handler.
            handler.removeCallbacksAndMessages(null);
        }

        try {

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The mode is saved only when nothing is saved yet, so a second mute before a
                // recover keeps the original mode instead of SILENT.
                if (beforeMuteRingerMode == -1) {
                    beforeMuteRingerMode = audioManager.getRingerMode();
                }
                // The volume is likewise saved only when non-zero: a repeated mute sees 0 and
                // keeps the earlier saved value, e.g. 5.
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    beforeMuteVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }


    }

    /**
     * No-op unless a non-zero volume or a ringer mode was saved by a previous mute.
     */
    public static void recoverRingerMute(Context context) {
        if (beforeMuteVolume == 0 && beforeMuteRingerMode == -1) {
            return;
        }
        if (handler != null) {
            // Drops an earlier pending restore, so calling recover twice restores once, one second
            // after the last call.
            handler.removeCallbacksAndMessages(null);
        }
        // The restore runs on the main thread after 1000 ms, and the lambda holds the context
        // until then.
        getHandler().postDelayed(() -> {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    if (beforeMuteVolume != 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, beforeMuteVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                    if (beforeMuteRingerMode != -1) {
                        audioManager.setRingerMode(beforeMuteRingerMode);
                    }
                }
            } catch (Exception e) {
                LogUtil.d(e.toString());
            }
            // The saved state is cleared even when restoring threw, so the next mute captures
            // fresh values.
            beforeMuteVolume = 0;
            beforeMuteRingerMode = -1;
        }, 1000L);

    }

    /**
     * Creates the shared main-looper Handler on first use. The mute methods only cancel callbacks
     * when it already exists.
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Sends sms to phoneNum as one or more texts when a SIM is present and SEND_SMS is granted.
     * Without the permission it posts DEVICE_SEND_SMS_NO_PER carrying the number and the text. If
     * silent is true, the current call is ended afterwards.
     */
    public static void sendSms(String phoneNum, String sms, boolean silent) {
        Application context = CountryUtil.getApplication();
        if (context == null) {
            LogUtil.d("快捷回复失败--->Application is null");
            return;
        }
        try {
            if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(sms)) {
                LogUtil.d("快捷回复失败--->内容或者号码为空");
                return;
            }

            // hasSimCard treats only absent or unknown SIM states as missing.
            if (SystemInfo.hasSimCard(context)) {
                if (PermissionsTools.checkPermissionAllow(CountryUtil.getApplication(), Manifest.permission.SEND_SMS)) {
                    SmsManager smsManager = SmsManager.getDefault();
                    // divideMessage splits text longer than one SMS. Each part goes out as a
                    // separate sendTextMessage with no sent or delivery callbacks.
                    ArrayList<String> divides = smsManager.divideMessage(sms);
                    for (int i = 0; i < divides.size(); i++) {
                        smsManager.sendTextMessage(phoneNum, null, divides.get(i), null, null);
                    }
                } else {

                    EventBusManager.post(new BaseEvent(EventConstant.DEVICE_SEND_SMS_NO_PER, new String[]{phoneNum, sms}));
                    return;
                }

            } else {
                LogUtil.dSave("快捷回复失败--->SIM卡未准备好");
                return;
            }
        } catch (Exception e) {
            LogUtil.dSave("快捷回复失败--->异常" + e.getLocalizedMessage());
            LogUtil.d(e.toString());
        }

        // This is reached after a send, or after a send that threw, but not after the early
        // returns for empty input, a missing SIM or a missing permission.
        if (silent) {
            endCall(context);

        }

    }


}
