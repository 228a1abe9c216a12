/*
 * Step length bounds of 25 and 200, a GPS refresh value of 2000, and LOW_ENERGE at 25, unlike the
 * 50 in DbContants.LOW_ENERGE_LEVEL.
 */
package com.cyrolor.devices.constants;

public class StepConstants {

    /**
     * 单位：cm
     */
    public static final int STEP_MEASURE_MIN_SIZE_CM = 25;
    public static final int STEP_MEASURE_MAX_SIZE_CM = 200;

    public static final int GPS_STEP_MEASURE_REFRESH_TIME = 2000;

    public static final int LOW_ENERGE = 25;
}
