/*
 * Writable holder for a sport type code and a background-GPS permission flag.
 */
package com.cyrolor.devices.event;

public class BeginTrainEvent {
    public int type;    // 运动类型
    public boolean isAllowBackGps;  // 是否允许后台运行GPS
}
