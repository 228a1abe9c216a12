/*
 * Stores an on/off switch, a frequency and a time window that defaults to 23:00 through 07:00.
 */
package com.cyrolor.devices.bo.set;

/**
 * @ClassName: BloodOxygenSettingsBean
 * @Description: 手表设置
 */
public class BloodOxygenSettingsBean {
    public boolean isOpen;
    public int startHour = 23;
    public int startMinute = 0;
    public int endHour = 7;
    public int endMinute = 0;
    public int frequency;
}
