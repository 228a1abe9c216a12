package com.cyrolor.devices.enums;

/**
 * Declared from strongest to weakest, so ordinal order runs opposite to signal strength.
 */
public enum BleRSSILevel {
    HIGH,   //高
    MIDDLE, //中
    LOW     //低
}
