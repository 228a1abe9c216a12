/*
 * Pushes weather to the watch and relays the watch's requests for it, so the phone can answer a
 * request by calling the matching push method. registerRoutes must run before requests reach
 * observeWeather, which emits only to current subscribers.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmWeather
import com.base.sdk.entity.apps.WmWeatherTime
import com.base.sdk.entity.settings.WmUnitInfo
import com.base.sdk.port.app.AbAppWeather
import com.dornerex.sdk.SJUniWatch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/** Weather pushed to the watch: today ("1500") and seven days ("1501"); the watch asks with "1502" [0 today, 1 seven days]. */
class AppWeather(private val watch: SJUniWatch) : AbAppWeather() {
    private val urnToday = CommandBuilder.buildUrn(0x31, 0x35, 0x30, 0x30)
    private val urnSevenDays = CommandBuilder.buildUrn(0x31, 0x35, 0x30, 0x31)
    private val urnRequest = CommandBuilder.buildUrn(0x31, 0x35, 0x30, 0x32)
    private val requests = PublishSubject.create<WmWeatherTime>()

    fun registerRoutes() {
        // Only a first byte of 1 means seven days; 0, any other value or an empty push counts as
        // today.
        watch.registerNotify(urnRequest) { _, node ->
            requests.onNext(if (node.data.isNotEmpty() && node.data[0] == 1.toByte()) WmWeatherTime.SEVEN_DAYS else WmWeatherTime.TODAY)
        }
    }

    override val observeWeather: Observable<WmWeatherTime> = requests

    /**
     * Both pushes wrap the data the same way: an object with the unit's enum name under 'unit' and
     * the weather under 'weather'.
     */
    override fun pushTodayWeather(weather: WmWeather, unit: WmUnitInfo.TemperatureUnit): Single<Boolean> =
        watch.writeJson(urnToday, mapOf("unit" to unit.name, "weather" to weather))

    override fun pushSevenDaysWeather(weather: WmWeather, unit: WmUnitInfo.TemperatureUnit): Single<Boolean> =
        watch.writeJson(urnSevenDays, mapOf("unit" to unit.name, "weather" to weather))
}
