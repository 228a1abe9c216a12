package com.cyrolor.devices.event;

/**
 * desc   : 检测ble
 */
public class BleCheckEvent {
}
