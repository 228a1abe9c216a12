/*
 * Two connection-trigger kinds, plain constants with no numeric code attached.
 */
package com.cyrolor.devices.enums;

public enum AutoConnectType {
    BLE_OPEN_CONNECT,
    DEFAULT_CONNECT
}
