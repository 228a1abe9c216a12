/*
 * Converts between the app's stored beans and cached settings and the watch SDK's Wm entities.
 * Settings, weather, notifications, alarms and widgets become SDK objects for the watch, while
 * sport, activity, heart-rate, sleep, oxygen, dial and Muslim-feature data read from the watch
 * become app beans and table rows. The class holds no fields of its own and is reached through the
 * lazily created instance in the companion object. Many conversions read the user id, bound MAC or
 * user profile from DeviceCache and DeviceSetCache at call time, and convertWmDialList also writes
 * dial state into DeviceSetCache and SJWatchFunctions. The activity and heart-rate converters
 * expect samples ordered by time and close a day whenever the next sample's date differs.
 */
package com.transsion.sj.logic

import android.text.TextUtils
import android.text.format.DateFormat

import com.base.sdk.entity.apps.AlarmRepeatOption
import com.base.sdk.entity.apps.TodayWeather
import com.base.sdk.entity.apps.WmAlarm
import com.base.sdk.entity.apps.WmAllah
import com.base.sdk.entity.apps.WmAllahCollect
import com.base.sdk.entity.apps.WmDial
import com.base.sdk.entity.apps.WmLanguage
import com.base.sdk.entity.apps.WmLocation
import com.base.sdk.entity.apps.WmNotification
import com.base.sdk.entity.apps.WmPrayReminder
import com.base.sdk.entity.apps.WmRosaryReminder
import com.base.sdk.entity.apps.WmSport
import com.base.sdk.entity.apps.WmWeather
import com.base.sdk.entity.apps.WmWeatherForecast
import com.base.sdk.entity.apps.WmWidget
import com.base.sdk.entity.apps.WmWidgetType
import com.base.sdk.entity.common.WmNoDisturb
import com.base.sdk.entity.common.WmTimeFrequency
import com.base.sdk.entity.common.WmTimeRange
import com.base.sdk.entity.common.WmWeek
import com.base.sdk.entity.data.WmActivityDurationData
import com.base.sdk.entity.data.WmCaloriesData
import com.base.sdk.entity.data.WmDailyActivityDurationData
import com.base.sdk.entity.data.WmDistanceData
import com.base.sdk.entity.data.WmHeartRateData
import com.base.sdk.entity.data.WmOxygenData
import com.base.sdk.entity.data.WmRealtimeRateData
import com.base.sdk.entity.data.WmSleepData
import com.base.sdk.entity.data.WmSleepItem
import com.base.sdk.entity.data.WmSportSummaryData
import com.base.sdk.entity.data.WmStepData
import com.base.sdk.entity.data.WmStepFrequencyData
import com.base.sdk.entity.settings.WmHeartRateAlerts
import com.base.sdk.entity.settings.WmSedentaryReminder
import com.base.sdk.entity.settings.WmSportGoal
import com.base.sdk.entity.settings.WmUnitInfo
import com.google.gson.Gson
import com.dornerex.sdk.utils.TimeUtils
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.data.model.bean.ManualMeasurementData
import com.cyrolor.data.model.bean.MuslimAllahInfo
import com.cyrolor.data.model.bean.MuslimPrayRemind
import com.cyrolor.data.model.bean.MuslimPrayReminder
import com.cyrolor.data.model.bean.MuslimRepeatRule
import com.cyrolor.data.model.bean.MuslimTasbihReminder
import com.cyrolor.data.model.bean.SportHeartItem
import com.cyrolor.data.model.bean.SportModel
import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity
import com.cyrolor.data.model.entity.DailyActiveItemEntity
import com.cyrolor.data.model.table.DailyActiveData
import com.cyrolor.data.model.table.DailyHeartRate
import com.cyrolor.data.model.table.DailySleep
import com.cyrolor.data.model.table.SportItem
import com.cyrolor.data.util.DateUtil
import com.cyrolor.devices.bo.AlarmBean
import com.cyrolor.devices.bo.DeviceUseInfo
import com.cyrolor.devices.bo.DeviceWidgetBean
import com.cyrolor.devices.bo.NotifyMessageInfo
import com.cyrolor.devices.bo.SportTypeBean
import com.cyrolor.devices.bo.clockdial.ClockFaceItem
import com.cyrolor.devices.bo.clockdial.CustomDialInfo
import com.cyrolor.devices.bo.set.ClockDialBean
import com.cyrolor.devices.bo.set.HeartRateWarnBean
import com.cyrolor.devices.bo.set.ReminderBean
import com.cyrolor.devices.bo.set.TargetBean
import com.cyrolor.devices.bo.weather.DeviceWeatherBean
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.cache.DeviceSetCache
import com.cyrolor.devices.enums.DialStyle
import com.cyrolor.devices.enums.LanguageType
import com.cyrolor.devices.utils.CountryUtil
import com.cyrolor.devices.utils.DialCloudUtils
import com.cyrolor.devices.utils.UnitBean
import com.transsion.sj.SJUtils
import com.transsion.sj.SJWatchFunctions

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SJDataConvertTools {

    /**
     * 将设定的语言转换为 WmLanguage
     */
    fun convertSetLanguage(language: LanguageType): WmLanguage {
        // languageName starts as the language code of the chosen type's Locale. For the system
        // option it is replaced below by whatever convertSystemLanguage picks from the watch's
        // reported language list, so in that case the result is either a code the watch offered or
        // the English fallback.
        var languageName: String = LanguageType.getLocaleByLanguageType(language).language

        LogUtil.dSave(TAG, "convertLanguage $languageName")

        if (language == LanguageType.system) {
            languageName = convertSystemLanguage(LanguageType.getLanguageTypeByLocale(Locale.getDefault()))
        }
        // The codes "in", "iw" and "ji" are legacy forms that java.util.Locale can report, and
        // plain "zh" has no region. This chain rewrites those four to the watch-side constants in
        // the companion object and leaves every other code unchanged. The returned WmLanguage uses
        // the same string for both of its first two arguments.
        if ("zh" == languageName) {
            languageName = TS_SIMPLE_ZH
        } else if (TS_TRADITIONAL_ZH == languageName) {
            languageName = TS_TRADITIONAL_ZH
        } else if ("in" == languageName) {
            languageName = TS_INDONESIA
        } else if ("iw" == languageName) {
            languageName = TS_HEBREW
        } else if ("ji" == languageName) {
            languageName = TS_YI
        }
        return WmLanguage(languageName, languageName, true)
    }

    /**
     * 将系统语言转换为设备支持的语言
     */
    fun convertSystemLanguage(languageTypeByLocale: LanguageType?): String {
        LogUtil.dSave(TAG, "convertSystemLanguage ${languageTypeByLocale?.name ?: ""}")
        // A null type skips the search and yields English. The loop returns on the first entry of
        // wmLanguageList that passes any of the three checks. An entry whose bcp is "zh-cn" or
        // "zh-tw" therefore ends the search with Chinese whenever it comes before the locale's own
        // code in that list. If no entry matches, including when the list is empty, the English
        // code is returned.
        if (languageTypeByLocale != null) {
            SJWatchFunctions.instance.wmLanguageList.forEach {
                if (TS_SIMPLE_ZH == it.bcp) {
                    return LanguageType.getLocaleByLanguageType(LanguageType.zh).language
                } else if (TS_TRADITIONAL_ZH == it.bcp) {
                    return LanguageType.getLocaleByLanguageType(LanguageType.zh_tw).language
                } else if (LanguageType.getLocaleByLanguageType(languageTypeByLocale).language == it.bcp) {
                    return it.bcp
                }
            }
        }
        return LanguageType.getLocaleByLanguageType(LanguageType.en).language
    }

    /**
     * 将手表的语言转换为本地的语言
     */
    fun convertWmLanguage(language: WmLanguage): LanguageType {
        //大小写敏感
        return when (language.bcp) {
            // Matching is exact and case-sensitive on bcp. "zh" and "zh-cn" both give simplified
            // Chinese, and only lowercase "zh-tw" gives traditional Chinese. Any code not listed,
            // for example "zh-TW" or "tr", falls back to English.
            LanguageType.zh.name, TS_SIMPLE_ZH -> LanguageType.zh
            TS_TRADITIONAL_ZH -> LanguageType.zh_tw
            LanguageType.en.name -> LanguageType.en
            LanguageType.de.name -> LanguageType.de
            LanguageType.ja.name -> LanguageType.ja
            LanguageType.es.name -> LanguageType.es
            LanguageType.fr.name -> LanguageType.fr
            LanguageType.it.name -> LanguageType.it
            LanguageType.ko.name -> LanguageType.ko
            LanguageType.pt.name -> LanguageType.pt
            LanguageType.ru.name -> LanguageType.ru
            LanguageType.ar.name -> LanguageType.ar
            LanguageType.hi.name -> LanguageType.hi
            LanguageType.fa.name -> LanguageType.fa
            LanguageType.id.name -> LanguageType.id
            LanguageType.vi.name -> LanguageType.vi
            LanguageType.th.name -> LanguageType.th
            else -> LanguageType.en
        }
    }


    /**
     * 将久坐配置转换为WmSedentaryReminder
     */
    fun convertReminderBean(reminderBean: ReminderBean): WmSedentaryReminder {
        // The active window and the noon do-not-disturb window are both passed on as start
        // hour/minute and end hour/minute without range or order checks, so an end earlier than
        // the start is forwarded unchanged.
        val range = WmTimeRange(reminderBean.startHour, reminderBean.startMinute, reminderBean.endHour, reminderBean.endMinute)
        // Only intervals of exactly 30, 60 or 90 minutes map to their own frequency. Any other
        // value, such as 45 or 0, is sent as every 30 minutes.
        val frequency = when (reminderBean.interval) {
            30 -> WmTimeFrequency.EVERY_30_MINUTES
            60 -> WmTimeFrequency.EVERY_1_HOUR
            90 -> WmTimeFrequency.EVERY_1_HOUR_30_MINUTES
            else -> WmTimeFrequency.EVERY_30_MINUTES
        }
        val noDisturb = WmNoDisturb(reminderBean.noonDisturbOnOff, WmTimeRange(reminderBean.startNoonDisturbHour, reminderBean.startNoonDisturbMinute, reminderBean.endNoonDisturbHour, reminderBean.endNoonDisturbMinute))
        return WmSedentaryReminder(reminderBean.onOff, range, frequency, noDisturb)
    }


    /**
     * 将心率报警配置转换为WmHeartRateAlerts
     */
    fun convertHeartRateWarnBean(warnBean: HeartRateWarnBean): WmHeartRateAlerts {
        // The exercise and resting alerts are separate threshold objects, and each copies its own
        // enable flag and threshold value from the bean.
        val exerciseAlert = WmHeartRateAlerts.HeartRateThresholdAlert()
        exerciseAlert.enable = warnBean.isExerciseHeartRateWarning
        exerciseAlert.threshold = warnBean.exerciseHeartRateWarningValue
        val restingAlert = WmHeartRateAlerts.HeartRateThresholdAlert()
        restingAlert.enable = warnBean.isRestingHeartRateWarning
        restingAlert.threshold = warnBean.restingHeartRateWarningValue
        // A stored maximum of 0 means unset and is replaced by 220 minus the cached user age; for
        // example, age 30 gives 190. Any non-zero stored value is sent as is. The age itself is
        // also passed as the last argument, read again from DeviceSetCache.
        val maxHeartRate = if (warnBean.maxHeartRate == 0) (220 - DeviceSetCache.getUserInfo().age) else warnBean.maxHeartRate
        return WmHeartRateAlerts(warnBean.autoMeasure, maxHeartRate, exerciseAlert, restingAlert, DeviceSetCache.getUserInfo().age)
    }


    /**
     * 将目标设置转换为WmSportGoal
     */
    fun convertTargetBean(target: TargetBean): WmSportGoal {
        val user: DeviceUseInfo = DeviceSetCache.getUserInfo()
        LogUtil.dSave("TSDataSettingManagement", "setTarget target=${Gson().toJson(target)}")
        LogUtil.dSave("TSDataSettingManagement", "setTarget user=${Gson().toJson(user)}")
        // Calorie targets are multiplied by 1000 before sending, so 300 becomes 300000.
        // converMultipleSportsData and convertDailyData divide device calorie values by 1000 on
        // the way back.
        val calorie = if (target.calories > 0) {
            target.calories * 1000
        } else {
            user.targetCalories * 1000
        }
        // Each goal falls back to the cached user target when the bean value is zero or negative,
        // so a TargetBean with all zeros sends the user's profile targets.
        val step = if (target.stepCount > 0) target.stepCount else user.targetSteps
        val duration: Short = if (target.exercise > 0) target.exercise.toShort() else user.targetSportDuration.toShort()
        // The third goal argument is always 0. toShort keeps only the low 16 bits, so a duration
        // above 32767 wraps; for example, 40000 becomes -25536.
        return WmSportGoal(step, calorie, 0, duration)
    }

    fun convertUnitBean(bean: UnitBean): WmUnitInfo {
        // Only a stored 0 selects kilometres or Celsius, and any other value selects miles or
        // Fahrenheit. Weight is always sent as kilograms, and the time format follows the phone's
        // system 12/24-hour setting rather than the bean.
        val distanceUnit = if (bean.distance == 0) WmUnitInfo.DistanceUnit.KM else WmUnitInfo.DistanceUnit.MILE
        val temperatureUnit = if (bean.temp == 0) WmUnitInfo.TemperatureUnit.CELSIUS else WmUnitInfo.TemperatureUnit.FAHRENHEIT
        val timeFormat = if (DateFormat.is24HourFormat(CountryUtil.getApplication())) WmUnitInfo.TimeFormat.TWENTY_FOUR_HOUR else WmUnitInfo.TimeFormat.TWELVE_HOUR
        return WmUnitInfo(WmUnitInfo.WeightUnit.KG, temperatureUnit, timeFormat, distanceUnit)
    }


    // 构造今日天气对象
    fun convertTodayWeather(weatherBean: DeviceWeatherBean): WmWeather? {
        val mTodayWeather: MutableList<TodayWeather> = mutableListOf()

        // An empty bean yields null before any list entry is built. Every entry below carries the
        // hour of day of its own timestamp, taken in the phone's default time zone.
        if (weatherBean.isEmpty) {
            return null
        }
        val location = WmLocation(weatherBean.areaName, weatherBean.addressName, weatherBean.areaName, 0.0, 0.0)
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = weatherBean.todayWeather.date.toLong()
        // The first entry is the current condition from todayWeather, using getTemp(0) and always
        // labelled Celsius, with its hour taken from the day's date.
        mTodayWeather.add(TodayWeather(weatherBean.todayWeather.getTemp(0).toFloat(), WmUnitInfo.TemperatureUnit.CELSIUS, weatherBean.todayWeather.humidity.toInt(),
            weatherBean.todayWeather.ultraviolet_rays, weatherBean.todayWeather.wind, weatherBean.todayWeather.weatherType, "", weatherBean.todayWeather.date.toLong(), calendar.get(Calendar.HOUR_OF_DAY)))

        // Hourly entries follow in input order. The index check leaves out the last element of
        // hourlyList, so 24 hourly items contribute 23 entries and a one-item list contributes
        // none. A null hourlyList leaves only the current-condition entry.
        val hoursWeatherBeanList = weatherBean.hourlyList
        if (hoursWeatherBeanList != null) {
            var index = 0
            for (hourWeatherBean in hoursWeatherBeanList) {
                calendar.timeInMillis = hourWeatherBean.date.toLong()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val todayWeather = TodayWeather(
                    hourWeatherBean.getTemp(0).toFloat(), WmUnitInfo.TemperatureUnit.CELSIUS, hourWeatherBean.humidity.toInt(),
                    hourWeatherBean.ultraviolet_rays, hourWeatherBean.wind, hourWeatherBean.weatherType, "", hourWeatherBean.date.toLong(), hour
                )
                if (index != hoursWeatherBeanList.size - 1) {
                    mTodayWeather.add(todayWeather)
                }
                index++
            }
        }

        // The day-forecast list is left empty here and only the hourly list is filled.
        // convertSevenDayWeather does the reverse, filling the forecast list and leaving the
        // hourly one empty.
        return WmWeather(1, weatherBean.todayWeather.date.toLong(), location, mutableListOf(), mTodayWeather)
    }

    fun convertSevenDayWeather(weatherBean: DeviceWeatherBean): WmWeather? {
        val mSevenDayWeather: MutableList<WmWeatherForecast> = mutableListOf()

        // An empty bean yields null. Only addressName goes into the location here, while
        // convertTodayWeather also fills both city fields with areaName.
        if (weatherBean.isEmpty) {
            return null
        }
        val location = WmLocation("", weatherBean.addressName, "", 0.0, 0.0)
        val weatherDayBean = weatherBean.todayWeather
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = weatherDayBean.date.toLong()
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and week - 1 indexes
        // WmWeek.values(). The mapping therefore depends on WmWeek's declaration order: a Sunday
        // timestamp picks values()[0].
        val week = calendar[Calendar.DAY_OF_WEEK]
        // Today's forecast goes first at index 0, and the entries of weatherList are appended
        // after it in order. A night humidity of 0 counts as missing and is replaced by day
        // humidity, so a day value of 65 with a night value of 0 sends 65 for both.
        mSevenDayWeather.add(
            0,
            WmWeatherForecast(weatherDayBean.getMinTemp(0).toFloat(), weatherDayBean.getMaxTemp(0).toFloat(), weatherDayBean.getTemp(0).toFloat(), WmUnitInfo.TemperatureUnit.CELSIUS, weatherDayBean.humidity.toFloat(),
                if (weatherDayBean.relativeHumidityNight == 0) weatherDayBean.humidity.toFloat() else weatherDayBean.relativeHumidityNight.toFloat(),
                weatherDayBean.ultraviolet_rays, weatherDayBean.pm_ultraviolet_rays, weatherDayBean.wind, weatherDayBean.weatherType, weatherDayBean.weatherTypeN,
                "", "", weatherDayBean.date.toLong(), WmWeek.values()[week - 1])
        )
        val dayWeatherBeans = weatherBean.weatherList
        for (weatherBeans in dayWeatherBeans) {
            calendar = Calendar.getInstance()
            calendar.timeInMillis = weatherBeans.date.toLong()
            val day = calendar[Calendar.DAY_OF_WEEK]

            val weatherForecast = WmWeatherForecast(
                weatherBeans.getMinTemp(0).toFloat(), weatherBeans.getMaxTemp(0).toFloat(), weatherBeans.getTemp(0).toFloat(), WmUnitInfo.TemperatureUnit.CELSIUS, weatherBeans.humidity.toFloat(),
                if (weatherBeans.relativeHumidityNight == 0) weatherBeans.humidity.toFloat() else weatherBeans.relativeHumidityNight.toFloat(),
                weatherBeans.ultraviolet_rays, weatherBeans.pm_ultraviolet_rays, weatherBeans.wind, weatherBeans.weatherType, weatherBeans.weatherTypeN, "", "", weatherBeans.date.toLong(), WmWeek.values()[day - 1]
            )
            mSevenDayWeather.add(weatherForecast)
        }

        // The weather timestamp here is the current time. convertTodayWeather uses today's weather
        // date instead.
        return WmWeather(1, System.currentTimeMillis(), location, mSevenDayWeather, mutableListOf())
    }


    /**
     * 将设置中的表盘转为WmDial
     */
    fun convertToWmDial(dialBean: ClockDialBean): WmDial {
        // Only clockType 1 is kept. Any other value is sent as 0, and the third argument is always
        // false.
        val clockType = if (dialBean.clockType == 1) 1 else 0
        return WmDial(dialBean.code, clockType, false)
    }


    /**
     * 将NotifyMessageInfo转为WmNotification
     */
    fun convertNotifyMessageInfo(info: NotifyMessageInfo): WmNotification {
        // Type 1 is sent as a call under the fixed package name "com.android.call". Its title is
        // the caller name, or the number when the name is empty, and its content is always the
        // number.
        if (1 == info.type) {
            val title = if (TextUtils.isEmpty(info.callingName)) info.callingNumber else info.callingName
            val content = info.callingNumber
            return WmNotification("com.android.call", title, content, TimeUtils.millis2String(info.date, "yyyy-MM-dd HH:mm"))
        } else {
            // For other messages an empty title falls back to callingName, then to callingNumber.
            // Both branches format the message time with TimeUtils as "yyyy-MM-dd HH:mm".
            val title = if (TextUtils.isEmpty(info.title))
                if (!TextUtils.isEmpty(info.callingName)) info.callingName else info.callingNumber
            else info.title
            return WmNotification(info.packageName, title, info.content, TimeUtils.millis2String(info.date, "yyyy-MM-dd HH:mm"))
        }
    }

    // 转化星期为设备的格式
    fun transWeekRepeat(weekRepeat: BooleanArray): Set<AlarmRepeatOption> {
        // Index 0 is Monday through index 6 for Sunday. An array of any length other than 7 gives
        // an empty set. For example, [true,false,false,false,false,false,true] gives {MONDAY,
        // SUNDAY}.
        val repeatOptions = mutableSetOf<AlarmRepeatOption>()
        if (weekRepeat.size == 7) {
            for (i in 0 until weekRepeat.size) {
                if (weekRepeat[i]) {
                    when (i) {
                        0 -> repeatOptions.add(AlarmRepeatOption.MONDAY)
                        1 -> repeatOptions.add(AlarmRepeatOption.TUESDAY)
                        2 -> repeatOptions.add(AlarmRepeatOption.WEDNESDAY)
                        3 -> repeatOptions.add(AlarmRepeatOption.THURSDAY)
                        4 -> repeatOptions.add(AlarmRepeatOption.FRIDAY)
                        5 -> repeatOptions.add(AlarmRepeatOption.SATURDAY)
                        6 -> repeatOptions.add(AlarmRepeatOption.SUNDAY)
                    }
                }
            }
        }

        return repeatOptions
    }


    fun trans2AlarmRepeatBooleanArray(repeatSet: Set<AlarmRepeatOption>): BooleanArray {
        // This is the inverse of transWeekRepeat with the same Monday-first layout. The result
        // always has seven entries. Options other than the seven weekdays fall into the else
        // branch and are ignored.
        val week = booleanArrayOf(false, false, false, false, false, false, false)
        repeatSet.forEach {
            when (it) {
                AlarmRepeatOption.SUNDAY -> week[6] = true
                AlarmRepeatOption.MONDAY -> week[0] = true
                AlarmRepeatOption.TUESDAY -> week[1] = true
                AlarmRepeatOption.WEDNESDAY -> week[2] = true
                AlarmRepeatOption.THURSDAY -> week[3] = true
                AlarmRepeatOption.FRIDAY -> week[4] = true
                AlarmRepeatOption.SATURDAY -> week[5] = true
                else -> {}
            }
        }
        return week
    }


    fun convertWmSport(info: WmSport): SportTypeBean.SportTypeBeanItem {
        // The numeric sport id is copied into name as text, so no display name comes from the
        // watch.
        val item = SportTypeBean.SportTypeBeanItem()
        item.name = info.id.toString()
        item.id = info.id
        return item
    }

    fun convert2AlarmBeanList(wmAlarms: List<WmAlarm>): MutableList<AlarmBean>{
        val list = mutableListOf<AlarmBean>()
        wmAlarms.forEachIndexed{ index, wmAlarm ->
            val alarmBean = AlarmBean()
            // Alarm ids are the 1-based position in the input list, not values taken from WmAlarm.
            // The same alarm gets a different id if the watch returns the list in another order.
            alarmBean.id = index + 1
            alarmBean.alarmHour = wmAlarm.hour
            alarmBean.alarmMinute = wmAlarm.minute
            alarmBean.weekRepeat = trans2AlarmRepeatBooleanArray(wmAlarm.repeatOptions)
            alarmBean.onOff = wmAlarm.isOn
            alarmBean.title = wmAlarm.alarmName
            list.add(alarmBean)
        }
        return list
    }

    // 保留整数 四舍五入
    private fun roundingToInt(value: Double): Int {
        // The value is rounded by formatting it with zero decimals, and Java's Formatter rounds
        // half up. The small added offset lifts values just under a half: 2.4999999 becomes about
        // 2.5000049 and prints "3". Locale.US keeps plain ASCII digits with no grouping so toInt
        // can parse them. Results outside the Int range make toInt throw NumberFormatException.
        val formatStr = "%.0f" // 保留0位小数，即小数点后为0
        val formatResult = String.format(Locale.US, formatStr, value + 0.000005f)
        return formatResult.toInt()
    }


    /**
     * 将设备数据 转为 SportModel
     */
    fun converMultipleSportsData(list: List<WmSportSummaryData?>?): MutableList<SportModel> {
        val mSportDataList: MutableList<SportModel> = ArrayList<SportModel>()
        // A null list gives an empty result and null entries are skipped, so each non-null summary
        // becomes one SportModel in input order.
        if (list == null) {
            return mSportDataList
        }
        for (data in list) {
            if (data == null) {
                continue
            }
            LogUtil.dSave(TAG, "SportsDataInfo =${Gson().toJson(data)}")
            val sportData = SportModel()
            sportData.mItemList = ArrayList()
            sportData.mGpsItemList = ArrayList()
            sportData.mHeatMapRangeItemList = ArrayList()
            // The user id and bound MAC come from DeviceCache at conversion time, not from the
            // watch record. The date string comes from data.timestamp, while both timestamp and
            // startTimestamp use startTime.
            sportData.userId = DeviceCache.getUserId()
            sportData.date = TimeUtils.millis2String(data.timestamp, "yyyy-MM-dd")
            sportData.timestamp = data.startTime
            sportData.deviceMac = DeviceCache.getBindMac()
            sportData.sportType = data.sportId
            sportData.startTimestamp = data.startTime
            sportData.endTimestamp = data.endTime
            sportData.totalDuration = data.duration.toInt()
            // The interval is fixed at 10, matching the ten-second sample lists read below.
            sportData.measureInterval = 10
            sportData.totalDistance = data.distance
            // Calories are divided by 1000 to undo the watch's scale. Average speed is divided by
            // 100 as a float, so 850 becomes 8.5.
            sportData.totalKcal = data.calories / 1000
            sportData.totalStep = data.step
            sportData.fastestPace = data.fastPace
            sportData.slowestPace = data.slowestPace
            sportData.avgPace = data.averagePace
            sportData.fastestSpeed = data.fastSpeed
            sportData.slowestSpeed = data.slowestSpeed
            sportData.avgSpeed = (data.averageSpeed.toFloat() / 100)
            sportData.maxStrideFrequency = data.maxStepSpeed
            sportData.avgStrideFrequency = data.averageStepSpeed
            sportData.avgHeart = data.averageRate
            sportData.maxHeart = data.maxRate
            sportData.minHeart = data.minRate
            // Metrics the summary does not carry, such as elevation, altitude, training effect,
            // oxygen uptake, energy use and recovery time, are set to zero explicitly.
            sportData.cumulativeRise = 0f
            sportData.cumulativeDecline = 0f
            sportData.warmUpDuration = data.rateWarmUp
            sportData.heartLimitDuration = data.rateLimitTime
            sportData.fatBurningDuration = data.rateFatBurning
            sportData.aerobicDuration = data.rateAerobic
            sportData.anaerobicDuration = data.rateUnAerobic
            sportData.avgHeight = 0f
            sportData.maxAltitude = 0f
            sportData.minAltitude = 0f
            sportData.trainingEffect = 0f
            sportData.maxOxygenIntake = 0
            sportData.energyConsumption = 0
            sportData.recoveryTime = 0
            // Missing sample lists become empty lists, so a summary without heart-rate samples
            // still produces a SportModel with empty heart and item lists.
            val tempHeartRateList: List<WmRealtimeRateData> = data.tenSecondsHeartRate ?: ArrayList()
            val mStepFrequencyList: List<WmStepFrequencyData> = data.tenSecondsStepFrequencyData ?: ArrayList()
            val mCaloriesList: List<WmCaloriesData> = data.tenSecondsCaloriesData ?: ArrayList()
            val mDistanceList: List<WmDistanceData> = data.tenSecondsDistanceData ?: ArrayList()
            val heartItemList: MutableList<SportHeartItem> = ArrayList()
            val mItemList: MutableList<SportItem> = ArrayList()
            // The heart-rate list drives the loop. An index produces a heart point and a SportItem
            // only when the step, calorie and distance lists also have that index, so samples past
            // the shortest list are dropped. For example, 30 heart samples with 28 distance
            // samples give 28 items.
            for (i in tempHeartRateList.indices) {
                val rateItem: WmRealtimeRateData = tempHeartRateList[i]
                if (i < mStepFrequencyList.size && i < mCaloriesList.size && i < mDistanceList.size) {
                    val stepItem: WmStepFrequencyData = mStepFrequencyList[i]
                    val calorieItem: WmCaloriesData = mCaloriesList[i]
                    val distanceItem: WmDistanceData = mDistanceList[i]
                    val heartRate: Int = rateItem.rate
                    val timestamp: Long = rateItem.timestamp
                    heartItemList.add(SportHeartItem(timestamp, heartRate))
                    val sportItem = SportItem()
                    sportItem.time = rateItem.timestamp
                    sportItem.userId = DeviceCache.getUserId()
                    sportItem.deviceMac = DeviceCache.getBindMac()
                    sportItem.sportType = data.sportId
                    // Per-sample items take actTime as their total duration, while the SportModel
                    // above uses duration.
                    sportItem.totalDuration = data.actTime
                    sportItem.startTimestamp = data.startTime
                    sportItem.endTimestamp = data.endTime
                    // Pace and speed are derived from each ten-second distance. A distance of 25
                    // gives a pace of 10000 / 25 = 400 and a speed of 25 * 3600 / 1000 / 10 = 9.0.
                    // A zero distance yields 0 for both instead of dividing by zero.
                    sportItem.pace = if (distanceItem.distance == 0) 0 else (10000 / distanceItem.distance)
                    sportItem.speed = if (distanceItem.distance == 0) 0.0f else (distanceItem.distance.toFloat() * 3600) / 1000 / 10f
                    // Zero readings leave heart, step, distance and kcal at SportItem's own
                    // defaults. Per-sample calories are divided by 1000 like the summary total.
                    if (heartRate != 0) {
                        sportItem.heart = heartRate
                    }
                    if (stepItem.frequency != 0) {
                        sportItem.step = stepItem.frequency
                    }
                    if (distanceItem.distance != 0) {
                        sportItem.distance = distanceItem.distance.toDouble()
                    }
                    if (calorieItem.calorie != 0) {
                        sportItem.kcal = calorieItem.calorie / 1000
                    }
                    mItemList.add(sportItem)
                }
            }
            sportData.heartList = heartItemList
            sportData.mItemList = mItemList
            mSportDataList.add(sportData)
        }
        return mSportDataList
    }

    fun convertDial2Id(clockDialBean: ClockDialBean?): String {
        // Returns the dial code, or an empty string when the bean is null.
        clockDialBean?.let { mIt ->
            return mIt.code
        }
        return ""
    }


    /**
     * 按天汇总步数、卡路里、距离和活动时长数据
     */
    fun convertDailyData(
        calorieList: MutableList<WmCaloriesData>, stepList: MutableList<WmStepData>, distanceList: MutableList<WmDistanceData>, activityDurationList: MutableList<WmActivityDurationData>, sportActivityDurationsList:MutableList<WmDailyActivityDurationData>,
        timestamp: Long, interval: Int
    ): List<DailyActiveData> {
        // The four lists are walked by index in step, so item i of each is treated as the same
        // time slot. A day closes when the next step item's date differs from the current one. The
        // lists must be ordered by time with each day contiguous; if a day's items are split apart
        // in the list, that date yields more than one record.
        var dailyActiveData = DailyActiveData()
        val resultList = mutableListOf<DailyActiveData>()

        var hourStepList: MutableList<Int>
        var hourDistanceList: MutableList<Int>
        var hourCalorieList: MutableList<Int>
        var hourTimeList: MutableList<Int>
        hourStepList = ArrayList()
        hourCalorieList = ArrayList()
        hourDistanceList = ArrayList()
        hourTimeList = ArrayList()

        var totalStep = 0
        var totalCal = 0
        var totalDistance = 0
        var totalTime = 0

        // The activity distribution is computed once before the loop and looked up by date when
        // each day closes.
        val activityTimeDistibutionMap = getDailyActivityDistibutionMap(sportActivityDurationsList,timestamp)

        //取出步数 卡路里 距离 活动耗时中最小的长度
        val loopEdNum =  stepList.size
            .coerceAtMost(calorieList.size)
            .coerceAtMost(distanceList.size)
            .coerceAtMost(activityDurationList.size)

        // Only indices present in all four lists are read, so extra entries in the longer lists
        // are ignored and any empty list gives an empty result.
        dailyActiveData.originalItems = ArrayList()
        for (i in 0 until loopEdNum) {

            val stepItem = stepList[i]
            val calorieItem = calorieList[i]
            val distanceItem = distanceList[i]
            val activityTimeItem = activityDurationList[i]

            dailyActiveData.userId = DeviceCache.getUserId()
            // Day membership comes from the step item's timestamp alone, and the other lists'
            // timestamps are not compared. The last index compares against an empty string, so the
            // final group always closes.
            val curItemDate = TimeUtils.millis2String(stepItem.timestamp, "yyyy-MM-dd")
            val nextItemDate = if(i < loopEdNum - 1) TimeUtils.millis2String(stepList[i + 1].timestamp, "yyyy-MM-dd") else ""
            // Activity durations arrive in seconds and are kept as whole minutes. For example, 150
            // seconds becomes 2, and the remainder is dropped from both the day total and the slot
            // value.
            totalTime += (activityTimeItem.duration / 60)
            totalStep += stepItem.step
            totalDistance += distanceItem.distance
            hourStepList.add(stepItem.step)
            // Slot calories are truncated after dividing by 1000, while totalCal sums the raw
            // values and divides only when the day closes. The day total can therefore exceed the
            // sum of its slots.
            val  calorie = calorieItem.calorie /1000
            hourCalorieList.add(calorie)
            hourDistanceList.add(distanceItem.distance)
            hourTimeList.add(activityTimeItem.duration / 60)

            val dailyActiveItemEntity = DailyActiveItemEntity()
            dailyActiveItemEntity.timestamp = stepItem.timestamp
            dailyActiveItemEntity.step = stepItem.step
            dailyActiveItemEntity.calorie =  calorie
            totalCal += calorieItem.calorie
            dailyActiveItemEntity.distance = distanceItem.distance
            dailyActiveItemEntity.activityTime = activityTimeItem.duration / 60
            dailyActiveData.originalItems.add(dailyActiveItemEntity)

            if (curItemDate != nextItemDate) {
                dailyActiveData.date = curItemDate
                dailyActiveData.timestamp = TimeUtils.string2Millis(curItemDate, "yyyy-MM-dd")
                dailyActiveData.deviceMac = (DeviceCache.getBindMac())
                dailyActiveData.measuredInterval = (interval)
                dailyActiveData.totalStep = (totalStep)
                dailyActiveData.totalCalorie = (totalCal / 1000)
                dailyActiveData.totalDistance = (totalDistance)
                dailyActiveData.totalActivityTime = totalTime
                //将多余的大卡加到最大值上
                var totalCalorie = 0
                var temMaxIndex = -1
                var temMaxCalorie = 0
                hourCalorieList.forEachIndexed() { index,item ->
                    totalCalorie += item
                    if(item > temMaxCalorie){
                        temMaxCalorie = item
                        temMaxIndex = index
                    }
                    LogUtil.i(TAG,"item calorie value: $item")
                }
                LogUtil.i(TAG,"totalNewCalorie: $totalCalorie")
                LogUtil.i(TAG,"totalCalorie: ${dailyActiveData.totalCalorie}")
                if(dailyActiveData.totalCalorie > totalCalorie){
                    if(temMaxIndex != -1){
                        LogUtil.i(TAG,"将多余的值加到最大值上前: ${hourCalorieList[temMaxIndex]}")
                        hourCalorieList[temMaxIndex] += (dailyActiveData.totalCalorie - totalCalorie)
                        LogUtil.i(TAG,"将多余的值加到最大值上后: ${hourCalorieList[temMaxIndex]}")
                    }
                }
                // Each slot list is attached only when its day total is positive. Otherwise that
                // field keeps DailyActiveData's default.
                if (totalStep > 0) {
                    dailyActiveData.hourStepList = (hourStepList)
                }
                if (totalCal > 0) {
                    dailyActiveData.hourCalorieList = (hourCalorieList)
                }
                if (totalDistance > 0) {
                    dailyActiveData.hourDistanceList = (hourDistanceList)
                }
                if (totalTime > 0) {
                    dailyActiveData.hourTimeList = (hourTimeList)
                }

                // A distribution list is attached only when the map has this exact date and the
                // list is not empty.
                activityTimeDistibutionMap[curItemDate]?.let {
                    if(it.isNotEmpty()){
                        dailyActiveData.activityTimeDistributionList = it
                    }
                }

                LogUtil.dSave(TAG, "=============================End==========================")

                resultList.add(dailyActiveData)

                //重置
                hourStepList = ArrayList()
                // New list and record objects are created instead of clearing the old ones,
                // because the finished record added to resultList still refers to the previous
                // lists.
                hourCalorieList = ArrayList()
                hourDistanceList = ArrayList()
                hourTimeList = ArrayList()
                totalDistance = 0
                totalCal = 0
                totalStep = 0
                totalTime = 0

                dailyActiveData = DailyActiveData()
                dailyActiveData.originalItems = ArrayList()
            }
        }
        return resultList
    }



    //获取运动分布
    private fun getDailyActivityDistibutionMap(sportActivityDurationsList:MutableList<WmDailyActivityDurationData>,updatedTimestamp:Long): Map<String, List<ActivityTimeDistributionItemEntity>> {

        // Every item is keyed by the date of updatedTimestamp rather than its own time, so the map
        // has at most one key and is empty for an empty input. A run of adjacent items with the
        // same sportType keeps only its first item and that item's duration in minutes. For
        // example, types [1,1,2] with 120, 60 and 300 seconds give [(1,2),(2,5)]. A type that
        // reappears later, after a different type, is kept again.
        val resultMap = mutableMapOf<String, MutableList<ActivityTimeDistributionItemEntity>>()

        var tempSportType = -1
        for(item in sportActivityDurationsList){
            val dateStr = TimeUtils.millis2String(updatedTimestamp, "yyyy-MM-dd")
            if(resultMap[dateStr] == null){
                resultMap[dateStr] = mutableListOf()
            }
            resultMap[dateStr]?.let {
                if(item.sportType != tempSportType){//去掉值不变的相邻的值
                    it.add(
                        ActivityTimeDistributionItemEntity(
                            item.sportType,
                            item.duration/60
                        )
                    )
                }
                tempSportType  = item.sportType
            }
        }

        return resultMap
    }

    private fun stepList2Array(stepList: MutableList<WmStepData>): MutableList<Int> {
        // Copies the step values into a plain Int list, keeping their order.
        val list = mutableListOf<Int>()
        stepList.forEach {
            list.add(it.step)
        }
        return list
    }

    private fun calorieList2Array(caloriesList: MutableList<WmCaloriesData>): MutableList<Int> {
        // Copies the raw calorie values without the 1000 divisor, keeping their order.
        val list = mutableListOf<Int>()
        caloriesList.forEach {
            list.add(it.calorie)
        }
        return list
    }

    private fun distanceList2Array(distanceList: MutableList<WmDistanceData>): MutableList<Int> {
        // Copies the distance values into a plain Int list, keeping their order.
        val list = mutableListOf<Int>()
        distanceList.forEach {
            list.add(it.distance)
        }
        return list
    }

    fun convertHeartRateData(
        hourList: MutableList<WmHeartRateData>,
        realtimeList: MutableList<WmRealtimeRateData>, heartateInterval: Int, realtimeRateInterval: Int
    ): MutableList<DailyHeartRate> {
        // Realtime samples are grouped into one DailyHeartRate per date, in the same
        // next-date-differs way as convertDailyData, so the samples must be time-ordered. Hourly
        // records are then matched to each closed day by timestamp range.
        val calendar: Calendar = Calendar.getInstance()
        var currentItem: DailyHeartRate
        val list = mutableListOf<DailyHeartRate>()
        val putSize: Int = realtimeList.size

        currentItem = DailyHeartRate()
        var heartRateList = ArrayList<Int>()
        var totalHeartRate = 0
        var validMeasuredNum = 0
        // The checks below treat any non-positive max or min as unset. The first valid rate of a
        // day therefore sets both, whether they hold these initial extremes or the 0 set after a
        // reset.
        var maxHeartRate = Int.MIN_VALUE
        var minHeartRate = Int.MAX_VALUE
        val SECOND_NUM = 60 * 60 * 24//24小时的秒数
        // num is the number of sample slots in a day; an interval of 60 gives 1440. An interval of
        // 0 throws ArithmeticException here, even for an empty list.
        val num: Int = SECOND_NUM / realtimeRateInterval
        for (i in realtimeList.indices) {
            val curItemDate = TimeUtils.millis2String(realtimeList.get(i).timestamp, "yyyy-MM-dd")
            val heartRate = (realtimeList.get(i).rate)
            val nextItemDate = if (i < putSize - 1) TimeUtils.millis2String(realtimeList.get(i + 1).timestamp, "yyyy-MM-dd") else ""

            // Only positive rates feed max, min, average and latest. Zero readings are still
            // appended to the item list below.
            if(heartRate > 0){
                maxHeartRate =  if(maxHeartRate > 0) maxHeartRate.coerceAtLeast(heartRate) else heartRate
                minHeartRate = if(minHeartRate > 0) minHeartRate.coerceAtMost(heartRate) else  heartRate
                totalHeartRate +=  heartRate
                validMeasuredNum += 1
                currentItem.latest = heartRate//最新心率
                val timestamp = realtimeList.get(i).timestamp
                val currentDateTime = TimeUtils.millis2Date(timestamp);
                //使用每条数据时间戳-当前日期的天开始时间的时间戳
                val lastestTimeOffset = ((timestamp - SJUtils.getDayStartTime(calendar, currentDateTime).time)/1000).toInt()
                currentItem.latestTimeOffset = lastestTimeOffset
            }

            currentItem.max = maxHeartRate
            currentItem.min = minHeartRate

            heartRateList.add(heartRate)
            if (curItemDate != nextItemDate) {

                /**
                 * 插入当天数据
                 */
                if (validMeasuredNum > 0) {
                    currentItem.userId = (DeviceCache.getUserId())
                    val realtimeItemDate = realtimeList[i].timestamp
                    val date: String = TimeUtils.millis2String(realtimeItemDate, "yyyy-MM-dd")
                    //当天的timeStamp 保存00:00:00的时间
                    val dateCurrent: Date = TimeUtils.millis2Date(realtimeItemDate)
                    // The day's start and end from SJUtils bound the hourly records, which are
                    // included when start <= timestamp < end. The record's timestamp is the day
                    // start.
                    val startTime = SJUtils.getDayStartTime(calendar, dateCurrent).time
                    val endTime = SJUtils.getDayEndTime(calendar, dateCurrent).time
                    currentItem.timestamp = (startTime)
                    currentItem.deviceMac = (DeviceCache.getBindMac())
                    currentItem.date = (date)
                    currentItem.startTimeOffset = 0
                    currentItem.resting = 0
                    currentItem.measuredInterval = (realtimeRateInterval)
                    // The average uses integer division: 70, 71 and 73 sum to 214, and 214 / 3
                    // gives 71.
                    currentItem.avg = (totalHeartRate / validMeasuredNum)
                    val hourPairList: MutableList<IntArray> = mutableListOf()
                    var hourHeartRate = 0
                    // hourList is scanned in full for every day, adding [max,min] pairs in
                    // hourList order. Positive hourly values also widen the day's max and min.
                    for (heartRateItem in hourList) {
                        if (startTime <= heartRateItem.timestamp && heartRateItem.timestamp < endTime) {
                            hourHeartRate++
                            val hourPair = IntArray(2)
                            hourPair[0] = heartRateItem.maxHeartRate
                            hourPair[1] = heartRateItem.minHeartRate
                            if(heartRateItem.maxHeartRate > 0){
                                maxHeartRate =  maxHeartRate.coerceAtLeast(heartRateItem.maxHeartRate)
                            }
                            if(heartRateItem.minHeartRate > 0){
                                minHeartRate =  if(minHeartRate > 0)  minHeartRate.coerceAtMost(heartRateItem.minHeartRate) else heartRateItem.minHeartRate
                            }
                            hourPairList.add(hourPair)
                        }
                    }
                    // 更新最大最小值
                    currentItem.max = maxHeartRate
                    currentItem.min = minHeartRate
                    //如果hourPairList的长度不足24，则需要补足24个长度的空数据
                    //  数据长度大于24应该舍弃右侧数据
                    if (hourHeartRate < 24) {
                        for (i in hourHeartRate until 24) {
                            val emptyHourPair = IntArray(2)
                            emptyHourPair[0] = 0
                            emptyHourPair[1] = 0
                            hourPairList.add(emptyHourPair)
                        }
                    }else if(hourHeartRate > 24){//超出24小时数据长度
                        for(i in hourHeartRate downTo  25){
                            hourPairList.removeAt(i-1)
                        }
                    }

                    // 不足一天的点数时补足
                    if ((heartRateList.size < num)) {
                        val emptyNum = num - heartRateList.size
                        //补0
                        for (i in 0 until emptyNum) {
                            heartRateList.add(0)
                        }
                    }
                    currentItem.items = (heartRateList)
                    currentItem.hourPairList = (hourPairList)
                    if(currentItem.latestTimeOffset<0){
                        currentItem.latestTimeOffset
                    }
                    list.add(currentItem)
                }
                //重置
                currentItem = DailyHeartRate()
                heartRateList = ArrayList()
                totalHeartRate = 0
                validMeasuredNum = 0
                maxHeartRate = 0
                minHeartRate = 0
            }

        }

        return list
    }

    //WmSleepData 里的数据 封装到dailySleep 里
    fun convertSleepData(wmSleepDataList: List<WmSleepData>): List<DailySleep> {
        // Each summary becomes at most one DailySleep, dated by the day on which the get-up time
        // falls.
        val sleepList = mutableListOf<DailySleep>()
        val calendar: Calendar = Calendar.getInstance()
        wmSleepDataList.forEach loop@{
            val dailySleep = DailySleep()
            dailySleep.userId = DeviceCache.getUserId()
            val wakeUpDate = (DateUtil.getDate(it.wmSleepSummary.dateStamp + it.wmSleepSummary.bedTime*60*1000))
            // sleepDate is dateStamp plus getUpTime minutes. Its local day start gives the record
            // timestamp, and its "yyyy-MM-dd" form gives the date string.
            val sleepDate = (DateUtil.getDate(it.wmSleepSummary.dateStamp + it.wmSleepSummary.getUpTime*60*1000))
            val dateStartTime = SJUtils.getDayStartTime(calendar, sleepDate.timeInMillis).time

            val sleepDateStr = TimeUtils.millis2String(sleepDate.timeInMillis, "yyyy-MM-dd")
            dailySleep.date = sleepDateStr
            dailySleep.timestamp = dateStartTime
            dailySleep.deviceMac = DeviceCache.getBindMac()

            val totalSleepMinutes = it.wmSleepSummary.totalSleepMinutes
            // Summaries whose total, bed time and get-up time are all zero are skipped.
            // return@loop acts like continue inside forEach, so the partly filled object is
            // discarded.
            if(totalSleepMinutes == 0 && it.wmSleepSummary.bedTime == 0 && it.wmSleepSummary.getUpTime == 0){
                return@loop
            }
            val deepSleepMinutes = it.wmSleepSummary.deepSleepMinutes
            val lightSleepMinutes = it.wmSleepSummary.lightSleepMinutes
            val awakeSleepMinutes = it.wmSleepSummary.awakeSleepMinutes
            val remSleepMinutes = it.wmSleepSummary.remSleepMinutes
            // Offsets are reduced modulo 1440 minutes, so times past midnight wrap. A bed time of
            // 1380 stays 1380 (23:00), and a get-up time of 1860 becomes 420 (07:00).
            dailySleep.startTimeOffset = it.wmSleepSummary.bedTime%(1440)
            dailySleep. endTimeOffset = it.wmSleepSummary.getUpTime%(1440)

            dailySleep.totalDuration = totalSleepMinutes
            dailySleep.deepDuration = deepSleepMinutes
            dailySleep.lightDuration = lightSleepMinutes
            dailySleep.awakeDuration = awakeSleepMinutes
            dailySleep.remDuration = remSleepMinutes

            //如果睡眠时长大于0 自己计算比例
            var dSRatio = 0
            var lSRatio = 0
            var rSRatio = 0
            var aSRatio = 0
            // Ratios use integer percentages, and awake takes the remainder. A total of 480
            // minutes with 96 deep, 288 light and 72 REM gives 20, 60, 15 and 5 awake. When awake
            // minutes are zero, light is recomputed as the remainder after deep and REM.
            if(totalSleepMinutes > 0){
                dSRatio = deepSleepMinutes *100/totalSleepMinutes
                lSRatio = lightSleepMinutes*100 /totalSleepMinutes
                rSRatio = remSleepMinutes*100 /totalSleepMinutes
                aSRatio = 100 -  dSRatio - lSRatio - rSRatio
                if(awakeSleepMinutes == 0) {
                    lSRatio = 100 - rSRatio - dSRatio
                }
            }else {
                // When the total is zero but bed or get-up time is set, the watch's own
                // percentages are used unchanged.
                dSRatio =  it.wmSleepSummary.deepSleepPercentage
                lSRatio =  it.wmSleepSummary.lightSleepPercentage
                rSRatio =  it.wmSleepSummary.remSleepPercentage
                aSRatio =  it.wmSleepSummary.awakePercentage
            }

            dailySleep.deepSleepRatio = dSRatio
            dailySleep.lightSleepRatio = lSRatio
            dailySleep.remRatio = rSRatio
            dailySleep.awakeRatio = aSRatio

            dailySleep.deviceId = DeviceCache.getBindDeviceId()
            dailySleep.score = it.wmSleepSummary.sleepScore
            // Only sleepType 1 marks night sleep.
            dailySleep.isNightSleep = (it.wmSleepSummary.sleepType == 1)

            dailySleep.items = makeDailySleepItems(it.wmSleepData)
            sleepList.add(dailySleep)
        }
        return sleepList
    }

    private fun makeDailySleepItems(list: List<WmSleepItem>): List<IntArray> {
        val sleepItems = mutableListOf<IntArray>()
        // An empty list gives an empty result. Interior entries are always kept, while the first
        // and last are dropped only when their raw status is 3. Each kept entry stores [converted
        // calculateStatus, calculateStartTime], so the filter and the stored state read different
        // fields.
        if(list.isEmpty()) return sleepItems
        list.forEachIndexed{ index, item ->
            if ( !(index == 0 || index == list.size - 1 ) || item.status != 3) {
                sleepItems.add(intArrayOf(converSleepState(list[index].calculateStatus), list[index].calculateStartTime))
            }
        }
        return sleepItems
    }

    fun convertOxygen(wmOxygenDatas: MutableList<WmOxygenData>): MutableList<ManualMeasurementData> {
        // Only readings with a positive oxygen value are kept, in input order. An empty input
        // gives an empty list.
        val list = mutableListOf<ManualMeasurementData>()
        wmOxygenDatas.forEach {
            //过滤掉value=0的数据
            val data = ManualMeasurementData()
            if (it.oxygen > 0) {
                data.timestamp = it.timestamp
                data.value = it.oxygen
                list.add(data)
            }
        }
        return list
    }

    /**
     * 将设备支持的表盘转为 ClockFaceItem
     */
    fun convertWmDialList(wmDialList: List<WmDial>): MutableList<ClockFaceItem> {
        // Besides building the list, this writes each dial's clock type and state, the current
        // dial and the built-in dial count into the caches. Repeated calls overwrite those cached
        // values per dial code.
        var insideDialNum = 0
        LogUtil.dSave(TAG, "设备返回表盘列表：${Gson().toJson(wmDialList)}")
        val bindDevice = DeviceCache.getBindDevice()
        val list = mutableListOf<ClockFaceItem>()
        for (clockFace in wmDialList.withIndex()) {
            val clockFaceItem = ClockFaceItem()
            // subStyle is the 0-based position in the watch list, and DialStyle is looked up with
            // the 1-based position. The watch's ordering therefore decides both values.
            clockFaceItem.subStyle = "" + clockFace.index
            clockFaceItem.index = DialStyle.getDialStyle(clockFace.index + 1)
            clockFaceItem.code = clockFace.value.id.lowercase()
            // Status 1 gives clock type 1 and raises the running count, and updateInsideDialCount
            // receives that count each time, ending at the total. Any other status gives 3. With
            // no status-1 dial the count is never pushed.
            clockFaceItem.clockType = if(clockFace.value.status == 1) {
                insideDialNum++
                //刷新内置表盘数量
                SJWatchFunctions.instance.updateInsideDialCount(insideDialNum)
                1} else 3

            LogUtil.dSave("Dial", "convertWmDialList ID:${clockFace.value.id} using:${clockFaceItem.clockType==1}")

            // The clock type is saved before the custom-dial check below, so the cache keeps 1 or
            // 3 even when the item is later changed to 4.
            DeviceSetCache.saveDialClockType(clockFaceItem.code,clockFaceItem.clockType)
            clockFaceItem.width = bindDevice.dialWidth
            clockFaceItem.height = bindDevice.dialHeight
            clockFaceItem.screenShape = bindDevice.screenShape

            // For the current dial, the item is converted and saved as the clock dial before its
            // state or custom fields are set, and its code is stored as current with state 5.
            // Every other dial gets state 3.
            if (clockFace.value.curr) {
                DeviceSetCache.saveClockDial(DialCloudUtils.convertClockFaceToClockDialBean(clockFaceItem))
                clockFaceItem.state = 5
                DeviceSetCache.saveCurrDial(clockFaceItem.code)
            } else {
                clockFaceItem.state = 3
            }
            DeviceSetCache.saveDialState(clockFaceItem.code,clockFaceItem.state)

            //判断本地是否存在自定义表盘的文件
            val dialPath = "${CountryUtil.getApplication().filesDir.absolutePath}/${clockFace.value.id.lowercase()}.dial"
            // A custom dial is recognised only by an existing "<lowercase id>.jpg" in the app's
            // files directory. The .dial path is recorded without an existence check, and
            // File.length returns 0 for a missing file.
            val photoPath = "${CountryUtil.getApplication().filesDir.absolutePath}/${clockFace.value.id.lowercase()}.jpg"
            val dialFile = File(dialPath)
            val photoFile = File(photoPath)
            if(photoFile.exists()){
                clockFaceItem.clockType = 4
                clockFaceItem.filePath = dialFile.path
                val customDialInfo = CustomDialInfo()
                customDialInfo.dialPath = dialFile.path
                customDialInfo.coverPath = photoFile.path
                customDialInfo.fileLength = dialFile.length()
                clockFaceItem.customDialInfo  = customDialInfo
            }

            list.add(clockFaceItem)
        }
        return list
    }


    fun convertWidgetList(deviceWidgetBeans: List<DeviceWidgetBean>): MutableList<WmWidget> {
        // Type codes without a branch, such as 8 or 14, produce no widget. The remaining widgets
        // keep their input order.
        val list = mutableListOf<WmWidget>()
        for (item in deviceWidgetBeans) {
            when (item.type) {
                1 -> list.add(WmWidget(WmWidgetType.WIDGET_MUSIC))
                2 -> list.add(WmWidget(WmWidgetType.WIDGET_PHONE))
                3 -> list.add(WmWidget(WmWidgetType.WIDGET_SPORT))
                4 -> list.add(WmWidget(WmWidgetType.WIDGET_SPORT_RECORD))
                5 -> list.add(WmWidget(WmWidgetType.WIDGET_ACTIVITY_RECORD))
                6 -> list.add(WmWidget(WmWidgetType.WIDGET_HEART_RATE))
                7 -> list.add(WmWidget(WmWidgetType.WIDGET_BLOOD_OXYGEN))
                9 -> list.add(WmWidget(WmWidgetType.WIDGET_SLEEP))
                10 -> list.add(WmWidget(WmWidgetType.WIDGET_BREATH_TRAIN))
                11 -> list.add(WmWidget(WmWidgetType.WIDGET_ALARM))
                12 -> list.add(WmWidget(WmWidgetType.WIDGET_TIMER))
                13 -> list.add(WmWidget(WmWidgetType.WIDGET_STOP_WATCH))
                15 -> list.add(WmWidget(WmWidgetType.WIDGET_WEATHER))
                16 -> list.add(WmWidget(WmWidgetType.WIDGET_REMOTE_CAMERA))
                17 -> list.add(WmWidget(WmWidgetType.WIDGET_FIND_PHONE))
                19 -> list.add(WmWidget(WmWidgetType.WIDGET_FLASH_LIGHT))
                23 -> list.add(WmWidget(WmWidgetType.WIDGET_SETTING))
                24 -> list.add(WmWidget(WmWidgetType.WIDGET_NOTIFY_MSG))
                25 -> list.add(WmWidget(WmWidgetType.WIDGET_CALCULATOR))
            }
        }
        return list
    }

    /**
     * Watch sleep states 1, 2, 3 and 4 map to 2, 1, 0 and 3. Any other value maps to 1, the same
     * as state 2.
     */
    private fun converSleepState(status: Int): Int {
        return when(status){
            1 -> {2}
            2 -> {1}
            3 -> {0}
            4 -> {3}
            else -> {1}
        }
    }

    fun convertWidgetListToDevice(wmWidgets: List<WmWidget>): MutableList<DeviceWidgetBean> {
        // This is the inverse of convertWidgetList and uses the same numeric codes, so each listed
        // type round-trips. Types without a branch are dropped, and the second argument is the SDK
        // type id.
        val list = mutableListOf<DeviceWidgetBean>()
        for (widget in wmWidgets) {
            when (widget.type.id) {
                WmWidgetType.WIDGET_MUSIC.id -> list.add(DeviceWidgetBean(1,WmWidgetType.WIDGET_MUSIC.id))
                WmWidgetType.WIDGET_ACTIVITY_RECORD.id -> list.add(DeviceWidgetBean(5,WmWidgetType.WIDGET_ACTIVITY_RECORD.id))
                WmWidgetType.WIDGET_HEART_RATE.id -> list.add(DeviceWidgetBean(6,WmWidgetType.WIDGET_HEART_RATE.id))
                WmWidgetType.WIDGET_BLOOD_OXYGEN.id -> list.add(DeviceWidgetBean(7,WmWidgetType.WIDGET_BLOOD_OXYGEN.id))
                WmWidgetType.WIDGET_BREATH_TRAIN.id -> list.add(DeviceWidgetBean(10,WmWidgetType.WIDGET_BREATH_TRAIN.id))
                WmWidgetType.WIDGET_SPORT.id -> list.add(DeviceWidgetBean(3,WmWidgetType.WIDGET_SPORT.id))
                WmWidgetType.WIDGET_SPORT_RECORD.id -> list.add(DeviceWidgetBean(4,WmWidgetType.WIDGET_SPORT_RECORD.id))
                WmWidgetType.WIDGET_NOTIFY_MSG.id -> list.add(DeviceWidgetBean(24,WmWidgetType.WIDGET_NOTIFY_MSG.id))
                WmWidgetType.WIDGET_ALARM.id -> list.add(DeviceWidgetBean(11,WmWidgetType.WIDGET_ALARM.id))
                WmWidgetType.WIDGET_PHONE.id -> list.add(DeviceWidgetBean(2,WmWidgetType.WIDGET_PHONE.id))
                WmWidgetType.WIDGET_SLEEP.id -> list.add(DeviceWidgetBean(9,WmWidgetType.WIDGET_SLEEP.id))
                WmWidgetType.WIDGET_WEATHER.id -> list.add(DeviceWidgetBean(15,WmWidgetType.WIDGET_WEATHER.id))
                WmWidgetType.WIDGET_FIND_PHONE.id -> list.add(DeviceWidgetBean(17,WmWidgetType.WIDGET_FIND_PHONE.id))
                WmWidgetType.WIDGET_CALCULATOR.id -> list.add(DeviceWidgetBean(25,WmWidgetType.WIDGET_CALCULATOR.id))
                WmWidgetType.WIDGET_REMOTE_CAMERA.id -> list.add(DeviceWidgetBean(16,WmWidgetType.WIDGET_REMOTE_CAMERA.id))
                WmWidgetType.WIDGET_STOP_WATCH.id -> list.add(DeviceWidgetBean(13,WmWidgetType.WIDGET_STOP_WATCH.id))
                WmWidgetType.WIDGET_TIMER.id -> list.add(DeviceWidgetBean(12,WmWidgetType.WIDGET_TIMER.id))
                WmWidgetType.WIDGET_FLASH_LIGHT.id -> list.add(DeviceWidgetBean(19,WmWidgetType.WIDGET_FLASH_LIGHT.id))
                WmWidgetType.WIDGET_SETTING.id -> list.add(DeviceWidgetBean(23,WmWidgetType.WIDGET_SETTING.id))
            }
        }
        return list
    }

    companion object {
        private const val TAG = "TSDataConvertTools"

        /**
         * The instance is created on first access under synchronization. The constructor is still
         * public, but with no fields every instance behaves the same.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SJDataConvertTools() }
        val instance: SJDataConvertTools by instanceLazy

        /**
         * Watch-side language codes used by the language converters. convertWmLanguage matches
         * them exactly, with case.
         */
        const val TS_SIMPLE_ZH = "zh-cn"
        const val TS_TRADITIONAL_ZH = "zh-tw"
        const val TS_INDONESIA = "id"
        const val TS_HEBREW = "iw"
        const val TS_YI = "he"
    }




    fun convertPrayReminder(wmPrayReminder: WmPrayReminder): MuslimPrayReminder {
        val list = mutableListOf<MuslimPrayRemind>()
        // Each remind's id and open flag are copied in order, and the version and switch pass
        // through unchanged.
        wmPrayReminder.prayReminds.forEach {
            list.add(MuslimPrayRemind(it.id, it.open))
        }

        return MuslimPrayReminder(wmPrayReminder.version, wmPrayReminder.switch, list)
    }

    fun convertTasbihReminder(wmRosaryReminder: WmRosaryReminder): MuslimTasbihReminder {
        val list = mutableListOf<MuslimRepeatRule>()
        // Each repeat rule is destructured through component1 and component2 into a value and an
        // enabled flag. The frequency is sent as its time field.
        wmRosaryReminder.repeatRules.forEach { (ruleValue, ruleEnabled) ->
            list.add(MuslimRepeatRule(ruleValue, ruleEnabled))
        }

        return MuslimTasbihReminder(wmRosaryReminder.version, wmRosaryReminder.switch,
            wmRosaryReminder.startHour, wmRosaryReminder.startMinute,
            wmRosaryReminder.endHour, wmRosaryReminder.endMinute,
            wmRosaryReminder.frequency.time, list)
    }

    fun convertAllahList(wmAllahCollect: WmAllahCollect): MutableList<MuslimAllahInfo> {
        val list = mutableListOf<MuslimAllahInfo>()
        for (i in 0 until wmAllahCollect.allahList.size) {
            val allah:WmAllah = wmAllahCollect.allahList[i]
            // Entries whose id has no match in DeviceCache.allahInfoMap are skipped. For matched
            // ones, isFavorite is set from collect == 1 on the object the map returns, and that
            // object is added to the result.
            val localAllahInfo = DeviceCache.allahInfoMap[allah.id] ?: continue
            localAllahInfo.isFavorite = allah.collect == 1
            list.add(localAllahInfo)
        }
        return list
    }


}
