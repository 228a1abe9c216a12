/*
 * Immutable settings object, built in one go by the eight-argument constructor and read through
 * getters. The window's start and end are kept as separate hour and minute ints rather than as one
 * time value. Nothing checks their ranges or that the end follows the start. The repeat list is
 * kept by reference as passed and may be null.
 */
package com.cyrolor.data.model.bean;

import java.util.List;

/**
 * The tasbih (rosary) reminder of the watch: switch, daily window, interval in minutes and weekdays.
 */
public class MuslimTasbihReminder {

    private int version;
    private int switchState;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    /**
     * One MuslimRepeatRule per listed weekday; days missing from the list have no rule here.
     */
    private List<MuslimRepeatRule> repeatRules;

    public MuslimTasbihReminder(int version, int switchState, int startHour, int startMinute, int endHour, int endMinute, int interval, List<MuslimRepeatRule> repeatRules) {
        this.version = version;
        this.switchState = switchState;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.interval = interval;
        this.repeatRules = repeatRules;
    }

    public int getVersion() {
        return version;
    }

    public int getSwitchState() {
        return switchState;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public List<MuslimRepeatRule> getRepeatRules() {
        return repeatRules;
    }

}
