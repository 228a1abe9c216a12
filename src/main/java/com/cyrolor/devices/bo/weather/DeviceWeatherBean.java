/*
 * Holds one weather snapshot: today's item, hourly and multi-day item lists, a temperature unit
 * code (-1, matching TempType.NULL, until set) and place names.
 */
package com.cyrolor.devices.bo.weather;

import android.text.TextUtils;

import java.util.List;

public class DeviceWeatherBean {
    public boolean isOpen = true;

    public DeviceWeatherItemBean todayWeather;
    public List<DeviceWeatherItemBean> hourlyList;
    public List<DeviceWeatherItemBean> weatherList;

    public int tempType = -1;
    public String addressName = "";
    public String areaName = "";

    /**
     * Reports empty when addressName is null or empty or todayWeather is null; the two lists are
     * not checked.
     */
    public boolean isEmpty(){
        if (TextUtils.isEmpty(addressName) || todayWeather == null){
            return true;
        }
        return false;
    }
}
