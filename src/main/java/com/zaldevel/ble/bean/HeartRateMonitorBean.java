/*
 * Holds heart rate monitoring settings: the measuring mode and frequency, the resting and sport
 * warning switches with their thresholds, and the continuous measuring mode. It is built from the
 * protobuf SEHeartRateMonitor message or from seven plain values. Both enum-backed fields are kept
 * as the integer protobuf numbers of their enum values.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class HeartRateMonitorBean implements Serializable{
    public int mode;//心率测量模式
    public int frequency; //心率测量频率
    public boolean isWarning;//心率预警开关
    public int warningValue;//心率预警数值
    public boolean isSportWarning;//运动心率预警开关
    public int sportWarningValue;//运动心率预警数值
    public int continuousHeartRateMode;//连续心率检测模式

    public HeartRateMonitorBean() {
    }

    /**
     * Parameters follow field order. To match the protobuf constructor, mode and
     * continuousHeartRateMode should be the integer numbers of the matching protobuf enum values.
     */
    public HeartRateMonitorBean(int mode, int frequency, boolean isWarning, int warningValue, boolean isSportWarning, int sportWarningValue, int continuousHeartRateMode) {
        this.mode = mode;
        this.frequency = frequency;
        this.isWarning = isWarning;
        this.warningValue = warningValue;
        this.isSportWarning = isSportWarning;
        this.sportWarningValue = sportWarningValue;
        this.continuousHeartRateMode = continuousHeartRateMode;
    }

    public HeartRateMonitorBean(SettingMenuProtos.SEHeartRateMonitor bean) {
        // getNumber() stores the enum's wire number instead of the enum object, so the bean holds
        // only ints and booleans. Turning the number back into an enum needs the generated
        // forNumber lookup.
        this.mode = bean.getMode().getNumber();
        this.frequency = bean.getFrequency();
        this.isWarning = bean.getWarning();
        this.warningValue = bean.getWarningValue();
        this.isSportWarning = bean.getSportWarning();
        this.sportWarningValue = bean.getSportWarningValue();
        this.continuousHeartRateMode = bean.getContinuousHeartRateMode().getNumber();
    }

    @Override
    public String toString() {
        return "HeartRateMonitorBean{" +
                "mode=" + mode +
                ", frequency=" + frequency +
                ", isWarning=" + isWarning +
                ", warningValue=" + warningValue +
                ", isSportWarning=" + isSportWarning +
                ", sportWarningValue=" + sportWarningValue +
                ", continuousHeartRateMode=" + continuousHeartRateMode +
                '}';
    }
}
