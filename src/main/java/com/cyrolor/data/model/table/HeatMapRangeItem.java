/*
 * Holds one location sample of a workout's heat map as a plain serializable record. The user,
 * device, sport type and the workout's start and end timestamps tie the point to its workout,
 * while latitude, longitude and time place the point itself. Both constructors and all accessors
 * only copy values, so nothing is validated and callers must fill every field they rely on.
 */
package com.cyrolor.data.model.table;

import java.io.Serializable;

/**
 * One point of the heat map (site range) of a workout, e.g. outdoor football.
 */
public class HeatMapRangeItem implements Serializable {

    /**
     * Fixed at 1, so a changed field set still deserializes against older streams instead of
     * failing on a version mismatch.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can be null; the class never assigns it itself.
     */
    public Long id;
    public String userId;
    public String deviceMac;
    /**
     * A raw sport id; among SportType constants, isOutdoorSoccer is true only for 205
     * (SPORT_HEAT_FOOTBALL).
     */
    public int sportType;
    // 所属运动的开始时间
    public long startTimestamp;
    // 所属运动的结束时间
    public long endTimestamp;
    /**
     * Copied as given from the workout; nothing here checks it against endTimestamp minus
     * startTimestamp.
     */
    public int totalDuration;
    public double latitude;
    public double longitude;
    public long time;

    public HeatMapRangeItem() {
    }

    /**
     * Assigns in declaration order; latitude and longitude are adjacent doubles, so passing them
     * swapped still compiles.
     */
    public HeatMapRangeItem(Long id, String userId, String deviceMac, int sportType, long startTimestamp, long endTimestamp, int totalDuration, double latitude, double longitude, long time) {
        this.id = id;
        this.userId = userId;
        this.deviceMac = deviceMac;
        this.sportType = sportType;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.totalDuration = totalDuration;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
