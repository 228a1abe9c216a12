/*
 * Callback contract for a long task: start, integer progress, failure reason code, success.
 */
package com.cyrolor.devices.downfile;

public interface UpgradeListener {

    void onStart();

    void onProgress(int progress);

    void onFailed(int reason);

    void onSuccess();
}
