/*
 * Callbacks reporting a music transfer's start, progress against a file total, success count,
 * failure codes and completion.
 */
package com.cyrolor.devices.music;

//音乐传输
public interface TransmissionMusicListener {

    void onStart();

    void onProgress(int progress, int fileTotal);

    void onSuccess(int successCount);

    void onFailed(int failedType, int errorCode);

    void onComplete();
}
