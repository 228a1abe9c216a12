package com.cyrolor.devices.event;

/**
 * GPS是否达标事件
 */
public class GpsLevelEvent {
}
