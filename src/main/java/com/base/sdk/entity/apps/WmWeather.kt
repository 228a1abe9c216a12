/*
 * One weather report: version, publish time, place, forecasts and today's weather list.
 */
package com.base.sdk.entity.apps

data class WmWeather(
    val version: Int,
    val pubDate: Long,
    val location: WmLocation,
    val weatherForecast: List<WmWeatherForecast>,
    val todayWeather: List<TodayWeather>
)
