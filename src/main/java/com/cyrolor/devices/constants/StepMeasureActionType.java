/*
 * Action codes 1 to 5, from INIT through START, PAUSE and RESUME to STOP.
 */
package com.cyrolor.devices.constants;

public interface StepMeasureActionType {

    int INIT = 1;

    int START = 2;

    int PAUSE = 3;

    int RESUME = 4;

    int STOP = 5;
}
