/*
 * Sends debug, error, info and warn messages to the DeviceLogCallBack currently set in
 * ControlBleTools. Each method copies the static callback into a local before using it. When no
 * callback is set, the message is silently dropped.
 */
package com.zaldevel.ble;

import com.zaldevel.ble.callback.DeviceLogCallBack;

public class DeviceLogger {

    public static void logDebug(String TAG,String logMsg){
        // The local copy means the null check and the call both use the same callback object, even
        // if the static field changes in between.
        DeviceLogCallBack deviceLogCallBack = ControlBleTools.deviceLogCallBack;
        if (deviceLogCallBack != null) {
            deviceLogCallBack.onLogD(TAG, logMsg);
        }
    }

    public static void logError(String TAG,String logMsg){
        DeviceLogCallBack deviceLogCallBack = ControlBleTools.deviceLogCallBack;
        if (deviceLogCallBack != null) {
            deviceLogCallBack.onLogE(TAG, logMsg);
        }
    }

    public static void logInfo(String TAG,String logMsg){
        DeviceLogCallBack deviceLogCallBack = ControlBleTools.deviceLogCallBack;
        if (deviceLogCallBack != null) {
            deviceLogCallBack.onLogI(TAG, logMsg);
        }
    }

    public static void logWarn(String TAG,String logMsg){
        DeviceLogCallBack deviceLogCallBack = ControlBleTools.deviceLogCallBack;
        if (deviceLogCallBack != null) {
            deviceLogCallBack.onLogW(TAG, logMsg);
        }
    }

}
