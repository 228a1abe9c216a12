/*
 * Base class whose protected fields carry the record's day, its timestamp and the identity of the
 * source device, shared by subclasses with plain getters and setters. Nothing keeps date and
 * timestamp in step: setting one leaves the other unchanged, and neither is derived from the
 * other, so callers set both for the same moment.
 */
package com.cyrolor.data.model.entity;

/**
 * Device and day fields shared by every health record exchanged with the server.
 */
public class BaseServerHealthData {
    // 日期 yyyy-MM-dd
    protected String date;
    // 时间戳 (ms)
    protected long timestamp;
    /**
     * The device fields are copied in as given and never validated. Unset strings stay null and
     * unset ints stay 0.
     */
    protected String deviceDisplayName;
    protected String deviceModel;
    protected String deviceSupplierName;
    protected int deviceType;
    protected String deviceId;
    /**
     * The firmware version is an int here, while the dial beans keep their versions as Strings.
     */
    protected int deviceFirmwareVersion;
    /**
     * The MAC address is a free string; neither its format nor its case is checked.
     */
    protected String deviceMac;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceSupplierName() {
        return deviceSupplierName;
    }

    public void setDeviceSupplierName(String deviceSupplierName) {
        this.deviceSupplierName = deviceSupplierName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(int deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
