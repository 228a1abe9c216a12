/*
 * Shows the watch's tasbih reminder (switch, daily start and end, interval and repeat weekdays)
 * and sends the edited set back to the watch. initEvent wires the pickers and shows the default
 * times, then asks the watch for its current reminder, and showReminder copies that answer into
 * the fields and views. The pickers only change the fields and call showTimes. save builds a
 * MuslimTasbihReminder from those fields, the switch and the weekday grid, and the screen closes
 * only when the watch reports success.
 */
package com.cyrolor.business.module.muslim

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.R
import com.cyrolor.business.adapter.DeviceAlarmRepeatAdapter
import com.cyrolor.business.databinding.ActivityTasbihReminderBinding
import com.cyrolor.business.dialog.CommWheelViewDialog
import com.cyrolor.business.dialog.TimeSelectionDialog
import com.cyrolor.business.module.device.function.activity.DeviceConnectResultActivity
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.com.WatchSdkManagement
import com.cyrolor.data.model.bean.MuslimRepeatRule
import com.cyrolor.data.model.bean.MuslimTasbihReminder
import com.cyrolor.devices.callback.ComCallBack
import com.cyrolor.devices.utils.DateTimeUtil
import java.util.Calendar
import java.util.Locale

/**
 * The tasbih (rosary) reminder of the watch: switch, daily window, interval and weekdays, read from the watch and
 * pushed to it on save. Weekday ids are Calendar's: Sunday = 1 ... Saturday = 7.
 */
class TasbihReminderActivity : DeviceConnectResultActivity<ActivityTasbihReminderBinding, BasePresenter<BaseView>>() {
    /** The intervals in minutes that the watch's rosary reminder takes. */
    private val intervals = listOf(30, 60, 120, 180)
    /**
     * The version the watch last reported. save sends it back unchanged, and it stays 0 while the
     * watch has not answered.
     */
    private var version = 0
    /**
     * The defaults, 08:00 to 20:00 every 60 minutes, are shown before the watch answers and are
     * kept if it answers null.
     */
    private var startHour = 8
    private var startMinute = 0
    private var endHour = 20
    private var endMinute = 0
    private var interval = 60
    private lateinit var weekAdapter: DeviceAlarmRepeatAdapter

    override fun initBinding(inflater: LayoutInflater): ActivityTasbihReminderBinding {
        return ActivityTasbihReminderBinding.inflate(inflater)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_tasbih_reminder
    }

    override fun initEvent() {
        super.initEvent()
        initTitle(getString(R.string.tasbih_reminder))
        // Each item's index is the weekday id that showReminder matches against weekId and that
        // save sends as the rule's day.
        weekAdapter = DeviceAlarmRepeatAdapter(this, DateTimeUtil.getWeekDay(Calendar.MONDAY))
        // A tap flips only that day and redraws only that cell, so any number of days, including
        // none, can be selected.
        weekAdapter.setOnItemClickListener { _, _, position ->
            weekAdapter.getItem(position).isSelected = !weekAdapter.getItem(position).isSelected
            weekAdapter.notifyItemChanged(position)
        }
        // Seven columns put the whole week in one row.
        binding.reminderRepeatWeek.layoutManager = GridLayoutManager(this, 7)
        binding.reminderRepeatWeek.adapter = weekAdapter
        binding.reminderStartTime.setOnClickListener { pickTime(true) }
        binding.reminderEndTime.setOnClickListener { pickTime(false) }
        binding.reminderIntervalTime.setOnClickListener { pickInterval() }
        binding.btnSave.setOnClickListener { save() }
        // Fills the time and interval rows with the defaults so they are not empty while the watch
        // read is pending.
        showTimes()
        WatchSdkManagement.getInstance().getRosaryReminder(object : ComCallBack<MuslimTasbihReminder> {
            override fun onResult(responseValue: MuslimTasbihReminder?) {
                // A null answer leaves the defaults and the unselected week as they are.
                if (responseValue == null) return
                // The view updates are posted to the UI thread, so the callback itself may arrive
                // on any thread.
                runOnUiThread { showReminder(responseValue) }
            }
        })
    }

    private fun showReminder(reminder: MuslimTasbihReminder) {
        version = reminder.version
        startHour = reminder.startHour
        startMinute = reminder.startMinute
        endHour = reminder.endHour
        endMinute = reminder.endMinute
        // An interval outside the list is ignored, so the interval picker can always preselect a
        // listed value. For example, 45 from the watch keeps the current 60.
        if (reminder.interval in intervals) interval = reminder.interval
        binding.switchReminder.setCheckedNoEvent(reminder.switchState == 1)
        // Only rules marked as repeating count, so a day the watch sends with isRepeat false stays
        // unselected. A null rule list clears every day.
        val repeat = reminder.repeatRules?.filter { it.isRepeat }?.map { it.weekId } ?: emptyList()
        weekAdapter.data.forEach { it.isSelected = it.index in repeat }
        weekAdapter.notifyDataSetChanged()
        showTimes()
    }

    private fun showTimes() {
        // Locale.ENGLISH keeps ASCII digits in every locale. For example, 8 and 5 give "08:05".
        binding.reminderStartTime.setData(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute))
        binding.reminderEndTime.setData(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute))
        binding.reminderIntervalTime.setData(intervalText(interval))
    }

    private fun intervalText(minutes: Int): String = "$minutes ${getString(R.string.unit_min)}"

    private fun pickTime(isStart: Boolean) {
        TimeSelectionDialog.getInstance(if (isStart) startHour else endHour, if (isStart) startMinute else endMinute,
            DateTimeUtil.is24(this), true).setOnItemSelectedListener(object : TimeSelectionDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                if (isStart) {
                    startHour = hour
                    startMinute = minute
                } else {
                    endHour = hour
                    endMinute = minute
                }
                showTimes()
            }
        }).show(supportFragmentManager)
    }

    private fun pickInterval() {
        val labels = intervals.map { intervalText(it) }
        // The labels and the preselected value come from the same intervalText, so the current
        // interval's label is always found in the list.
        CommWheelViewDialog.getInstance(labels, intervalText(interval), true).setOnItemSelectListener { select ->
            interval = intervals[labels.indexOf(select).coerceAtLeast(0)]
            showTimes()
        }.show(supportFragmentManager)
    }

    private fun save() {
        // With Bluetooth off or no watch connected, nothing is sent and the screen stays open.
        if (!isBleOpen() || !isDeviceConnected()) return
        // Every day of the grid becomes a rule, with unselected days sent as not repeating.
        val rules = weekAdapter.data.map { MuslimRepeatRule(it.index, it.isSelected) }
        val reminder = MuslimTasbihReminder(version, if (binding.switchReminder.isChecked) 1 else 0,
            startHour, startMinute, endHour, endMinute, interval, rules)
        WatchSdkManagement.getInstance().setRosaryReminder(reminder, object : ComCallBack<Boolean> {
            override fun onResult(responseValue: Boolean?) {
                LogUtil.iSave(TAG, "设置赞珠提醒结果:$responseValue")
                runOnUiThread {
                    // Only an explicit true closes the screen. Both false and null show the
                    // failure toast and keep the edits.
                    if (responseValue == true) finish() else CustomToast.showToast(getString(R.string.save_failed))
                }
            }
        })
    }

    val TAG: String = "TasbihReminderActivity"
}
