/*
 * One weather entry: day and night weather codes, wind level, humidity, pressure, UV values and
 * temperatures. Temperatures are kept private and read only through getters that take a TempType
 * code, so each read picks its unit. The setters store the raw value unchanged.
 */
package com.cyrolor.devices.bo.weather;

import com.cyrolor.devices.utils.TemperatureUtil;

public class DeviceWeatherItemBean {
    /**
     * Both UV fields start at -1 until a value is assigned.
     */
    public int ultraviolet_rays = -1;
    public int pm_ultraviolet_rays = -1;
    public double humidity;
    public double pressure;
    public String date;
    private double temp;
    private double minTemp;
    private double maxTemp;
    public int relativeHumidityNight;
    public int weatherType;    //白天
    public int weatherTypeN;   //晚上
    public int wind = 0;//风力等级

    public DeviceWeatherItemBean(){

    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    /**
     * Only TempType.FAHRENHEIT goes through toFahrenheit; CENTIGRADE, NULL or any other code goes
     * through toCelsius.
     */
    public double getTemp(int tempType) {
        return tempType == TempType.FAHRENHEIT ? TemperatureUtil.toFahrenheit(temp) : TemperatureUtil.toCelsius(temp);
    }

    public double getMaxTemp(int tempType) {
        return tempType == TempType.FAHRENHEIT ? TemperatureUtil.toFahrenheit(maxTemp) : TemperatureUtil.toCelsius(maxTemp);
    }

    public double getMinTemp(int tempType) {
        return tempType == TempType.FAHRENHEIT ? TemperatureUtil.toFahrenheit(minTemp) : TemperatureUtil.toCelsius(minTemp);
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }
}
