/*
 * Represents one automatically detected sport session, built from a SportingProtos.SEAutoSportData
 * message: type, start time, duration, steps, intensity, calories and a heart-rate series. The
 * scalar fields are copied unchanged. The heart-rate series arrives as a protobuf byte field and
 * is turned into a list of integers through BleUtils. Getters and setters let callers rebuild or
 * adjust a session after parsing.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;
import java.util.List;

public class AutoSportDataBean implements Serializable {
    private int autoSportType;
    private int autoSportStartTime;
    private int autoSportDuration;
    private int autoSportSteps;
    private int autoSportIntensity;
    private int autoSportKcal;
    /**
     * Null on a bean made with the no-argument constructor until setHrData is called.
     */
    private List<Integer> hrData;

    public AutoSportDataBean() {
    }

    /**
     * Copies the six scalar fields as raw integers with no unit conversion. Unset fields read as
     * the protobuf default of 0.
     */
    public AutoSportDataBean(SportingProtos.SEAutoSportData bean) {
        autoSportType = bean.getAutosportType();
        autoSportStartTime = bean.getAutosportStarttime();
        autoSportDuration = bean.getAutosportDuration();
        autoSportSteps = bean.getAutosportSteps();
        autoSportIntensity = bean.getAutosportIntensity();
        autoSportKcal = bean.getAutosportKcal();

        // getHrData returns a ByteString, and toByteArray copies its bytes into a new array that
        // BleUtils.byteArrayToList turns into the stored list. An absent field gives an empty
        // ByteString and so an empty array.
        hrData = BleUtils.byteArrayToList(bean.getHrData().toByteArray());
    }

    public int getAutoSportDuration() {
        return autoSportDuration;
    }

    public int getAutoSportIntensity() {
        return autoSportIntensity;
    }

    public int getAutoSportKcal() {
        return autoSportKcal;
    }

    public int getAutoSportStartTime() {
        return autoSportStartTime;
    }

    public int getAutoSportSteps() {
        return autoSportSteps;
    }

    public int getAutoSportType() {
        return autoSportType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<Integer> getHrData() {
        return hrData;
    }

    public void setAutoSportDuration(int autoSportDuration) {
        this.autoSportDuration = autoSportDuration;
    }

    public void setAutoSportIntensity(int autoSportIntensity) {
        this.autoSportIntensity = autoSportIntensity;
    }

    public void setAutoSportKcal(int autoSportKcal) {
        this.autoSportKcal = autoSportKcal;
    }

    public void setAutoSportStartTime(int autoSportStartTime) {
        this.autoSportStartTime = autoSportStartTime;
    }

    public void setAutoSportSteps(int autoSportSteps) {
        this.autoSportSteps = autoSportSteps;
    }

    public void setAutoSportType(int autoSportType) {
        this.autoSportType = autoSportType;
    }

    public void setHrData(List<Integer> hrData) {
        this.hrData = hrData;
    }

    @Override
    public String toString() {
        return "AutoSportDataBean{" +
                "autoSportType=" + autoSportType +
                ", autoSportStartTime=" + autoSportStartTime +
                ", autoSportDuration=" + autoSportDuration +
                ", autoSportSteps=" + autoSportSteps +
                ", autoSportIntensity=" + autoSportIntensity +
                ", autoSportKcal=" + autoSportKcal +
                ", hrData=" + hrData +
                '}';
    }
}
