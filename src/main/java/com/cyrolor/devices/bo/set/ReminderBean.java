/*
 * Holds one reminder of a given type, with a switch, an active window, an interval and an optional
 * noon break window. The constructor takes hours and interval from DbContants and leaves minutes
 * at zero and both switches off.
 */
package com.cyrolor.devices.bo.set;

import com.cyrolor.devices.constants.DbContants;

import java.io.Serializable;

/**
 * @ClassName: ReminderBean
 * @Description: 提醒
 */
public class ReminderBean implements Serializable, Cloneable {
    public boolean onOff;//开关
    public int type;//提醒类型
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int interval;//间隔
    public boolean noonDisturbOnOff;//是否是午休
    public int startNoonDisturbHour;
    public int startNoonDisturbMinute;
    public int endNoonDisturbHour;
    public int endNoonDisturbMinute;

    public ReminderBean(int type) {
        this.type = type;
        startHour = DbContants.REMINDER_START_HOUR;
        endHour = DbContants.REMINDER_END_HOUR;
        interval = DbContants.REMINDER_INTERVAL;
        startNoonDisturbHour = DbContants.REMINDER_START_NOON_HOUR;
        endNoonDisturbHour = DbContants.REMINDER_END_NOON_HOUR;
    }

    @Override
    public ReminderBean clone() {
        // Every field is a primitive, so the shallow copy from Object.clone shares no state.
        // Because the class implements Cloneable, the catch is not reached and the result is not
        // null.
        ReminderBean cloneBean = null;
        try {
            //调用父类的clone方法
            cloneBean = (ReminderBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneBean;
    }
}
