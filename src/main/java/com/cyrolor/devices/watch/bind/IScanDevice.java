package com.cyrolor.devices.watch.bind;

import com.cyrolor.devices.callback.BleScanCallBack;

/**
 * 手表扫描
 */
public interface IScanDevice {

    /**
     * Minimum time the loading progress stays visible, in milliseconds: 1000 * 30 = 30 seconds.
     */
    int scan_min_min = 1000 * 30;//最小加载进度显示时间

    /**
     * 开启扫描
     *
     * @param macAddress     正在连接的mac地址
     * @param bleScanCallBack 扫描回调
     */
    void startScan(String macAddress, BleScanCallBack bleScanCallBack);

    /**
     * 停止扫描
     */
    void stopScan();

}
