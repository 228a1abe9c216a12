/*
 * Bluetooth device model that data binding observes, with getters marked @Bindable for the UI. Its
 * display getters derive values from the stored fields: uppercase MAC, a name with a MAC suffix,
 * and an RSSI level. The natural order puts the strongest signal first. Dial size and screenShape
 * together decide whether the dial counts as circular or square.
 */
package com.cyrolor.devices.bo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.enums.BindModeEnum;
import com.cyrolor.devices.enums.BleRSSILevel;
import com.cyrolor.devices.utils.StringUtil;

import java.io.Serializable;

public class BleDeviceEntity extends BaseObservable implements Serializable, Comparable<BleDeviceEntity> {
    public static final int PRODUCT_BRACELET = 0;
    public static final int PRODUCT_WATCH = 1;

    public String deviceName = "";
    public String displayName;
    public boolean isNameAbnormal;
    public String deviceType = "";
    public String deviceAddress = "";
    public String deviceId = "";
    public boolean isInDfuMode;
    public String version = "";
    public int iconId;
    public int rssi = -100;
    public Object extra;
    public String code = "";
    /**
     * New entities start in the CONNECT_FAIL status.
     */
    public int connStatus = ConnectStatusType.CONNECT_FAIL;//默认状态为断开
    public String otaFilePath;
    public int energe;
    public BindModeEnum modeEnum = BindModeEnum.HAND_MODE;
    public String productCode;
    public int productType = PRODUCT_WATCH;

    public String brand;
    public String storeId;
    public String dialAbility = "";
    /**
     * With the default 320x385 dial size, isCircleDial returns false.
     */
    public int dialWidth = 320;
    public int dialHeight = 385;
    public int cameraWidth = 320;
    public int cameraHeight = 200;

    //地图导航 屏额外的分辨率
    public int mapNavWidth = 0;
    public int mapNavHeight = 0;

    /**
     * 屏幕形状
     * 0：标准圆形
     * 1：带轮子方形（正常）
     * 2：标准方形（无轮子）
     * 3：方圆
     * 4：椭圆
     */
    public int screenShape = 0;
    //圆形半径计算，适用于CircleDial
    public boolean isDialRound = false;

    public BindModeEnum getModeEnum() {
        return modeEnum;
    }

    public void setModeEnum(BindModeEnum modeEnum) {
        this.modeEnum = modeEnum;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Bindable
    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    @Bindable
    public String getDeviceNameAndMac() {
        //截取4位地址
        String s = StringUtil.getMacLastStr(deviceAddress, 4);
        //如果名称里面带有地址的后四位，那么就不需要在追加了
        return deviceName + (deviceName.endsWith(s) ? "" : "_" + s);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Bindable
    public String getDeviceAddress() {
        // Uppercases the address only when StringUtil.isNotNullStr accepts it; otherwise it
        // returns the stored value unchanged.
        return StringUtil.isNotNullStr(deviceAddress) ? deviceAddress.toUpperCase() : deviceAddress;
    }

    @Bindable
    public String getDeviceAddressToStr() {
        // Applies the same uppercase rule, then always adds the "MAC " prefix, even for an empty
        // address.
        String addStr = StringUtil.isNotNullStr(deviceAddress) ? deviceAddress.toUpperCase() : deviceAddress;
        return "MAC " + addStr;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Bindable
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Bindable
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Bindable
    public boolean isInDfuMode() {
        return isInDfuMode;
    }

    public void setInDfuMode(boolean inDfuMode) {
        isInDfuMode = inDfuMode;
    }

    /**
     * Converts deviceId through StringUtil.stringBufToInt.
     */
    public int getDeviceIdForInt() {
        return StringUtil.stringBufToInt(deviceId);
    }

    /**
     * Thresholds are inclusive. For example, -50 is HIGH, -65 and -80 are MIDDLE, and -81 or the
     * default -100 is LOW.
     */
    public BleRSSILevel getRSSILevel() {
        if (rssi >= -50) {
            return BleRSSILevel.HIGH;
        } else if (rssi >= -80) {
            return BleRSSILevel.MIDDLE;
        } else {
            return BleRSSILevel.LOW;
        }
    }

    @Override
    public int compareTo(BleDeviceEntity o) {
        // Sorts in descending RSSI order. For example, with this at -40 and o at -70, the result
        // is -70 - (-40) = -30, so the stronger device comes first.
        return o.rssi - rssi;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string without escaping values; null fields print as null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"deviceName\":\"")
                .append(deviceName).append('"');
        sb.append(",\"displayName\":\"")
                .append(displayName).append('"');
        sb.append(",\"isNameAbnormal\":")
                .append(isNameAbnormal);
        sb.append(",\"deviceType\":\"")
                .append(deviceType).append('"');
        sb.append(",\"deviceAddress\":\"")
                .append(deviceAddress).append('"');
        sb.append(",\"deviceId\":\"")
                .append(deviceId).append('"');
        sb.append(",\"isInDfuMode\":")
                .append(isInDfuMode);
        sb.append(",\"version\":\"")
                .append(version).append('"');
        sb.append(",\"iconId\":")
                .append(iconId);
        sb.append(",\"rssi\":")
                .append(rssi);
        sb.append(",\"extra\":")
                .append(extra);
        sb.append(",\"code\":\"")
                .append(code).append('"');
        sb.append(",\"modeEnum\":")
                .append(modeEnum);
        sb.append(",\"code\":")
                .append(code);
        sb.append(",\"productType\":")
                .append(productType);
        sb.append(",\"brand\":")
                .append(brand);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 是否是圆形表盘
     *
     * @return true 是圆形表盘
     */
    public boolean isCircleDial() {
        // Needs both equal dial dimensions and screenShape 0.
        return dialWidth == dialHeight && screenShape == 0;
    }

    public boolean isSquareDial() {
        // Returns true only when screenShape is 3.
        return screenShape == 3;
    }
}
