/*
 * Captures the status reply to an active-measurement request, taken from a
 * SportingProtos.SEAppMessageType message, with setters for building one by hand. Unlike the
 * result bean it has no value or error fields, and it adds a derived isSuccess flag.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;

import java.io.Serializable;

public class ActiveMeasureStatusBean implements Serializable {
    private boolean isSuccess;
    private int measureType;
    private boolean switchMeasure;
    private boolean isWrist;
    private int measureTime;

    public ActiveMeasureStatusBean() {
    }

    public ActiveMeasureStatusBean(SportingProtos.SEAppMessageType bean) {
        // Success needs both fields present and set: switchMeasure true and measureTime non-zero.
        // For example, switchMeasure true with measureTime 0 gives false, as does a message
        // lacking measureTime. The has checks come first, so absent fields short-circuit before
        // their getters are read.
        isSuccess = bean.hasSwitchMeasure() && bean.getSwitchMeasure() && bean.hasMeasureTime() && bean.getMeasureTime() != 0;
        measureType = bean.getMeasureType();
        isWrist = bean.getWristStatus();
        measureTime = bean.getMeasureTime();
    }

    public int getMeasureTime() {
        return measureTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    /**
     * Reflects the value computed in the message constructor or the last setSuccess call. Nothing
     * recomputes it when the other setters change the fields.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isSwitchMeasure() {
        return switchMeasure;
    }

    public boolean isWrist() {
        return isWrist;
    }

    public void setMeasureTime(int measureTime) {
        this.measureTime = measureTime;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setSwitchMeasure(boolean switchMeasure) {
        this.switchMeasure = switchMeasure;
    }

    public void setWrist(boolean wrist) {
        isWrist = wrist;
    }

    @Override
    public String toString() {
        return "ActiveMeasureStatusBean{" +
                "isSuccess=" + isSuccess +
                ", measureType=" + measureType +
                ", switchMeasure=" + switchMeasure +
                ", isWrist=" + isWrist +
                ", measureTime=" + measureTime +
                '}';
    }
}
