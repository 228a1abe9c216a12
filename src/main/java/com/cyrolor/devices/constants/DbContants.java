/*
 * Shared flag values and defaults for stored data, step goals, distance units, sync timeouts,
 * brightness and reminders, plus reminder type codes 1 to 3.
 */
package com.cyrolor.devices.constants;

public interface DbContants {

    /**
     * The same false/true flag appears here as the strings "0" and "1", and as the ints 0 and 1 in
     * the LOAD_ and ISCURRENTBIND_ pairs.
     */
    String IS_FALSE = "0";
    String IS_TRUE = "1";

    int LOAD_NO = 0;
    int LOAD_YES = 1;

    /**
     * bind confg
     */
    int ISCURRENTBIND_NO = 0;
    int ISCURRENTBIND_YES = 1;

    /**
     * step config
     */
    int TARGET_STEP_COUNT = 8000;
    int STAND_UP_STEP_COUNT = 60;
    int MIX_TOTAL_STEP_COUNT = 1000;
    int MIX_TOTAL_CALORY = 50;
    int MIX_TOTAL_DISTANCE = 500;
    int DISTANCE_KM = 1000;
    int DISTANCE_MI = 1600;
    int EXEC_TIME_ITEM_MIX_STEP_COUNT = 5;
    int SYNC_TIME_OUT_SDK = 140000;
    int SYNC_TIME_OUT_APP = 60000;
    int SLEEP_ITEM_AWAKE_TIME = 30;
    /**
     * low energe
     */
    int LOW_ENERGE_LEVEL = 50;
    int NEW_DEVICE_ITEM_SPACE = 1;
    int BRIGHTNESS_DEFAULT_VALUE = 60;

    /**
     * reminder
     */
    int REMINDER_INTERVAL = 60;
    int REMINDER_START_HOUR = 9;
    int REMINDER_END_HOUR = 21;
    int REMINDER_START_NOON_HOUR = 13;
    int REMINDER_END_NOON_HOUR = 14;
    int REMINDER_TYPE_LONG_SIT = 1;
    int REMINDER_TYPE_DRINK = 2;
    int REMINDER_TYPE_WASH_HAND = 3;
}
