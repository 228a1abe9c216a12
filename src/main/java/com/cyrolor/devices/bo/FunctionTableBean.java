/*
 * Flags for which optional watch functions the bound device supports, held as plain booleans with
 * no logic.
 */
package com.cyrolor.devices.bo;

public class FunctionTableBean {

    public boolean isSupportV3;          // 是否支持V3

    public boolean ex_table_main10_set_phone_voice;
    public boolean ex_table_main10_v3_notify_msg;
    public boolean ex_table_main8_v3_sync_alarm;
    public boolean isGps;
    public boolean walk_reminder;        // 久坐提醒
}
