/*
 * Holds one user's blood oxygen for one day: min, max, avg, the latest reading with its offset,
 * the raw readings, per-hour pairs, the recording device and an uploaded flag. Constructors and
 * setters only store values. min, max and avg are never derived from items here, so whoever fills
 * the object must compute them and keep them in line with the samples. This class has no DAO
 * session or row helpers, so saving it is left to other code.
 */
package com.cyrolor.data.model.table;

import java.io.Serializable;
import java.util.List;

/**
 * One day of blood oxygen for one user: summary values, hourly max/min pairs and the raw samples.
 */
public class DailyBloodOxygen implements Serializable {

    /**
     * Fixed UID: adding fields keeps older serialized copies readable, with the new fields at
     * their defaults.
     */
    private static final long serialVersionUID = 1L;

    public Long id;
    public String userId;
    // yyyy-MM-dd
    public String date;
    // 当天0点的时间戳 (ms)
    public long timestamp;
    public int min;
    public int max;
    public int avg;
    public int latest;
    /**
     * Pairs with latest; both default to 0 when unset, so these fields alone cannot tell a day
     * without readings from a 0 reading.
     */
    public int latestTimeOffset;
    // 测量间隔 (秒)
    public int measuredInterval;
    // 原始血氧值
    public List<Integer> items;
    // 每小时 [max, min]
    public List<int[]> hourPairList;
    // 设备品牌
    public String deviceBrand;
    // 产品类型
    public int productType;
    // 设备ID
    public String deviceId;
    // 设备显示名称
    public String deviceDisplayName;
    // 产品代码
    public String productCode;
    // 固件版本
    public int deviceFirmwareVersion;
    // 设备的mac
    public String deviceMac;
    // 是否已经上传到服务器
    public boolean uploaded;

    /**
     * Leaves lists and Strings null and numbers 0; callers must set items and hourPairList before
     * iterating them.
     */
    public DailyBloodOxygen() {
    }

    /**
     * Parameter order is date then timestamp, whereas DailyHeartRate takes timestamp then date.
     * min, max, avg, latest, latestTimeOffset and measuredInterval are six adjacent ints, so a
     * swap compiles and stores wrong values.
     */
    public DailyBloodOxygen(Long id, String userId, String date, long timestamp, int min, int max, int avg, int latest, int latestTimeOffset, int measuredInterval, List<Integer> items, List<int[]> hourPairList, String deviceBrand, int productType, String deviceId, String deviceDisplayName, String productCode, int deviceFirmwareVersion, String deviceMac, boolean uploaded) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.min = min;
        this.max = max;
        this.avg = avg;
        this.latest = latest;
        this.latestTimeOffset = latestTimeOffset;
        this.measuredInterval = measuredInterval;
        this.items = items;
        this.hourPairList = hourPairList;
        this.deviceBrand = deviceBrand;
        this.productType = productType;
        this.deviceId = deviceId;
        this.deviceDisplayName = deviceDisplayName;
        this.productCode = productCode;
        this.deviceFirmwareVersion = deviceFirmwareVersion;
        this.deviceMac = deviceMac;
        this.uploaded = uploaded;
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

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getAvg() {
        return this.avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getLatest() {
        return this.latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public int getLatestTimeOffset() {
        return this.latestTimeOffset;
    }

    public void setLatestTimeOffset(int latestTimeOffset) {
        this.latestTimeOffset = latestTimeOffset;
    }

    public int getMeasuredInterval() {
        return this.measuredInterval;
    }

    public void setMeasuredInterval(int measuredInterval) {
        this.measuredInterval = measuredInterval;
    }

    /**
     * Stored by reference; the number of readings is whatever the caller supplied, and nothing
     * here ties it to measuredInterval.
     */
    public List<Integer> getItems() {
        return this.items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    /**
     * Each element is a mutable int[] handed back by reference, so editing an array changes this
     * record; nothing checks that an array has two values or that max comes first.
     */
    public List<int[]> getHourPairList() {
        return this.hourPairList;
    }

    public void setHourPairList(List<int[]> hourPairList) {
        this.hourPairList = hourPairList;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getProductType() {
        return this.productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceDisplayName() {
        return this.deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDeviceFirmwareVersion() {
        return this.deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(int deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * The flag is only stored; nothing in this class acts on it.
     */
    public boolean getUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

}
