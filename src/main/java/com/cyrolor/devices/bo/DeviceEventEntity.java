/*
 * Holds one calendar reminder as separate date and time fields, plus a description that starts
 * empty and a selection flag.
 */
package com.cyrolor.devices.bo;

import java.io.Serializable;

/**
 * 日程（事件）提醒，月份从 1 开始
 */
public class DeviceEventEntity implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public String description = "";
    public boolean selected;

    public DeviceEventEntity() {
    }

    /**
     * Leaves description empty and selected false; no field is range-checked.
     */
    public DeviceEventEntity(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
