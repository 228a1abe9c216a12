/*
 * Stores the do-not-disturb switch, an auto-time flag and a window that defaults to 23:00 through
 * 07:00.
 */
package com.cyrolor.devices.bo.set;

/**
 * @ClassName: NotDisturbBean
 * @Description: 免打扰
 */
public class NotDisturbBean {
    public boolean isOpen;
    public boolean isTimeAuto;
    public int startHour = 23;
    public int startMin = 0;
    public int endHour = 7;
    public int endMin = 0;
}
