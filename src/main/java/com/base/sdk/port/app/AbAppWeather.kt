/*
 * Abstract contract for weather: requests arrive on observeWeather, and the app answers by pushing
 * today's or the seven-day forecast together with the temperature unit to use.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmWeather
import com.base.sdk.entity.apps.WmWeatherTime
import com.base.sdk.entity.settings.WmUnitInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppWeather {
    /** The watch asks for weather (today or seven days). */
    abstract val observeWeather: Observable<WmWeatherTime>

    abstract fun pushTodayWeather(weather: WmWeather, unit: WmUnitInfo.TemperatureUnit): Single<Boolean>

    abstract fun pushSevenDaysWeather(weather: WmWeather, unit: WmUnitInfo.TemperatureUnit): Single<Boolean>
}
