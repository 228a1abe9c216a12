/*
 * Two codes: 0 for EXIT and 1 for ENTER.
 */
package com.cyrolor.devices.constants;

public interface MapNavigationConstants {

    int EXIT = 0;
    int ENTER = 1;

}
