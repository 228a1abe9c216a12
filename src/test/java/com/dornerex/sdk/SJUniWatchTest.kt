package com.dornerex.sdk

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.base.api.UNIWatchMate
import com.base.sdk.entity.BindType
import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.apps.AlarmRepeatOption
import com.base.sdk.entity.apps.WmAlarm
import com.base.sdk.entity.apps.WmConnectState
import com.base.sdk.entity.common.WmTimeUnit
import com.base.sdk.exception.WmTimeOutException
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        watch = StandinWatch(app)
        watch.start()
        UNIWatchMate.init(app, listOf(SJUniWatch(app, 1000, null, null)))
    }

    private fun bind(userId: String, type: BindType): WmConnectState {
        val states = UNIWatchMate.observeConnectState.filter { it != WmConnectState.CONNECTING && it != WmConnectState.CONNECTED }
            .firstOrError().timeout(5, TimeUnit.SECONDS)
        val result = states.toObservable().replay().autoConnect(0)
        UNIWatchMate.connectBtDevice(WmBindInfo(userId, "", watch.address, type, "SJW01", WmDeviceModel.SJ_WATCH))
        return result.blockingFirst()
    }

    @Test
    fun scanBindThenAlarmsAndHealthSync() {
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
        watch.seedSteps(today, IntArray(24) { if (it == 9) 1200 else 0 })
        // eight days of hourly heart rate: the reply is longer than one frame
        for (d in 7 downTo 0) watch.seedHeartRate(today.minusDays(d.toLong()), IntArray(24) { 60 + d })
        val steps = UNIWatchMate.wmSync.syncStepData.syncData(midnight).blockingFirst()
        assertEquals(24, steps.value.size)
        assertEquals(1200, steps.value[9].step)
        assertEquals(midnight + 9 * 3_600_000L, steps.value[9].timestamp)
        val rates = UNIWatchMate.wmSync.syncHeartRateData.syncData(0).blockingFirst()
        assertEquals(8 * 24, rates.value.size)
        assertEquals(67, rates.value[0].maxHeartRate)
        assertEquals(60, rates.value.last().maxHeartRate)
        assertEquals(midnight + 23 * 3_600_000L, rates.value.last().timestamp)
        watch.seedSleep(today, -60, 420, listOf(1 to -60, 2 to 30, 4 to 200, 1 to 260, 3 to 400))
        val night = UNIWatchMate.wmSync.syncSleepData.syncData(0).blockingFirst().value.single()
        assertEquals(460, night.wmSleepSummary.totalSleepMinutes)
        assertEquals(170, night.wmSleepSummary.deepSleepMinutes)
        assertEquals(listOf(1, 2, 4, 1, 3), night.wmSleepData.map { it.status })
    }

    @Test
    fun strangersAreRefusedAndUnansweredRequestsTimeOut() {
        // a watch bound to nobody refuses to be reconnected as a bound one; a new bind then works
        assertEquals(WmConnectState.CONNECT_FAIL_INVALID_USERID, bind("user-2", BindType.CONNECT_BACK))
        assertEquals(WmConnectState.BIND_SUCCESS, bind("user-1", BindType.DISCOVERY))
        watch.silence("0010")
        watch.silence("8720")
        val info = UNIWatchMate.getDeviceInfo().test().apply { await(5, TimeUnit.SECONDS) }
        info.assertError(WmTimeOutException::class.java)
        val rates = UNIWatchMate.wmSync.syncHeartRateData.syncData(0).test().apply { await(5, TimeUnit.SECONDS) }
        rates.assertError(WmTimeOutException::class.java)
    }
}
