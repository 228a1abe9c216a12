/*
 * Generic callback passing an int status together with a typed result payload.
 */
package com.cyrolor.devices.callback;

public interface PageComCallBack<T> {
    void onResult(int status, T data);
}
