/*
 * Search history entry that serves both as the stored row and as the object passed around in code.
 * The five-argument constructor makes a new entry with a null id, and the six-argument one
 * rebuilds a stored row together with its id. isMyLocaiton is transient, so Java serialization
 * drops it and a deserialized copy reads false. Neither constructor sets it.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * A place found by the map search, kept as search history (table SEARCH_RESULT_BEAN).
 */
public class SearchResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long, so a new entry can hold null until an id is assigned.
     */
    public Long id;
    public String name;
    public String address;
    /**
     * Coordinates are stored as given, with no range check on latitude or longitude.
     */
    public double latitude;
    public double longitude;
    // 搜索时间
    public long time;
    // 是否为"我的位置"，不存库
    public transient boolean isMyLocaiton;

    public SearchResultBean() {
    }

    public SearchResultBean(String name, String address, double latitude, double longitude, long time) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public SearchResultBean(Long id, String name, String address, double latitude, double longitude, long time) {
        this.id = id;
        this.name = name;
        this.address = address;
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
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
