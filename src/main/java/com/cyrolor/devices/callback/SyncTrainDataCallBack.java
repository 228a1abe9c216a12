/*
 * Training-data sync callback: start, progress, then finish with a status and an
 * Integer-to-Integer count map.
 */
package com.cyrolor.devices.callback;

import java.util.Map;

public interface SyncTrainDataCallBack {
    /**
     * 开始
     */
    void start();

    /**
     * 进度
     */
    void onProgress(int progress);

    /**
     * 结束
     */
    void finish(int status, Map<Integer, Integer> countMap);
}
