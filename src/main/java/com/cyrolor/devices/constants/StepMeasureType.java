/*
 * Three measurement kinds, where NULL is an enum constant, not a Java null reference.
 */
package com.cyrolor.devices.constants;

public enum StepMeasureType {
    NULL,
    TEST_MEASURE,
    AUTO_MEASURE
}
