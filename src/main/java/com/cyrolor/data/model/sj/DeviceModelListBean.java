/*
 * Holds a named group of device entries: a group id, name and position, plus a list of DeviceItem
 * records carrying manufacturer, display name, model, Bluetooth prefix, image URLs, position and
 * store id. Both classes are Serializable, with private fields reached only through plain getters
 * and setters.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;
import java.util.List;

public class DeviceModelListBean implements Serializable {
    private String id;
    private String name;
    private int position;
    /**
     * Null until setDevices is called; the setter keeps the given list reference and getDevices
     * returns that same reference, so a caller's later changes to the list show up here.
     */
    private List<DeviceItem> devices;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Serializing the group also serializes this list, so the List implementation passed in must
     * itself be Serializable, or writeObject throws NotSerializableException; DeviceItem already
     * implements it.
     */
    public void setDevices(List<DeviceItem> devices) {
        this.devices = devices;
    }

    public List<DeviceItem> getDevices() {
        return devices;
    }

    public static class DeviceItem implements Serializable {
        private String categoryId;
        private String manufacturer;
        private String deviceDisplayName;
        private String bluetoothPrefix;
        private String deviceModel;
        private String frontViewImageUrl;
        private String sideViewImageUrl;
        /**
         * Separate from the group's own position; both are ints that default to 0 when unset.
         */
        private int position;
        private String storeId;

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setDeviceDisplayName(String deviceDisplayName) {
            this.deviceDisplayName = deviceDisplayName;
        }

        public String getDeviceDisplayName() {
            return deviceDisplayName;
        }

        public void setBluetoothPrefix(String bluetoothPrefix) {
            this.bluetoothPrefix = bluetoothPrefix;
        }

        public String getBluetoothPrefix() {
            return bluetoothPrefix;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setFrontViewImageUrl(String frontViewImageUrl) {
            this.frontViewImageUrl = frontViewImageUrl;
        }

        public String getFrontViewImageUrl() {
            return frontViewImageUrl;
        }

        public void setSideViewImageUrl(String sideViewImageUrl) {
            this.sideViewImageUrl = sideViewImageUrl;
        }

        public String getSideViewImageUrl() {
            return sideViewImageUrl;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
