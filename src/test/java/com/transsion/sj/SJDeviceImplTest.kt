/*
 * Drives SJDeviceImpl and SJDataImpl against the watch from DeviceTests under Robolectric, in
 * order: scan, bind, alarm changes in both directions and a health sync. Each step checks what the
 * watch holds or what the callbacks received. Every asynchronous result lands in a local var set
 * by a callback, and waitUntil waits for it. Each step needs the one before it: the bind uses the
 * scanned entity, and the alarm and sync calls need the bound watch.
 */
package com.transsion.sj

import android.os.Looper
import com.cyrolor.basic.utils.SPHelper
import com.cyrolor.business.module.device.DeviceTests
import com.cyrolor.data.model.bean.ManualMeasurementData
import com.cyrolor.data.model.bean.SportModel
import com.cyrolor.data.model.table.DailyActiveData
import com.cyrolor.data.model.table.DailyBloodOxygen
import com.cyrolor.data.model.table.DailyHeartRate
import com.cyrolor.data.model.table.DailySleep
import com.cyrolor.devices.bo.AlarmBean
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.callback.BleScanCallBack
import com.cyrolor.devices.callback.SyncActivityDataCallBack
import com.cyrolor.devices.utils.CountryUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.watch.StandinWatch
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SJDeviceImplTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls done against a 15 s wall-clock limit. Each round advances the main looper by 50 ms of
     * its time and sleeps 10 ms of real time, so that other threads can post to it. On timeout,
     * check fails the test and names the step.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun scanBindSetAlarmsAndSyncThroughTheApp() {
        // The store, the country helper and the user id are set before the first device call. The
        // id set here is the one the bind step expects the watch to hold.
        SPHelper.init(app, "temp_health")
        CountryUtil.setApplication(app)
        DeviceCache.saveUserId("user-1")
        DeviceTests.quietLink()
        val watch = DeviceTests.watch().apply { listenAgain() }
        val device = SJDeviceImpl.getInstance()
        val data = SJDataImpl.getInstance()

        val found = mutableListOf<BleDeviceEntity>()
        device.startScan("", object : BleScanCallBack {
            override fun scanStart() {}
            override fun scanning(bleDevice: BleDeviceEntity) { found.add(bleDevice) }
            override fun scanFinish(scanResultList: List<BleDeviceEntity>) {}
        })
        // The wait ends at the first scanning callback, and found[0] is the first device reported.
        waitUntil("scan") { found.isNotEmpty() }
        device.stopScan()
        assertEquals(watch.address, found[0].deviceAddress)

        var status = -1
        device.startConnAndBind(found[0]) { status = it }
        // status keeps only the last value the bind callback gave. The wait ends when that value
        // is 7000, and fails after 15 s if it never is.
        waitUntil("bind") { status == 7000 }
        assertEquals("user-1", watch.boundUserId)

        var code = -1
        val alarm = AlarmBean().apply {
            alarmHour = 7
            alarmMinute = 15
            title = "Gym"
            onOff = true
            weekRepeat = booleanArrayOf(true, false, false, false, false, false, false)
        }
        data.setDeviceAlarmList(listOf(alarm)) { c, _ -> code = c }
        // code stays -1 until the callback runs. Its first value then ends the wait and must be 1.
        waitUntil("alarm set") { code != -1 }
        assertEquals(1, code)
        // The !! makes a missing entry fail the test with a NullPointerException. Only the hour is
        // checked in the stored text.
        assertTrue(watch.stored("1100")!!.contains("\"hour\":7"))
        // changed on the watch: the app's alarm list follows
        watch.pushJson("1100", """[{"alarmName":"Gym","hour":7,"minute":20,"repeatOptions":["MONDAY"],"isOn":false}]""")
        // The app wrote minute 15, so minute 20 shows the pushed list was applied. onOff is then
        // checked against the pushed isOn value of false.
        waitUntil("alarm change") { data.alarmList.firstOrNull()?.alarmMinute == 20 }
        assertEquals(false, data.alarmList[0].onOff)

        val today = LocalDate.now()
        // These are hourly arrays of 24. All the steps (1500) and all the distance (1100) fall in
        // hour 8, so the daily totals asserted below equal those single values.
        watch.seedSteps(today, IntArray(24) { if (it == 8) 1500 else 0 })
        watch.seedCalories(today, IntArray(24) { 10_000 })
        watch.seedDistance(today, IntArray(24) { if (it == 8) 1100 else 0 })
        watch.seedActivityDuration(today, IntArray(24) { if (it == 8) 1800 else 0 })
        watch.seedHeartRate(today, IntArray(24) { 72 })
        // Of the 288 slots, the first 100 hold 70 + it % 20, which cycles from 70 to 89 (slot 19
        // gives 89, slot 20 gives 70 again), and the rest hold 0. The asserted max is 89, and the
        // asserted min of 70 requires the zero slots to be left out.
        watch.seedRealtimeRate(today, IntArray(288) { if (it < 100) 70 + it % 20 else 0 })
        val actives = mutableListOf<DailyActiveData>()
        val hearts = mutableListOf<DailyHeartRate>()
        var finished = -1
        data.syncHealthData(object : SyncActivityDataCallBack {
            override fun start() {}
            override fun finish(status: Int) { finished = status }
            override fun onProgress(progress: Int) {}
            override fun onSportData(sportModel: SportModel) {}
            override fun onSportData(sportModel: List<SportModel>) {}
            override fun onHeartRate(hearRateModel: DailyHeartRate) { hearts.add(hearRateModel) }
            override fun onDailyActive(dailyActiveData: DailyActiveData) { actives.add(dailyActiveData) }
            override fun onDailySleep(dailySleepData: DailySleep) {}
            override fun onDailyBloodOxygen(dailyBloodOxygen: DailyBloodOxygen) {}
            override fun onManualBloodOxygen(manualBloodOxygenList: List<ManualMeasurementData>) {}
        })
        waitUntil("sync") { finished != -1 }
        assertEquals(1, finished)
        // single() also asserts that exactly one daily record and, below, exactly one heart-rate
        // record were reported.
        assertEquals(1500, actives.single().totalStep)
        assertEquals(1100, actives.single().totalDistance)
        assertEquals(89, hearts.single().max)
        assertEquals(70, hearts.single().min)
        watch.forgetRecords() // the watch is the next test class's too
    }
}
