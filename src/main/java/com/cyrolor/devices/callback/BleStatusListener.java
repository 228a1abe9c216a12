/*
 * Receives BLE link state as an int; DISCONNECT and CONNECTED are the defined codes.
 */
package com.cyrolor.devices.callback;

public interface BleStatusListener {
    int DISCONNECT = 0;
    int CONNECTED = 1;
    
    void onBleStatus(int status);
}
