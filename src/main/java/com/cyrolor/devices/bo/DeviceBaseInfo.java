/*
 * Watch status record that extends a database entry base class. It adds firmware version strings,
 * battery level, device id, type, icon and charging flag to the inherited fields. toString reports
 * both its own fields and the inherited d_name, d_type, d_mac and id.
 */
package com.cyrolor.devices.bo;

import com.cyrolor.devices.po.BaseDbEntry;

/**
 * @description 手表 实体
 */
public class DeviceBaseInfo extends BaseDbEntry {
    public String firmwareVersion = "";//升级使用的是裸版本号
    public String firmwareVersionName = "";//正常显示的版本号
    public int energe;
    public String deviceId = "";
    public String deviceType = "";
    public int iconId;
    public boolean isCharging = false;

    public DeviceBaseInfo() {
    }


    @Override
    public String toString() {
        // Concatenates the fields declared here with the inherited BaseDbEntry columns into one
        // line.
        return "DeviceBaseInfo{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", firmwareVersionName='" + firmwareVersionName + '\'' +
                ", energe=" + energe +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", iconId=" + iconId +
                ", isCharging=" + isCharging +
                ", d_name='" + d_name + '\'' +
                ", d_type='" + d_type + '\'' +
                ", d_mac='" + d_mac + '\'' +
                ", id=" + id +
                '}';
    }
}
