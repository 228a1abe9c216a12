/*
 * Holds one GPS fix of a workout as a plain serializable record. The user, device, sport type, the
 * workout's start and end timestamps and totalDuration repeat on every point, which ties each fix
 * to its workout. Latitude, longitude, altitude and altitudeChangeType describe the fix. The
 * constructors, getters and setters only copy values, with no range or consistency checks, so an
 * invalid coordinate is stored as given.
 */
package com.cyrolor.data.model.table;

import java.io.Serializable;

/**
 * One GPS point of a workout.
 */
public class SportGpsItem implements Serializable {

    /**
     * Fixed at 1, so restored copies stay readable while fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed and nullable; the class never fills it, so a freshly built item carries whatever the
     * caller passed.
     */
    public Long id;
    public String userId;
    public String deviceMac;
    public int sportType;
    // 所属运动的开始时间
    public long startTimestamp;
    // 所属运动的结束时间
    public long endTimestamp;
    /**
     * Copied per point from the owning workout; it is not recomputed from the timestamps here.
     */
    public int totalDuration;
    public double latitude;
    public double longitude;
    /**
     * Stored as given; altitudeChangeType beside it is never derived from successive altitude
     * values in this class, so a caller changing one must set the other.
     */
    public double altitude;
    public int altitudeChangeType;
    // 定位时间
    public long time;

    public SportGpsItem() {
    }

    /**
     * Twelve arguments in declaration order; latitude, longitude and altitude are three adjacent
     * doubles, so a swapped pair compiles silently.
     */
    public SportGpsItem(Long id, String userId, String deviceMac, int sportType, long startTimestamp, long endTimestamp, int totalDuration, double latitude, double longitude, double altitude, int altitudeChangeType, long time) {
        this.id = id;
        this.userId = userId;
        this.deviceMac = deviceMac;
        this.sportType = sportType;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.totalDuration = totalDuration;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.altitudeChangeType = altitudeChangeType;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTimestamp() {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return this.endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public int getAltitudeChangeType() {
        return this.altitudeChangeType;
    }

    public void setAltitudeChangeType(int altitudeChangeType) {
        this.altitudeChangeType = altitudeChangeType;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
