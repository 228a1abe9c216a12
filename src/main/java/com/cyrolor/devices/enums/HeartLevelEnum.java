package com.cyrolor.devices.enums;

/**
 * 心率等级
 */
public enum HeartLevelEnum {
    /**
     * Declared from low to high, so ordinal order follows the heart rate level.
     */
    HEART_RATE_LEVEL_LOW,   // 低
    HEART_RATE_LEVEL_MIDDLE,    // 中
    HEART_RATE_LEVEL_HIGH   // 高
}
