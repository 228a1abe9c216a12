/*
 * Sync callback with a start hook and a finish hook carrying a success flag.
 */
package com.cyrolor.devices.callback;

public interface SyncDataBaseCallBack {

    /**
     * 开始
     */
    void start();

    /**
     * 结束
     */
    void finish(boolean isSuc);
}
