/*
 * Maps alarm kinds to integer codes 0 to 4. getAlarmStyle turns a code back into its constant, and
 * any code outside 0 to 4 (say 7 or -1) falls back to TYPE_CUSTOMIZE, so decoding never yields
 * null.
 */
package com.cyrolor.devices.enums;

/**
 * desc   : 闹钟对应
 */
public enum AlarmEnum {
    TYPE_CUSTOMIZE(0),  // 自定义
    TYPE_GETUP(1),  // 起床
    TYPE_MEETING(2),
    TYPE_DATING(3),
    TYPE_DINNER(4);

    private int value;

    AlarmEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AlarmEnum getAlarmStyle(int i) {
        if (i == 0) return TYPE_CUSTOMIZE;
        if (i == 1) return TYPE_GETUP;
        if (i == 2) return TYPE_MEETING;
        if (i == 3) return TYPE_DATING;
        if (i == 4) return TYPE_DINNER;
        return TYPE_CUSTOMIZE;
    }
}
