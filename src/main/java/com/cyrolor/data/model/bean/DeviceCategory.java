/*
 * Serializable group of DeviceType entries under a category name. The list is kept by reference,
 * so later changes to the caller's list show up here.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceCategory implements Serializable {
    public String categoryName;

    public List<DeviceType> deviceList;

    public DeviceCategory() {
    }

    public DeviceCategory(String categoryName, List<DeviceType> deviceList) {
        this.categoryName = categoryName;
        this.deviceList = deviceList;
    }


}
