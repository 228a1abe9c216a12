/*
 * Plain public holder of longitude, latitude and an integer time zone, with no validation.
 */
package com.cyrolor.data.model.bean;

/**
 * The phone's position handed to the watch for prayer times.
 */
public class DeviceLocation {
    public double longitude;
    public double latitude;
    public int timeZone;
}
