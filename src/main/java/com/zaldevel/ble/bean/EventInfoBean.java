/*
 * Represents one reminder event with a description, a TimeBean time and a finished flag. It is
 * built from the protobuf SEEventInfo message or from plain values, and is exposed through both
 * public fields and getters/setters.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class EventInfoBean implements Serializable{
    public String description;
    public TimeBean time;
    public boolean isFinish;

    public EventInfoBean() {
    }

    public EventInfoBean(String description, TimeBean time, boolean isFinish) {
        this.description = description;
        this.time = time;
        this.isFinish = isFinish;
    }

    public EventInfoBean(SettingMenuProtos.SEEventInfo bean) {
        this.description = bean.getDescription();
        // The time is converted through TimeBean's protobuf constructor.
        this.time = new TimeBean(bean.getTime());
        // The flag is true only when the message carries the field and it is set, so an absent
        // field gives false.
        this.isFinish = bean.hasEventIsFinish() && bean.getEventIsFinish();
    }

    public String getDescription() {
        return description;
    }

    public TimeBean getTime() {
        return time;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes the isFinish field, pairing with the isFinish() getter.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "EventInfoBean{" +
                "description='" + description + '\'' +
                ", time=" + time +
                ", isFinish=" + isFinish +
                '}';
    }
}
