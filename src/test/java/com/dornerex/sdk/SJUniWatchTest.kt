/*
 * Drives the SJUniWatch SDK through UNIWatchMate against a StandinWatch under Robolectric. It
 * covers discovery and binding, alarms, step, heart-rate and sleep sync, refused binds and
 * timeouts, choosing the SDK for a model, and prayer times. It also covers dials, widgets, the
 * sedentary reminder, file transfer in both directions and messages pushed by the watch. Before
 * each test Bluetooth scan and connect are granted, the default adapter is enabled,
 * DeviceTests.standAside runs, a new StandinWatch is started and UNIWatchMate is given one new
 * SJUniWatch. bind and onMain turn the SDK's streams into blocking calls with time limits, and
 * tearDown hands UNIWatchMate back the list it held before setUp.
 */
package com.dornerex.sdk

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.watch.AppWidgetSync
import com.base.sdk.entity.apps.WmWidget
import com.base.sdk.entity.apps.WmWidgetType
import com.base.sdk.entity.common.WmNoDisturb
import com.base.sdk.entity.common.WmTimeFrequency
import com.base.sdk.entity.common.WmTimeRange
import com.base.sdk.entity.settings.WmSedentaryReminder
import com.base.sdk.port.FileType
import com.base.sdk.port.State
import com.cyrolor.basic.utils.log.FilePathManager
import com.cyrolor.business.module.device.DeviceTests
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertArrayEquals
import java.io.File
import java.time.Duration
import com.base.api.UNIWatchMate
import com.base.sdk.entity.apps.WmFind
import com.base.sdk.entity.apps.WmMusicControlType
import com.base.sdk.entity.data.WmBatteryInfo
import com.base.sdk.entity.BindType
import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDevice
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.apps.AlarmRepeatOption
import com.base.sdk.entity.apps.WmAlarm
import com.base.sdk.entity.apps.WmMuslimCalcParam
import com.base.sdk.entity.apps.WmConnectState
import com.base.sdk.entity.common.WmTimeUnit
import com.base.sdk.exception.WmTimeOutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.base.sdk.AbUniWatch
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.watch.StandinWatch
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SJUniWatchTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var watch: StandinWatch
    /**
     * Copied out of UNIWatchMate's private list by reflection; toList makes a separate list, so
     * the init in setUp does not change it. JUnit creates the class anew for each test, so this
     * copy is taken before every setUp.
     */
    private val appWatches = UNIWatchMate::class.java.getDeclaredField("uniWatches")
        .apply { isAccessible = true }.get(UNIWatchMate).let { (it as List<AbUniWatch>).toList() }

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DeviceTests.standAside()
        watch = StandinWatch(app)
        watch.start()
        UNIWatchMate.init(app, listOf(SJUniWatch(app, 1000, null, null)))
    }

    /** The app's SDK (SJDeviceImpl's, if it was started) is the one later test classes talk through. */
    @After
    fun tearDown() {
        // With an empty saved list nothing is restored, and this test's SJUniWatch stays
        // registered.
        if (appWatches.isNotEmpty()) UNIWatchMate.init(app, appWatches)
    }

    private fun bind(userId: String, type: BindType): WmConnectState {
        // Skips the two in-between states and takes the first other state; if none arrives within
        // 5 s the result fails with a timeout error.
        val states = UNIWatchMate.observeConnectState.filter { it != WmConnectState.CONNECTING && it != WmConnectState.CONNECTED }
            .firstOrError().timeout(5, TimeUnit.SECONDS)
        // autoConnect(0) subscribes at once and replay keeps the value, so a state emitted while
        // connectBtDevice is still running is not lost; blockingFirst then reads it.
        val result = states.toObservable().replay().autoConnect(0)
        UNIWatchMate.connectBtDevice(WmBindInfo(userId, "", watch.address, type, "SJW01", WmDeviceModel.SJ_WATCH))
        return result.blockingFirst()
    }

    @Test
    fun scanBindThenAlarmsAndHealthSync() {
        // Scans for up to 3 seconds and blocks until the first device is found.
        val found = UNIWatchMate.startDiscovery(3, WmTimeUnit.SECONDS, WmDeviceModel.SJ_WATCH, "").take(1).blockingFirst()
        UNIWatchMate.stopDiscovery()
        assertEquals(watch.address, found.device.address)
        assertEquals(WmConnectState.BIND_SUCCESS, bind("user-1", BindType.DISCOVERY))
        assertEquals("user-1", watch.boundUserId)

        val alarm = WmAlarm("Run", 6, 30, setOf(AlarmRepeatOption.MONDAY, AlarmRepeatOption.FRIDAY)).apply { isOn = true }
        assertTrue(UNIWatchMate.getWmApps().appAlarm.updateAlarmList(listOf(alarm)).blockingGet())
        val back = UNIWatchMate.getWmApps().appAlarm.getAlarmList.blockingGet()
        assertEquals(1, back.size)
        assertEquals("Run", back[0].alarmName)
        assertEquals(6 to 30, back[0].hour to back[0].minute)
        assertEquals(setOf(AlarmRepeatOption.MONDAY, AlarmRepeatOption.FRIDAY), back[0].repeatOptions.toSet())
        assertTrue(back[0].isOn)

        val today = LocalDate.now()
        val midnight = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Only the hour at index 9 has steps (1200); every other hour is zero.
        watch.seedSteps(today, IntArray(24) { if (it == 9) 1200 else 0 })
        // eight days of hourly heart rate: the reply is longer than one frame
        for (d in 7 downTo 0) watch.seedHeartRate(today.minusDays(d.toLong()), IntArray(24) { 60 + d })
        val steps = UNIWatchMate.wmSync.syncStepData.syncData(midnight).blockingFirst()
        assertEquals(24, steps.value.size)
        assertEquals(1200, steps.value[9].step)
        // Hour 9 is 9 × 3,600,000 = 32,400,000 ms after local midnight.
        assertEquals(midnight + 9 * 3_600_000L, steps.value[9].timestamp)
        val rates = UNIWatchMate.wmSync.syncHeartRateData.syncData(0).blockingFirst()
        // Eight days of 24 hours give 192 values.
        assertEquals(8 * 24, rates.value.size)
        // The first value is from the oldest day, seeded with 60 + 7 = 67, so the records come
        // oldest first; the last is today's 23:00 hour, seeded with 60 + 0.
        assertEquals(67, rates.value[0].maxHeartRate)
        assertEquals(60, rates.value.last().maxHeartRate)
        assertEquals(midnight + 23 * 3_600_000L, rates.value.last().timestamp)
        watch.seedSleep(today, -60, 420, listOf(2 to -60, 1 to 30, 4 to 200, 2 to 260, 3 to 400))
        // single() fails unless exactly one night comes back.
        val night = UNIWatchMate.wmSync.syncSleepData.syncData(0).blockingFirst().value.single()
        assertEquals(480, night.wmSleepSummary.totalSleepMinutes)
        assertEquals(170, night.wmSleepSummary.deepSleepMinutes)
        // The stage statuses come back in the order they were seeded.
        assertEquals(listOf(2, 1, 4, 2, 3), night.wmSleepData.map { it.status })
    }

    @Test
    fun strangersAreRefusedAndUnansweredRequestsTimeOut() {
        // a watch bound to nobody refuses to be reconnected as a bound one; a new bind then works
        assertEquals(WmConnectState.CONNECT_FAIL_INVALID_USERID, bind("user-2", BindType.CONNECT_BACK))
        assertEquals(WmConnectState.BIND_SUCCESS, bind("user-1", BindType.DISCOVERY))
        watch.silence("0010")
        watch.silence("8720")
        // await waits at most 5 s, so the SDK's own timeout has to end the request within that
        // time for assertError to pass.
        val info = UNIWatchMate.getDeviceInfo().test().apply { await(5, TimeUnit.SECONDS) }
        info.assertError(WmTimeOutException::class.java)
        val rates = UNIWatchMate.wmSync.syncHeartRateData.syncData(0).test().apply { await(5, TimeUnit.SECONDS) }
        rates.assertError(WmTimeOutException::class.java)
    }

    /** Setting a device hands the calls to the SDK that handles its model. */
    @Test
    fun aDeviceGoesToTheSdkOfItsModel() {
        val sj = SJUniWatch(app, 1000, null, null)
        // The first SDK in the list supports no model, so the device must go to sj, the second
        // one; assertSame checks that the apps belong to that very instance.
        UNIWatchMate.init(app, listOf(object : SJUniWatch(app, 1000, null, null) {
            override fun isSupport(model: WmDeviceModel) = false
        }, sj))
        UNIWatchMate.setAppCurrentDevice(WmDevice(WmDeviceModel.SJ_WATCH))
        assertSame(sj.wmApps, UNIWatchMate.getWmApps())
    }

    @Test
    fun prayTimesFollowTheSun() {
        val param = WmMuslimCalcParam().apply {
            calcType = 3
            year = 2024
            month = 6
            day = 21
            latitude = 21.4225
            longitude = 39.8262
            timeZone = 3.0
        }
        val muslim = UNIWatchMate.getWmApps().appMuslim
        // Makkah, Umm al-Qura (Isha 90 minutes after Maghrib), Shafi'i Asr
        val times = muslim.getPrayTimes(param).map { "%02d:%02d".format(it.hour, it.minute) }
        assertEquals(listOf("04:11", "05:39", "12:23", "15:42", "19:06", "20:36"), times)
        // the Hanafi Asr comes when shadows are twice as long: later
        val hanafiAsr = muslim.getPrayTimes(param.apply { juristicMethod = 1 })[3]
        // The times are compared in minutes since midnight, where 15:42 is 942.
        assertTrue(hanafiAsr.hour * 60 + hanafiAsr.minute > 15 * 60 + 42)
    }

    /** Waits for a reply that the handler hands on on the main thread. */
    private fun <T : Any> onMain(single: Single<T>): T {
        val observer = single.test()
        val end = System.currentTimeMillis() + 10_000
        // Loops while no value has come and the Single has not ended within 5 ms, idling the main
        // looper 20 ms each time; after 10 s, check throws "no reply".
        while (observer.values().isEmpty() && !observer.await(5, TimeUnit.MILLISECONDS)) {
            check(System.currentTimeMillis() < end) { "no reply" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // A Single that ended with an error fails here instead of returning a value.
        return observer.assertNoErrors().values()[0]
    }

    @Test
    fun watchKeepsTimeDialsWidgetsRemindersAndFiles() {
        assertEquals(WmConnectState.BIND_SUCCESS, bind("user-1", BindType.DISCOVERY))
        val apps = UNIWatchMate.getWmApps()
        assertTrue(apps.appDateTime.setDateTime(null).blockingGet())
        assertTrue(watch.stored("1007")!!.contains("timestamp"))

        val dials = onMain(apps.appDial.dialList.singleOrError())
        // Three dials, and only the first is current.
        assertEquals(listOf(true, false, false), dials.map { it.curr })
        assertTrue(onMain(apps.appDial.setDial(dials[1])))
        assertEquals(dials[1].id, onMain(apps.appDial.currentDial).id)
        assertTrue(onMain(apps.appDial.deleteDial(dials[2])))

        val widgets = mutableListOf(WmWidget(WmWidgetType.WIDGET_SLEEP), WmWidget(WmWidgetType.WIDGET_ALARM))
        assertTrue(apps.appWidget.updateWidgetList(widgets).blockingGet())
        assertEquals(widgets, apps.appWidget.getWidgetList.blockingGet())
        val pushes = apps.appWidget.observeWidgetList.test()
        // The cast requires appWidget to be an AppWidgetSync; each completePending call must give
        // one push, and the stream stays open after two.
        repeat(2) { (apps.appWidget as AppWidgetSync).completePending() }
        pushes.assertValueCount(2).assertNotComplete()

        val sedentary = UNIWatchMate.getWmSettings().settingSedentaryReminder
        val reminder = WmSedentaryReminder(true, WmTimeRange(8, 30, 20, 0), WmTimeFrequency.EVERY_1_HOUR, WmNoDisturb(true, WmTimeRange(12, 0, 13, 30)))
        sedentary.set(reminder).blockingGet()
        assertEquals(reminder, sedentary.get().blockingGet())

        FilePathManager.getInstance().init(app.filesDir.path)
        watch.addTestFile(2, "watch.log", ByteArray(1300) { (it % 251).toByte() })
        // blockingLast waits for the transfer's final state.
        val pulled = UNIWatchMate.getWmSyncTestFile().startSync(2).blockingLast()
        assertEquals(State.SUCCESS, pulled.state)
        assertEquals(1300L, pulled.sendingFile.length())
        // 1000 bytes counting up from 0 and wrapping at the byte range, so 128 is stored as -128.
        val dialFile = File(app.filesDir, "dial.bin").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        assertEquals(State.SUCCESS, UNIWatchMate.getWmTransferFile().startTransfer(FileType.DIAL, listOf(dialFile)).blockingLast().state)
        // The watch must hold exactly the same bytes under the file's name.
        assertArrayEquals(dialFile.readBytes(), watch.receivedFiles["dial.bin"])
    }

    /** A dial's thumbnail is its first JPEG alone, not running on into the pictures after it. */
    @Test
    fun dialThumbnailIsItsFirstJpeg() {
        // Starts with FF D8 FF and ends with FF D9, the JPEG start and end markers, with two body
        // bytes between them.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 1, 2, 0xFF.toByte(), 0xD9.toByte())
        // 17 bytes: two filler bytes, the JPEG, one byte, then the same JPEG again.
        val dial = File(app.filesDir, "thumb.dial").apply { writeBytes(byteArrayOf(7, 7) + jpeg + byteArrayOf(5) + jpeg) }
        val thumb = UNIWatchMate.getWmApps().appDial.parseDialThumpJpg(dial.path)!!
        // From byte 8 on, the thumbnail must be the seven JPEG bytes and nothing more; running on
        // into the second copy would make it longer and fail the check.
        assertArrayEquals(jpeg, thumb.copyOfRange(8, thumb.size))
    }

    /** A dial file holding no JPEG has no thumbnail. */
    @Test
    fun aDialWithoutJpegHasNoThumbnail() {
        // 64 bytes of 7 hold no FF D8 start marker.
        val dial = File(app.filesDir, "plain.dial").apply { writeBytes(ByteArray(64) { 7 }) }
        assertNull(UNIWatchMate.getWmApps().appDial.parseDialThumpJpg(dial.path))
    }

    @Test
    fun watchMessagesReachTheApp() {
        assertEquals(WmConnectState.BIND_SUCCESS, bind("user-1", BindType.DISCOVERY))
        val apps = UNIWatchMate.getWmApps()
        // All four streams are subscribed before the watch pushes anything.
        val find = apps.appFind.observeFindMobile.test()
        val music = apps.appMusicControl.observableMusicControl.test()
        val reply = apps.appQuickReply.observeQuickReply.test()
        val battery = UNIWatchMate.observeBatteryChange.test()
        watch.push("1310", byteArrayOf(3, 10))
        watch.push("5400", byteArrayOf(WmMusicControlType.NEXT_SONG.type))
        // The number as bytes, padded with zero bytes to a fixed 20: its 14 characters plus 6
        // zeros.
        val number = "+4915112345678".toByteArray().copyOf(20)
        // The payload is one 0 byte, then the 20-byte number field, then the reply text.
        watch.push("5520", byteArrayOf(0) + number + "On my way".toByteArray())
        watch.push("0020", byteArrayOf(15, 1))
        // Only the battery stream, pushed last, is waited for; the other three are read straight
        // after, so their pushes must have reached the app by then.
        battery.awaitCount(1)
        assertEquals(WmFind(3, 10), find.values().single())
        assertEquals(WmMusicControlType.NEXT_SONG, music.values().single())
        assertEquals("+4915112345678" to "On my way", reply.values().single().let { it.phoneNum to it.textContent })
        assertEquals(WmBatteryInfo(15, true), battery.values().single())
    }
}
