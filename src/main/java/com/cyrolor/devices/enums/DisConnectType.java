/*
 * Two disconnect causes, plain constants with no numeric code attached.
 */
package com.cyrolor.devices.enums;

public enum DisConnectType {
    BLE_CLOSE_DISCONNECT,  // ble关闭
    DEFAULT_DISCONNECT
}
