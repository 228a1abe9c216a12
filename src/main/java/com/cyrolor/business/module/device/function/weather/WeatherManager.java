/*
 * Gives callers one entry point to the weather logic, passing each call straight to the
 * WeatherImpl singleton and keeping no state of its own beyond its lazily created instance.
 */
package com.cyrolor.business.module.device.function.weather;

import com.cyrolor.devices.bo.weather.DeviceWeatherBean;

public class WeatherManager {
    private static final String TAG = "WeatherManager ";

    //单例
    private static WeatherManager weatherManager;

    public static WeatherManager getInstance() {
        if (weatherManager == null) {
            synchronized (WeatherManager.class) {
                weatherManager = new WeatherManager();
            }
        }
        return weatherManager;
    }

    public void addListener(WeatherChangeListener weatherChangeListener) {
        WeatherImpl.getInstance().addListener(weatherChangeListener);
    }

    public void removeListener(WeatherChangeListener weatherChangeListener) {
        WeatherImpl.getInstance().removeListener(weatherChangeListener);
    }

    /**
     * Passing true lets a same-city refresh proceed even when the weather switch is off.
     */
    public void startGetWeatherData(boolean isBindOrUnit) {
        WeatherImpl.getInstance().startGetWeatherData(isBindOrUnit);
    }

    public DeviceWeatherBean getWeatherData() {
        return WeatherImpl.getInstance().getWeatherData();
    }

    public void saveWeatherData(DeviceWeatherBean deviceWeatherBean) {
        // Listeners get no onWeatherChange for beans saved through here.
        WeatherImpl.getInstance().saveWeatherData(deviceWeatherBean,false);
    }

    /**
     * @return 能发送天气数据给设备返回true 否则false
     */
    public boolean canPushWeather() {
        return WeatherImpl.getInstance().canPushWeather();
    }

}
