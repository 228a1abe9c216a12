/*
 * Holds one reminder's settings: an on/off switch, an active time window, a frequency and an
 * optional lunch-break quiet period. It is built either directly or from one of five protobuf
 * reminder messages. Each protobuf constructor reads its message's getters and wraps each time
 * field in a new SettingTimeBean. The sedentary, hand-washing and drink-water messages fill all
 * seven fields, while the meal and medication messages fill only the switch, window and frequency.
 * Fields are public and mutable, so callers read and set them directly.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * 通用提醒bean
 *
 */
public class CommonReminderBean implements Serializable {

    //是否打开
    public boolean isOn;
    //开始时间
    public SettingTimeBean startTime;
    //结束时间
    public SettingTimeBean endTime;
    //频率
    public int frequency;
    //午休免打扰开关
    public boolean noDisturbInLaunch;
    // 午休免打扰开始时间
    public SettingTimeBean startNoonTime;
    // 午休免打扰结束时间
    public SettingTimeBean endNoonTime;

    /**
     * The no-arg form leaves the booleans false, frequency 0 and every time field null; callers
     * fill the public fields afterward.
     */
    public CommonReminderBean() {
    }

    /**
     * Copies all seven fields, so both lunch-break times are non-null SettingTimeBean objects even
     * when the lunch-break switch is off.
     */
    public CommonReminderBean(SettingMenuProtos.SESedentaryReminder sesedentaryReminder) {
        isOn = sesedentaryReminder.getOn();
        startTime = new SettingTimeBean(sesedentaryReminder.getStartTime());
        endTime = new SettingTimeBean(sesedentaryReminder.getEndTime());
        frequency = sesedentaryReminder.getFrequency();
        noDisturbInLaunch = sesedentaryReminder.getNoDisturbInLaunchBreak();
        startNoonTime = new SettingTimeBean(sesedentaryReminder.getNoDisturbInLaunchBreakStartTime());
        endNoonTime = new SettingTimeBean(sesedentaryReminder.getNoDisturbInLaunchBreakEndTime());
    }

    /**
     * Sets five fields only: startNoonTime and endNoonTime stay null, so code that reads them must
     * check for null.
     */
    public CommonReminderBean(boolean isOn, SettingTimeBean startTime, SettingTimeBean endTime, int frequency, boolean noDisturbInLaunch) {
        this.isOn = isOn;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.noDisturbInLaunch = noDisturbInLaunch;
    }

    public CommonReminderBean(SettingMenuProtos.SEWashHandReminder seWashHandReminder) {
        isOn = seWashHandReminder.getOn();
        startTime = new SettingTimeBean(seWashHandReminder.getStartTime());
        endTime = new SettingTimeBean(seWashHandReminder.getEndTime());
        frequency = seWashHandReminder.getFrequency();
        noDisturbInLaunch = seWashHandReminder.getNoDisturbInLaunchBreak();
        startNoonTime = new SettingTimeBean(seWashHandReminder.getNoDisturbInLaunchBreakStartTime());
        endNoonTime = new SettingTimeBean(seWashHandReminder.getNoDisturbInLaunchBreakEndTime());
    }

    public CommonReminderBean(SettingMenuProtos.SEDrinkWaterReminder seDrinkWaterReminder) {
        isOn = seDrinkWaterReminder.getOn();
        startTime = new SettingTimeBean(seDrinkWaterReminder.getStartTime());
        endTime = new SettingTimeBean(seDrinkWaterReminder.getEndTime());
        frequency = seDrinkWaterReminder.getFrequency();
        noDisturbInLaunch = seDrinkWaterReminder.getNoDisturbInLaunchBreak();
        startNoonTime = new SettingTimeBean(seDrinkWaterReminder.getNoDisturbInLaunchBreakStartTime());
        endNoonTime = new SettingTimeBean(seDrinkWaterReminder.getNoDisturbInLaunchBreakEndTime());
    }

    /**
     * Reads no lunch-break values from the meal message, so noDisturbInLaunch stays false and both
     * noon times stay null.
     */
    public CommonReminderBean(SettingMenuProtos.SEHaveMealsReminder seHaveMealsReminder) {
        isOn = seHaveMealsReminder.getOn();
        startTime = new SettingTimeBean(seHaveMealsReminder.getStartTime());
        endTime = new SettingTimeBean(seHaveMealsReminder.getEndTime());
        frequency = seHaveMealsReminder.getFrequency();
    }

    /**
     * Makes the same partial copy as the meal constructor: only the switch, window and frequency
     * are set.
     */
    public CommonReminderBean(SettingMenuProtos.SEMedicationReminder seMedicationReminder) {
        isOn = seMedicationReminder.getOn();
        startTime = new SettingTimeBean(seMedicationReminder.getStartTime());
        endTime = new SettingTimeBean(seMedicationReminder.getEndTime());
        frequency = seMedicationReminder.getFrequency();
    }

    @Override
    public String toString() {
        // Prints one field per line; the two lunch-break times are not included.
        return "CommonReminderBean{" +
                "\nisOn=" + isOn +
                ",\nstartTime=" + startTime +
                ",\nendTime=" + endTime +
                ",\nfrequency=" + frequency +
                ",\nnoDisturbInLaunch=" + noDisturbInLaunch +
                "\n}";
    }
}
