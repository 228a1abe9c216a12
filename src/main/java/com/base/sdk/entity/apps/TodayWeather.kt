/*
 * Holds one reading of today's weather, pairing the current temperature with the unit it is given
 * in.
 */
package com.base.sdk.entity.apps

import com.base.sdk.entity.settings.WmUnitInfo

data class TodayWeather(
    val curTemp: Float,
    val tempUnit: WmUnitInfo.TemperatureUnit,
    val humidity: Int,
    val uvIndex: Int,
    val wind: Int,
    val weatherCode: Int,
    val weatherDesc: String,
    val date: Long,
    val hour: Int,
) {
    /**
     * Prints all nine properties in declaration order, quoting only weatherDesc.
     */
    override fun toString(): String {
        return "TodayWeather(curTemp=$curTemp, tempUnit=$tempUnit, humidity=$humidity, uvIndex=$uvIndex, wind=$wind, weatheCode=$weatherCode, weatherDesc='$weatherDesc', date=$date, hour=$hour)"
    }
}
