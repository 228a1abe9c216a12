/*
 * Maps four Muslim settings onto JSON node reads, writes and pushes, and computes prayer times
 * locally without the watch. getPrayTimes picks twilight angles by method and converts the date to
 * a Julian day shifted by longitude. sunPosition turns that day into the sun's declination and
 * equation of time. Each required sun angle then becomes an hour angle around solar noon, and the
 * hours become local wall-clock minutes. The method URN is read and written but has no push route.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmAllahCollect
import com.base.sdk.entity.apps.WmMuslimCalcParam
import com.base.sdk.entity.apps.WmMuslimCalculateType
import com.base.sdk.entity.apps.WmMuslimPrayTime
import com.base.sdk.entity.apps.WmPrayReminder
import com.base.sdk.entity.apps.WmRosaryReminder
import com.base.sdk.port.app.AbAppMuslim
import com.dornerex.sdk.SJUniWatch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

/**
 * Muslim functions: names of Allah with favourites ("1800"), pray reminder ("1801"), rosary
 * reminder ("1802") and the prayer-time method ("1803"), all JSON and pushed by the watch when
 * changed there; and today's prayer times computed from the sun's position.
 */
class AppMuslim(private val watch: SJUniWatch) : AbAppMuslim() {
    private val urnAllah = CommandBuilder.buildUrn(0x31, 0x38, 0x30, 0x30)
    private val urnPray = CommandBuilder.buildUrn(0x31, 0x38, 0x30, 0x31)
    private val urnRosary = CommandBuilder.buildUrn(0x31, 0x38, 0x30, 0x32)
    private val urnCalcType = CommandBuilder.buildUrn(0x31, 0x38, 0x30, 0x33)
    private val allahChanges = PublishSubject.create<WmAllahCollect>()
    private val prayChanges = PublishSubject.create<WmPrayReminder>()
    private val rosaryChanges = PublishSubject.create<WmRosaryReminder>()

    fun registerRoutes() {
        watch.registerNotify(urnAllah) { _, node -> allahChanges.onNext(parse(node.data, WmAllahCollect::class.java)) }
        watch.registerNotify(urnPray) { _, node -> prayChanges.onNext(parse(node.data, WmPrayReminder::class.java)) }
        watch.registerNotify(urnRosary) { _, node -> rosaryChanges.onNext(parse(node.data, WmRosaryReminder::class.java)) }
    }

    private fun <T> parse(data: ByteArray, clazz: Class<T>): T = watch.gson.fromJson(String(data, Charsets.UTF_8), clazz)

    override val getAllAhList: Single<WmAllahCollect>
        get() = watch.readJson(urnAllah, WmAllahCollect::class.java)
    override val getPrayReminder: Single<WmPrayReminder>
        get() = watch.readJson(urnPray, WmPrayReminder::class.java)
    override val getRosaryReminder: Single<WmRosaryReminder>
        get() = watch.readJson(urnRosary, WmRosaryReminder::class.java)
    override val timeCalculateType: Single<WmMuslimCalculateType>
        get() = watch.readJson(urnCalcType, WmMuslimCalculateType::class.java)

    override val observeAllahList: Observable<WmAllahCollect> = allahChanges
    override val observePrayReminder: Observable<WmPrayReminder> = prayChanges
    override val observeRosaryReminder: Observable<WmRosaryReminder> = rosaryChanges

    override fun updateAllahList(allahCollect: WmAllahCollect): Single<Boolean> = watch.writeJson(urnAllah, allahCollect)
    override fun setPrayReminder(prayReminder: WmPrayReminder): Single<Boolean> = watch.writeJson(urnPray, prayReminder)
    override fun setRosaryReminder(rosaryReminder: WmRosaryReminder): Single<Boolean> = watch.writeJson(urnRosary, rosaryReminder)
    override fun setTimeCalculateType(calculateType: WmMuslimCalculateType): Single<Boolean> = watch.writeJson(urnCalcType, calculateType)

    /**
     * Fajr (id 0), sunrise (1), Dhuhr (2), Asr (3), Maghrib (4) and Isha (5) in local time.
     * calcType: 0 Muslim World League, 1 ISNA, 2 Egypt, 3 Umm al-Qura, 4 Karachi;
     * juristicMethod 1 is Hanafi (Asr at twice the shadow), anything else Shafi'i.
     */
    override fun getPrayTimes(param: WmMuslimCalcParam): List<WmMuslimPrayTime> {
        // Twilight angles in degrees below the horizon for Fajr and Isha; calcType 0 and any
        // unknown value share the last pair, and Umm al-Qura's Isha angle goes unused.
        val (fajrAngle, ishaAngle) = when (param.calcType) {
            1 -> 15.0 to 15.0
            2 -> 19.5 to 17.5
            3 -> 18.5 to 0.0
            4 -> 18.0 to 18.0
            else -> 18.0 to 17.0
        }
        // Julian day at 0h UT, moved back by the longitude's share of a day (90° east is 0.25
        // day), so the sun is taken near local noon once 0.5 is added.
        val jd = julianDay(param.year, param.month, param.day) - param.longitude / (15.0 * 24.0)
        val (decl, eqt) = sunPosition(jd + 0.5)
        // Solar noon at Greenwich in hours; the longitude correction comes at the end.
        val noon = 12.0 - eqt
        fun angleTime(angle: Double, ccw: Boolean): Double {
            val lat = Math.toRadians(param.latitude)
            val d = Math.toRadians(decl)
            // Hour angle from cos H = (-sin a - sin φ sin δ) / (cos φ cos δ), where a is the angle
            // below the horizon; a negative a, as for Asr, is a point above it.
            val cosT = (-sin(Math.toRadians(angle)) - sin(lat) * sin(d)) / (cos(lat) * cos(d))
            // Clamping stops acos returning NaN where the sun never reaches the angle: 1.3 clamps
            // to 1, giving t = 0 and the time of noon itself.
            val t = Math.toDegrees(acos(cosT.coerceIn(-1.0, 1.0))) / 15.0
            return noon + if (ccw) -t else t
        }
        val shadow = if (param.juristicMethod == 1) 2.0 else 1.0
        // The Asr altitude is atan(1 / (shadow + tan|φ - δ|)), negated because angleTime expects
        // angles below the horizon.
        val asrAngle = -Math.toDegrees(atan(1.0 / (shadow + tan(Math.toRadians(abs(param.latitude - decl))))))
        // 0.833° below the horizon allows for refraction and the sun's radius; sunrise uses the
        // same angle.
        val maghrib = angleTime(0.833, false)
        // Umm al-Qura (3) puts Isha 90 minutes after Maghrib instead of using an angle.
        val times = listOf(
            angleTime(fajrAngle, true),
            angleTime(0.833, true),
            noon,
            angleTime(asrAngle, false),
            maghrib,
            if (param.calcType == 3) maghrib + 1.5 else angleTime(ishaAngle, false)
        )
        // Greenwich hours become local ones, minus longitude/15 plus the time zone: noon 11.9 at
        // 45° east in zone 3 stays 11.9, which is 714 minutes, or 11:54.
        return times.mapIndexed { id, t ->
            val local = t + param.timeZone - param.longitude / 15.0
            // Wraps into one day: -0.5 h gives -30 minutes, then 1410, shown as 23:30.
            var minutes = (local * 60).roundToInt() % 1440
            if (minutes < 0) minutes += 1440
            WmMuslimPrayTime(minutes / 60, minutes % 60, id)
        }
    }

    /**
     * Julian day for a Gregorian date, with January and February counted as months 13 and 14 of
     * the year before.
     */
    private fun julianDay(year: Int, month: Int, day: Int): Double {
        var y = year
        var m = month
        if (m <= 2) {
            y -= 1
            m += 12
        }
        val a = floor(y / 100.0)
        // For y from 2000 to 2099, a = 20 and b = 2 - 20 + 5 = -13.
        val b = 2 - a + floor(a / 4.0)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    /** The sun's declination (degrees) and the equation of time (hours) on Julian day [jd]. */
    private fun sunPosition(jd: Double): Pair<Double, Double> {
        // Days from the standard epoch at Julian day 2451545.0.
        val d = jd - 2451545.0
        // Mean anomaly g and mean longitude q in degrees, wrapped to 0..360; l adds the equation
        // of centre to get the ecliptic longitude, and e is the tilt of the Earth's axis.
        val g = fixAngle(357.529 + 0.98560028 * d)
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = fixAngle(q + 1.915 * sin(Math.toRadians(g)) + 0.020 * sin(Math.toRadians(2 * g)))
        val e = 23.439 - 0.00000036 * d
        // Right ascension in hours; atan2 keeps it in the same quadrant as l.
        val ra = Math.toDegrees(atan2(cos(Math.toRadians(e)) * sin(Math.toRadians(l)), cos(Math.toRadians(l)))) / 15.0
        val eqt = q / 15.0 - fixHour(ra)
        val decl = Math.toDegrees(asin(sin(Math.toRadians(e)) * sin(Math.toRadians(l))))
        // The equation of time is wrapped into ±12 hours, since q and ra can fall on opposite
        // sides of the 0/24 boundary.
        return decl to (if (eqt > 12) eqt - 24 else if (eqt < -12) eqt + 24 else eqt)
    }

    /**
     * Wraps into [0, 360): -10 gives 350, 370 gives 10.
     */
    private fun fixAngle(a: Double) = a - 360.0 * floor(a / 360.0)

    /**
     * The same for hours: 25 gives 1, -1 gives 23.
     */
    private fun fixHour(h: Double) = h - 24.0 * floor(h / 24.0)
}
