/*
 * Integer temperature unit codes, with -1 meaning no unit chosen.
 */
package com.cyrolor.devices.bo.weather;

public interface TempType {
    int NULL = -1;
    int CENTIGRADE  = 0;
    int FAHRENHEIT = 1;
}
