/*
 * Room entity for the device_info table holding one device's identity, versions, binding and
 * upload flags, on top of the inherited id and d_ columns. Device id and firmware version each
 * exist as a text field and an int field, and the two getters prefer the text one.
 */
package com.cyrolor.devices.po;

import androidx.room.Entity;

import com.cyrolor.data.constants.DeviceConstant;
import com.cyrolor.devices.utils.StringUtil;

@Entity(tableName = "device_info")
public class DeviceInfoEntry extends BaseDbEntry {
    public String displayName;//设备名称
    public String productCode;//产品编码
    public String brand;//品牌编码
    /**
     * Defaults to the watch type, so a row built without setting it counts as a watch.
     */
    public int productType = DeviceConstant.ProductType.PRODUCT_WATCH;//产品类型
    public String hardwareVersionComm;//硬件版本
    public String firmwareVersionComm;//固件版本
    public String deviceIdComm;
    public int isUpLoad;//是否已经上传
    public int isCurrentBind;//是否是当前连接的设备

    public int firmwareVersion;
    public int deviceId;
    public int status;
    public String date;//接入时间
    public String uId;//绑定用户id

    /**
     * Falls back to the int deviceId as text when StringUtil.isNullStr reports deviceIdComm
     * absent; e.g. deviceIdComm null and deviceId 42 give "42".
     */
    public String getIDooDeviceId() {
        return StringUtil.isNullStr(deviceIdComm) ? (deviceId + "") : deviceIdComm;
    }

    /**
     * Same fallback for the firmware version: firmwareVersionComm absent and firmwareVersion 7
     * give "7".
     */
    public String getIDooFirmwareVersion() {
        return StringUtil.isNullStr(firmwareVersionComm) ? (firmwareVersion + "") : firmwareVersionComm;
    }

    @Override
    public String toString() {
        return "DeviceInfoEntry{" +
                "displayName='" + displayName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", brand='" + brand + '\'' +
                ", productType=" + productType +
                ", hardwareVersionComm='" + hardwareVersionComm + '\'' +
                ", firmwareVersionComm='" + firmwareVersionComm + '\'' +
                ", deviceIdComm='" + deviceIdComm + '\'' +
                ", isUpLoad=" + isUpLoad +
                ", isCurrentBind=" + isCurrentBind +
                ", firmwareVersion=" + firmwareVersion +
                ", deviceId=" + deviceId +
                ", status=" + status +
                ", date='" + date + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }
}
