package com.cyrolor.devices.enums;

/**
 * desc   : 查询配置
 */
public enum ConfigQueryEnum {
    /**
     * All must stay first if callers rely on ordinal order.
     */
    All,        // 查询所有
    Alarm,      // 闹钟
    ScreenLight,// 亮屏
    DayNight,   // 昼夜
    NoDisturb,  // 勿扰
    DialPlate,  // 表盘
    AutoSportMonitor,   // 自动监测
    DevicePower //电池电量
}
