/*
 * Rejects NaN, the exact (0, 0) point and out-of-range values; the bounds are inclusive, so (90,
 * 180) passes.
 */
package com.cyrolor.devices.location.gps;

/**
 * 定位点校验
 */
public class GPSUtil {

    /**
     * 合法的经纬度：纬度 [-90, 90]，经度 [-180, 180]，且不是 (0, 0) 或 NaN
     */
    public static boolean isLegalLocation(double latitude, double longitude) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) return false;
        if (latitude == 0 && longitude == 0) return false;
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
