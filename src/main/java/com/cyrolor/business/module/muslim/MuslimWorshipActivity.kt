/*
 * On start the screen shows calculation type 0/0 at once and asks the watch for its stored type
 * and its reminder settings; the type reply redraws and reloads the prayer times. Prayer times are
 * requested from the watch for the selected day and the last saved latitude and longitude, and
 * every change of day or method asks again. A new method is applied only after the watch confirms
 * it. Reminder changes are pushed as a full set whatever the reply, and both kinds of change are
 * sent only with Bluetooth on and a device connected. Watch callbacks switch to the UI thread
 * before touching views.
 */
package com.cyrolor.business.module.muslim

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityMuslimWorshipBinding
import com.cyrolor.business.dialog.CommWheelViewDialog
import com.cyrolor.business.module.device.function.activity.DeviceConnectResultActivity
import com.cyrolor.business.utils.SPManager
import com.cyrolor.com.WatchSdkManagement
import com.cyrolor.data.model.bean.MuslimCalcParam
import com.cyrolor.data.model.bean.MuslimPrayRemind
import com.cyrolor.data.model.bean.MuslimPrayReminder
import com.cyrolor.data.model.bean.MuslimPrayTime
import com.cyrolor.data.model.bean.MuslimTimeCalculateTypeParam
import com.cyrolor.devices.callback.ComCallBack
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Muslim worship: the day's prayer times that the watch calculates for the phone's last position,
 * the next prayer, the prayer reminders (main switch and one per prayer, pushed to the watch), the
 * calculation and juristic (Asr) methods, and the ways to the names of Allah, the qibla compass and
 * the tasbih reminder. Prayer ids 0..5 are Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha.
 */
class MuslimWorshipActivity : DeviceConnectResultActivity<ActivityMuslimWorshipBinding, BasePresenter<BaseView>>() {
    /**
     * The day on screen; changeDay moves it in place, and the date text, the calculation date and
     * the isToday check all read from it.
     */
    private val day: Calendar = Calendar.getInstance()
    /**
     * Calculation method index, then juristic method index; each one indexes the string array
     * shown in its method row.
     */
    private var calcType = MuslimTimeCalculateTypeParam(0, 0)
    /**
     * The version from the watch's last reminder reply, sent back unchanged with every push; it
     * stays 0 until that reply arrives.
     */
    private var reminderVersion = 0
    /**
     * The last list shown, kept so showNextEvent can pick the next prayer from it.
     */
    private var prayTimes: List<MuslimPrayTime> = emptyList()

    override fun initBinding(inflater: LayoutInflater): ActivityMuslimWorshipBinding {
        return ActivityMuslimWorshipBinding.inflate(inflater)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_muslim_worship
    }

    /**
     * The list order matches prayer ids 0..5, so a prayer id indexes it directly; alarmViews keeps
     * the same order.
     */
    private fun timeViews(): List<TextView> = listOf(
        binding.tvFajrTime, binding.tvSunriseTime, binding.tvDhuhrTime,
        binding.tvAsrTime, binding.tvMaghribTime, binding.tvIshaTime
    )

    private fun alarmViews(): List<AppCompatToggleButton> = listOf(
        binding.imgFajrAlarm, binding.imgSunriseAlarm, binding.imgDhuhrAlarm,
        binding.imgAsrAlarm, binding.imgMaghribAlarm, binding.imgIshaAlarm
    )

    override fun initEvent() {
        super.initEvent()
        initTitle(getString(R.string.muslim_worship))
        binding.ivPrevDay.setOnClickListener { changeDay(-1) }
        binding.ivNextDay.setOnClickListener { changeDay(1) }
        binding.llNameOfAllah.setOnClickListener { startActivity(Intent(this, NameOfAllahActivity::class.java)) }
        binding.llQiblaDirection.setOnClickListener { startActivity(Intent(this, DeviceCompassActivity::class.java)) }
        binding.llTasbihReminder.setOnClickListener { startActivity(Intent(this, TasbihReminderActivity::class.java)) }
        binding.llCalcMethod.setOnClickListener {
            val names = resources.getStringArray(R.array.muslim_calc_method_array).toList()
            // The wheel opens on the current method's name. The chosen name maps back to its
            // position in the same array, and the juristic method is kept.
            CommWheelViewDialog.getInstance(names, names.getOrNull(calcType.calculateType), true).setOnItemSelectListener { select ->
                setCalculateType(MuslimTimeCalculateTypeParam(names.indexOf(select), calcType.juristicMethodType))
            }.show(supportFragmentManager)
        }
        // Each tap flips between the two values, but the row changes only once the watch accepts
        // the new type.
        binding.llAsrMethod.setOnClickListener {
            // Two juristic methods: 0 standard, 1 Hanafi.
            setCalculateType(MuslimTimeCalculateTypeParam(calcType.calculateType, if (calcType.juristicMethodType == 0) 1 else 0))
        }
        // Both the main switch and each prayer toggle push the complete reminder set, not only the
        // item that changed.
        binding.switchReminder.setOnCheckedChangeListener { _, _ -> pushReminder() }
        alarmViews().forEach { it.setOnClickListener { pushReminder() } }

        // A null reply keeps the current calcType but still redraws and reloads, so the times
        // always follow the type that ends up in use.
        WatchSdkManagement.getInstance().getCalculateType(object : ComCallBack<MuslimTimeCalculateTypeParam> {
            override fun onResult(responseValue: MuslimTimeCalculateTypeParam?) {
                runOnUiThread {
                    if (responseValue != null) calcType = responseValue
                    showCalculateType()
                    loadPrayTimes()
                }
            }
        })
        WatchSdkManagement.getInstance().getPrayReminder(object : ComCallBack<MuslimPrayReminder> {
            override fun onResult(responseValue: MuslimPrayReminder?) {
                // A null reply leaves the toggles as they are and reminderVersion at 0.
                if (responseValue == null) return
                runOnUiThread { showReminder(responseValue) }
            }
        })
        // Shows the default type and its times before the watch answers; a second load follows
        // when the type reply arrives.
        showCalculateType()
        loadPrayTimes()
    }

    private fun changeDay(offset: Int) {
        // Calendar.add rolls the month and year, e.g. -1 on 1 March gives the last day of
        // February.
        day.add(Calendar.DATE, offset)
        loadPrayTimes()
    }

    private fun showCalculateType() {
        binding.llCalcMethod.setData(methodName(R.array.muslim_calc_method_array, calcType.calculateType))
        binding.llAsrMethod.setData(methodName(R.array.muslim_asr_method_array, calcType.juristicMethodType))
    }

    private fun methodName(names: Int, index: Int): String {
        // An index past the array shows as its number, e.g. method 12 with a 10-item array shows
        // "12".
        return resources.getStringArray(names).getOrElse(index) { index.toString() }
    }

    private fun setCalculateType(param: MuslimTimeCalculateTypeParam) {
        // With Bluetooth off or no device connected the change is dropped silently and the screen
        // stays as it was.
        if (!isBleOpen() || !isDeviceConnected()) return
        WatchSdkManagement.getInstance().setCalculateType(param, object : ComCallBack<Boolean> {
            override fun onResult(responseValue: Boolean?) {
                // Only a true reply applies the new type; false or null keep the old one on
                // screen.
                if (responseValue != true) return
                runOnUiThread {
                    calcType = param
                    showCalculateType()
                    loadPrayTimes()
                }
            }
        })
    }

    private fun loadPrayTimes() {
        // Calendar months are 0-based, hence the +1, both here and in the request below.
        binding.tvDate.text = String.format(Locale.ENGLISH, "%04d-%02d-%02d",
            day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE))
        val latLon = SPManager.getLastLatLon()
        // Without a saved position the failure layout replaces the timings and no request is made.
        binding.layoutLocationFail.visibility = if (latLon == null) View.VISIBLE else View.GONE
        binding.layoutPrayerTimings.visibility = if (latLon == null) View.GONE else View.VISIBLE
        if (latLon == null) return
        val param = MuslimCalcParam()
        param.calcType = calcType.calculateType
        param.juristicMethod = calcType.juristicMethodType
        param.year = day.get(Calendar.YEAR)
        param.month = day.get(Calendar.MONTH) + 1
        param.day = day.get(Calendar.DATE)
        param.latitude = latLon.lat
        param.longitude = latLon.lon
        // The offset in force on the chosen day, so daylight saving is counted, converted to
        // hours: 19,800,000 ms gives 5.5.
        param.timeZone = TimeZone.getDefault().getOffset(day.timeInMillis) / 3600000.0
        WatchSdkManagement.getInstance().getPrayTimeList(param, object : ComCallBack<List<MuslimPrayTime>> {
            override fun onResult(responseValue: List<MuslimPrayTime>?) {
                LogUtil.d(TAG, "pray times: $responseValue")
                // A null reply is treated as an empty list, which resets every slot to the no-data
                // sign.
                runOnUiThread { showPrayTimes(responseValue ?: emptyList()) }
            }
        })
    }

    private fun showPrayTimes(list: List<MuslimPrayTime>) {
        prayTimes = list
        val views = timeViews()
        // Every slot is reset first, so a prayer missing from the reply cannot keep the previous
        // day's time.
        views.forEach { it.text = getString(R.string.no_data_sign) }
        for (time in list) {
            // Ids outside 0..5 are ignored.
            if (time.id in views.indices) views[time.id].text = formatTime(time.hour, time.minute)
        }
        showNextEvent()
    }

    /**
     * The next prayer of today and the time left until it; hidden on other days and after Isha.
     */
    private fun showNextEvent() {
        val now = Calendar.getInstance()
        // Compares year and day of year only, since day keeps the time of day at which the
        // activity was opened.
        val isToday = now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        // Only times strictly after the current minute count, so a prayer at this very minute
        // already counts as past. The earliest remaining time wins whatever the list order.
        val next = if (isToday) prayTimes.filter { it.hour * 60 + it.minute > nowMinutes }.minByOrNull { it.hour * 60 + it.minute } else null
        binding.layoutNextEvent.visibility = if (next == null) View.GONE else View.VISIBLE
        if (next == null) return
        // Minutes left, split into hours and minutes: with the next prayer at 13:05 and now 11:50,
        // left is 75, shown as 01:15.
        val left = next.hour * 60 + next.minute - nowMinutes
        binding.tvEventName.text = next.name
        binding.tvPrayTime.text = formatTime(next.hour, next.minute)
        binding.tvPrayTimeLeft.text = formatTime(left / 60, left % 60)
    }

    private fun formatTime(hour: Int, minute: Int): String = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)

    private fun showReminder(reminder: MuslimPrayReminder) {
        reminderVersion = reminder.version
        // A switch state of 1 shows on; any other value shows off.
        binding.switchReminder.setCheckedNoEvent(reminder.switchState == 1)
        val alarms = alarmViews()
        // Only reminders the watch reports are set, and toggles for missing ids keep their state.
        // Setting isChecked in code does not fire the click listeners, so showing the watch's
        // state pushes nothing back.
        reminder.prayReminds?.forEach { if (it.id in alarms.indices) alarms[it.id].isChecked = it.isOpen }
    }

    private fun pushReminder() {
        // Each id is its position in the toggle list, so all six reminders are sent on every push.
        val reminds = alarmViews().mapIndexed { index, view -> MuslimPrayRemind(index, view.isChecked) }
        // The message is built before the link check; with no link it is simply dropped.
        val reminder = MuslimPrayReminder(reminderVersion, if (binding.switchReminder.isChecked) 1 else 0, reminds)
        if (!isBleOpen() || !isDeviceConnected()) return
        WatchSdkManagement.getInstance().setPrayReminder(reminder, object : ComCallBack<Boolean> {
            override fun onResult(responseValue: Boolean?) {
                // Only the result is logged; the toggles stay as the user set them even if the
                // watch refuses.
                LogUtil.iSave(TAG, "设置祈祷提醒结果:$responseValue")
            }
        })
    }

    val TAG: String = "MuslimWorshipActivity"
}
