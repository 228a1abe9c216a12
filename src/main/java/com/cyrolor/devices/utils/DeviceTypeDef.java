/*
 * Both checks accept any device type and always return true.
 */
package com.cyrolor.devices.utils;

public class DeviceTypeDef {

	public static boolean isSupport(String type) {
		return true;
	}

	public static boolean isTSDevice(String deviceType) {
		return true;
	}
}
