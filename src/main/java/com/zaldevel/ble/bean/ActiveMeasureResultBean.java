/*
 * Holds the outcome of an active measurement reported by the device, copied field by field from a
 * SportingProtos.SEAppMessageType message by the second constructor. The no-argument constructor
 * and setters let callers build or adjust one by hand. Values are kept as the raw integers and
 * flags of the message, with no unit conversion or range check, and the class is Serializable so
 * it can be passed in serialized form.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;

import java.io.Serializable;

public class ActiveMeasureResultBean implements Serializable {
    private int measureType;
    private boolean switchMeasure;
    private boolean isWrist;
    private int measureTime;
    private int measureValue;
    private int errorReason;

    public ActiveMeasureResultBean() {
    }

    /**
     * Copies six fields straight from the message. A field the message does not carry comes
     * through as the protobuf default of 0 or false rather than raising an error. wristStatus is
     * stored as isWrist.
     */
    public ActiveMeasureResultBean(SportingProtos.SEAppMessageType bean) {
        measureType = bean.getMeasureType();
        switchMeasure =bean.getSwitchMeasure();
        isWrist = bean.getWristStatus();
        measureTime = bean.getMeasureTime();
        measureValue = bean.getMeasureValue();
        errorReason = bean.getErrorReason();
    }

    public int getErrorReason() {
        return errorReason;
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

    public void setErrorReason(int errorReason) {
        this.errorReason = errorReason;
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
        // Prints measureValue under the label MeasureValue with a capital M, so log searches must
        // use that spelling.
        return "ActiveMeasureResultBean{" +
                "measureType=" + measureType +
                ", switchMeasure=" + switchMeasure +
                ", isWrist=" + isWrist +
                ", measureTime=" + measureTime +
                ", MeasureValue=" + measureValue +
                ", errorReason=" + errorReason +
                '}';
    }
}
