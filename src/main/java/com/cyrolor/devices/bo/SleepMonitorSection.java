/*
 * Sleep monitoring window with its get-up and sleep alarm switches.
 */
package com.cyrolor.devices.bo;

public class SleepMonitorSection {
    public boolean getUpAlarmStatus = true;
    public boolean sleepAlarmStatus = true;
    /**
     * Defaults give a window from 23:00 to 07:00 with both alarms on; the window crosses midnight,
     * so the end time is earlier than the start.
     */
    public int startHour = 23;
    public int startMin = 0;
    public int endHour = 7;
    public int endMin = 0;

    @Override
    public String toString() {
        return "SleepMonitorSection{" +
                "getUpAlarmStatus=" + getUpAlarmStatus +
                ", sleepAlarmStatus=" + sleepAlarmStatus +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                '}';
    }
}
