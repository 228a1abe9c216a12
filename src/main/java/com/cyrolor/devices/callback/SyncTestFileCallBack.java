/*
 * File sync listener: an error code, progress updates, and a path when finished.
 */
package com.cyrolor.devices.callback;

public interface SyncTestFileCallBack {

    void onError(int errCode);

    void onProgress(int progress);

    void onFinish(String path);

}
