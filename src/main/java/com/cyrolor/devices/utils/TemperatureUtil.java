/*
 * Converts temperatures between Celsius, Kelvin and Fahrenheit with fixed offsets; for example
 * toFahrenheit(300) gives (300 − 273.0) × 9 / 5 + 32 = 80.6.
 */
package com.cyrolor.devices.utils;

public class TemperatureUtil {
    /**
     * 摄氏温度转热力学温度K=（273.16+℃）。
     */
    public static double celsiusToKelvin(double degreesCelsius) {
        return degreesCelsius + 273.16;
    }

    /**
     * 热力学温度K，减去273.16，得到摄氏温度
     */
    public static double toCelsius(double degreesKelvin) {
        return degreesKelvin - 273.16;
    }

    /**
     * 热力学温度K减去273得到摄氏度，再按 ℉= 9÷5x ℃+32 转为华氏度（℉）。
     */
    public static double toFahrenheit(double degreesKelvin) {
        return (degreesKelvin - 273.0) * 9.0 / 5.0 + 32.0;
    }
}
