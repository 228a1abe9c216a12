/*
 * Result codes for device settings: 0 means failure and 1 means success.
 */
package com.cyrolor.devices.callback;

public interface DeviceSetCode {
    int FAIL = 0;
    int SUC = 1;
}
