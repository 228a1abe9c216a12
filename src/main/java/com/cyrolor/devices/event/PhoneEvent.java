package com.cyrolor.devices.event;

/**
 * 电话相关事件
 */
public class PhoneEvent {
}
