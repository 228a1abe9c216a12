/*
 * Callback told whether a camera animation finished or was cancelled.
 */
package com.cyrolor.business.utils.map;

/**
 * 相机移动监听器
 */
public interface OnCameraMoveListener {
    void onFinish();
    void onCancel();
}
