/*
 * Heart rate bounds and defaults as ints, with two pairs of middle and high ratios, 0.4/0.6 and
 * 0.64/0.77.
 */
package com.cyrolor.devices.constants;

public interface HeartConstants {


    int SILENT_HEART_RATE_MAX = 100;
    int ACTIVITY_HEART_RATE_N_VALUE = 100;
    int WARN_HEART_RATE_MAX = 150;
    int WARN_HEART_RATE_MIN = 100;
    int WARN_HEART_RATE_DEF = 150;

    int HEART_RATE_MAX = 220;
    int HEART_RATE_MIN = 100;
    int HEART_RATE_DEF = 120;

    int EXEC_TIME_ITEM_MAX_RATE = 120;
    int EXEC_TIME_ITEM_PRE_NEXT_MIX_RATE = 100;
    double EXEC_MIDDLE_VALUE_NEW = 0.4;
    /**
     * The explicit modifiers change nothing, since every interface field is already public static
     * final.
     */
    public static final double EXEC_HIGH_VALUE_NEW = 0.6;
    double EXEC_MIDDLE_VALUE = 0.64;
    double EXEC_HIGH_VALUE = 0.77;

}
