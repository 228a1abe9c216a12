/*
 * Defines goal type codes 1 to 4 and, for each type, its default, increment and bounds, plus the
 * default of its reminder switch where one exists.
 */
package com.cyrolor.data.constants;

/**
 * 运动目标
 */
public interface GoalConstant {

    /**
     * 目标类型
     */
    int TYPE_STEP = 1;
    /**
     * These codes line up with the nested interfaces: 2 is Calorie, 3 is ActiveTime and 4 is
     * Distance.
     */
    int TYPE_CALORIE = 2;
    int TYPE_ACTIVE_TIME = 3;
    int TYPE_DISTANCE = 4;

    /**
     * Type = 1 -> 步数
     * 步数默认目标与步长
     */
    interface Step {
        /**
         * The default of 8000 lies within 1000 to 20000 and is a multiple of the 1000 increment.
         */
        int DEFAULT = 8000;
        int INTERVAL = 1000;
        int MIN = 1000;
        int MAX = 20000;
        /**
         * 提醒开关，默认开
         */
        boolean REMINDER_SWITCH = true;
    }

    /**
     * Type = 2 -> 卡路里
     */
    interface Calorie {
        int DEFAULT = 430;
        int INTERVAL = 10;
        int MIN = 10;
        int MAX = 2000;
        /**
         * 提醒开关，默认关
         */
        boolean REMINDER_SWITCH = false;
    }

    /**
     * Type = 3 -> 全天活跃时间
     */
    interface ActiveTime {
        int DEFAULT = 30;
        int INTERVAL = 10;
        int MIN = 10;
        int MAX = 60;
        /**
         * 提醒开关，默认关
         */
        boolean REMINDER_SWITCH = false;
    }

    /**
     * Type = 4 -> 距离km mi
     */
    interface Distance {
        int DEFAULT_KM = 5; //km
        int DEFAULT_MI = 3; // mi

        int INTERVAL = 1;
        /**
         * The bounds derive from the defaults: 2 to 6 mi and 3 to 10 km, in steps of 1. Changing a
         * default shifts its range with it.
         */
        int MIN_MI = DEFAULT_MI - 1;
        int MIN_KM = DEFAULT_KM - 2;

        int MAX_MI = DEFAULT_MI + 3;
        int MAX_KM = DEFAULT_KM + 5;
    }
}
