/*
 * One forecast entry. Temperatures share tempUnit, and humidity, UV index, code and description
 * each come as a day and night pair. date is a Long, kept alongside a WmWeek.
 */
package com.base.sdk.entity.apps

import com.base.sdk.entity.common.WmWeek
import com.base.sdk.entity.settings.WmUnitInfo

data class WmWeatherForecast(
    val lowTemp: Float,
    val highTemp: Float,
    val curTemp: Float,
    val tempUnit: WmUnitInfo.TemperatureUnit,
    val dayHumidity: Float,
    val nightHumidity: Float,
    val dayUvIndex: Int,
    val nightUvIndex: Int,
    val wind: Int,
    val dayCode: Int,
    val nightCode: Int,
    val dayDesc: String,
    val nightDesc: String,
    val date: Long,
    val week: WmWeek
)
