/*
 * Generic one-method callback delivering a single result of type T.
 */
package com.cyrolor.devices.callback;

public interface ComCallBack<T> {
    void onResult(T data);
}
