/*
 * Two-method callback: onSuccess carries an object, onFailed a code and message.
 */
package com.cyrolor.business.module.main;

/**
 * 解绑回调
 */
public interface UnbindDeviceCallback {
    void onSuccess(Object obj);

    void onFailed(int code, String msg);
}
