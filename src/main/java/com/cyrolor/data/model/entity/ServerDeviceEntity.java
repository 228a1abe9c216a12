/*
 * Serializable record of one device: bind time, whether it is the current device, display name,
 * MAC, model, supplier name and an integer type. Each field has a plain getter and setter, and
 * toString prints them all.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * 用户绑定的设备信息实体类
 */
public class ServerDeviceEntity implements Serializable {
    private long bindTime;
    private boolean currentDevice;
    private String deviceDisplayName;
    private String deviceMac;
    /**
     * The device field names here match those the DataBean constructors in the activity and
     * blood-oxygen entities set from table rows.
     */
    private String deviceModel;
    private String deviceSupplierName;
    private int deviceType;

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans-style tools see the property as
     * currentDevice.
     */
    public boolean isCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(boolean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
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

    /**
     * String fields are printed inside quotes, so a null prints as 'null' and an empty string as
     * ''.
     */
    @Override
    public String toString() {
        return "ServerDeviceEntity{" +
                "bindTime=" + bindTime +
                ", currentDevice=" + currentDevice +
                ", deviceDisplayName='" + deviceDisplayName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceSupplierName='" + deviceSupplierName + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }
}
