/*
 * Carries an in-progress active measurement read from a SportingProtos.SEAppMessageType message:
 * type, switch flag, wrist status, time and current value. It mirrors the result bean without the
 * error reason and is a plain mutable holder with getters and setters.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;

public class ActiveMeasuringBean {
    private int measureType;
    private boolean switchMeasure;
    private boolean isWrist;
    private int measureTime;
    private int measureValue;

    public ActiveMeasuringBean() {
    }

    /**
     * Copies five fields directly. Missing fields come through as protobuf defaults, and
     * wristStatus is stored as isWrist.
     */
    public ActiveMeasuringBean(SportingProtos.SEAppMessageType bean) {
        measureType = bean.getMeasureType();
        switchMeasure =bean.getSwitchMeasure();
        isWrist = bean.getWristStatus();
        measureTime = bean.getMeasureTime();
        measureValue = bean.getMeasureValue();
    }

    public int getMeasureTime() {
        return measureTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    public int getMeasureValue() {
        return measureValue;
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

    public void setMeasureValue(int measureValue) {
        this.measureValue = measureValue;
    }

    public void setSwitchMeasure(boolean switchMeasure) {
        this.switchMeasure = switchMeasure;
    }

    public void setWrist(boolean wrist) {
        isWrist = wrist;
    }

    @Override
    public String toString() {
        // Labels measureValue as MeasureValue, matching the result bean's log format.
        return "ActiveMeasuringBean{" +
                "measureType=" + measureType +
                ", switchMeasure=" + switchMeasure +
                ", isWrist=" + isWrist +
                ", measureTime=" + measureTime +
                ", MeasureValue=" + measureValue +
                '}';
    }
}
