/*
 * Listener for LatLon fixes, signal level changes and counts of valid and total satellites.
 */
package com.cyrolor.devices.location;

public interface LocationCallback {
    /**
     * 当前定位数据
     */
    void onLocationChanged(LatLon latLon);

    /**
     * 定位信号变化
     */
    void onGPSStatusChanged(int singalType);

    void onSatelliteChanged(int validCount, int maxSatellites);//当前卫星数


}
