/*
 * Callback receiving a pairing outcome as an int status code.
 */
package com.cyrolor.devices.callback;

public interface BlePairCallBack {
    void onResult(int status);
}
