/*
 * Integer levels of GPS signal strength, from 0 for none to 3 for high.
 */
package com.cyrolor.devices.location;

/**
 * Used   for GPS 信号
 */

public class GPSSignal {

    public final static int SIGNAL_NONE = 0;
    public final static int SIGNAL_LIGHT = 1;
    public final static int SIGNAL_MIDDLE = 2;
    public final static int SIGNAL_HIGH = 3;

}
