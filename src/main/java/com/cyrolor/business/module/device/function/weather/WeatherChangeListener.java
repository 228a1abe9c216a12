/*
 * Defines the callbacks through which the weather logic reports new data, a city change or a
 * failed fetch.
 */
package com.cyrolor.business.module.device.function.weather;

import com.cyrolor.devices.bo.weather.DeviceWeatherBean;

public interface WeatherChangeListener {
    void onWeatherChange(DeviceWeatherBean bean);

    void onCityChange(String city);

    void onGetWeatherFailed();
}
