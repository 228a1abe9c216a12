/*
 * Logs the short daylight-time display name of the device's default time zone through
 * LogUtil.iSave and returns nothing.
 */
package com.cyrolor.devices.tools;

import com.cyrolor.basic.utils.log.LogUtil;

import java.util.TimeZone;

public class TimeZoneTools {

    public static void getDefaultZone() {
        TimeZone timeZone = TimeZone.getDefault();
        LogUtil.iSave("当前时区---> " + timeZone.getDisplayName(true, TimeZone.SHORT));

    }
}
