/*
 * Serializable pairing of a device item from DeviceModelListBean with an image reference held as a
 * string. Both are stored as given, and the no-arg constructor leaves them null.
 */
package com.cyrolor.data.model.bean;

import com.cyrolor.data.model.sj.DeviceModelListBean;

import java.io.Serializable;

public class DeviceType implements Serializable {
    public DeviceModelListBean.DeviceItem device;

    public String imgRes;

    public DeviceType() {
    }

    public DeviceType(DeviceModelListBean.DeviceItem device, String imgRes) {
        this.device = device;
        this.imgRes = imgRes;
    }


}
