/*
 * Int codes 0, 1 and 2 for the GRADUALLY, BALANCED and REPEAT shake modes.
 */
package com.cyrolor.devices.constants;

public interface AlarmShakeModeType {

    int GRADUALLY = 0;

    int BALANCED = 1;

    int REPEAT = 2;
}
