/*
 * Adds int progress updates to the start and finish sync callbacks.
 */
package com.cyrolor.devices.callback;

public interface SyncProgressCallBack extends SyncDataBaseCallBack {


    /**
     * 进度
     */
    void onProgress(int progress);
}
