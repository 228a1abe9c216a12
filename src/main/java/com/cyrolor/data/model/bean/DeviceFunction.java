/*
 * Flat set of public boolean capability flags, one per device feature, covering areas such as
 * reboot and reset, heart-rate monitoring and warnings, goals, alarms, reminders, notifications
 * and calls, dials, weather, stock and language. Every flag starts false, so a feature counts as
 * unsupported until code sets it. The class has no constructor logic or methods and is read
 * directly by field.
 */
package com.cyrolor.data.model.bean;

public class DeviceFunction {
    public boolean supportReboot;
    public boolean supportPowerOff;
    public boolean supportFactoryReset;
    public boolean supportFindDevice;
    public boolean supportWomenHealth;
    public boolean supportAutoMeasureHeartRate;
    public boolean supportQuietHeartRateWarning;
    public boolean supportExerciseHeartRateWarning;
    public boolean supportAutoSuspendMotion;
    public boolean supportAutoMotionRecognition;
    public boolean supportStepGoal;
    public boolean supportCalorieGoal;
    public boolean supportActivityTimeGoal;
    public boolean supportAlarmClock;
    public boolean supportWaterClock;
    public boolean supportWorldAlarm;
    public boolean supportCalendar;
    public boolean supportNotifications;
    public boolean supportBlePhone;
    public boolean supportFastReply;
    public boolean supportCallReminder;
    public boolean supportLongSitReminder;
    public boolean supportDiyDial;
    public boolean supportWristScreen;
    public boolean supportWidget;
    public boolean supportWeather;
    public boolean supportStock;
    public boolean supportFindPhone;
    public boolean supportDNDMode;
    public boolean supportDialMarket;
    public boolean supportMotionType;
    public boolean supportLanguage;
}
