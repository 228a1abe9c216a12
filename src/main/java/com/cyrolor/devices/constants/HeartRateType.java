/*
 * Heart rate mode codes 0 to 3, from ACTIVITY to NO_OFFSET.
 */
package com.cyrolor.devices.constants;

public interface HeartRateType {

    int ACTIVITY = 0;

    int BLOOD_OXYGEN = 1;

    int TRAIN = 2;

    int NO_OFFSET = 3;
}
