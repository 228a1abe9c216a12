/*
 * Checks whether a step length lies in the inclusive range 25 to 200.
 */
package com.cyrolor.devices.actions;

public class StepMeasureActions {
    public static boolean isStepLengthOk(double arm) {
        return arm >= 25 && arm <= 200;
    }

}
