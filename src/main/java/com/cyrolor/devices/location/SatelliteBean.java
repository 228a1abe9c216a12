/*
 * Carries total and used-in-fix satellite counts posted with ACTION_GPS_SATELLITE_CHANGE events.
 */
package com.cyrolor.devices.location;

/**
 * 卫星 实体类
 * */
public class SatelliteBean {
    // 卫星数量
    public int max;
    // 有效卫星数
    public int valid;

    public SatelliteBean(int max, int valid) {
        this.max = max;
        this.valid = valid;
    }
}
