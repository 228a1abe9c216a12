/*
 * Reports the outcome of a device setting as a code plus message text.
 */
package com.cyrolor.devices.callback;

public interface DeviceSetCallBack {
    void onResult(int code, String msg);
}
