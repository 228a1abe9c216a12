/*
 * Assembles one sync handler per health data type for a single watch, plus a combined sync that
 * runs them all. Most types use a generic RecordSyncData reader. It is given the data type, the
 * bucket interval, two URN bytes, the byte size of one record and a lambda that decodes one record
 * from the buffer. Calories, distance, heart rate, sleep and sport sessions have handlers of their
 * own. syncAllData chains every handler's Observable, so each type is read only after the previous
 * one completes.
 */
package com.dornerex.sdk

import app.sync.RecordSyncData
import app.sync.SportSummarySync
import com.base.sdk.entity.data.WmActivityDurationData
import com.base.sdk.entity.data.WmBaseSyncData
import com.base.sdk.entity.data.WmDailyActivityDurationData
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmOxygenData
import com.base.sdk.entity.data.WmRealtimeRateData
import com.base.sdk.entity.data.WmStepData
import com.base.sdk.entity.data.WmSyncData
import com.base.sdk.entity.data.WmSyncDataType
import com.base.sdk.port.sync.AbSyncData
import com.base.sdk.port.sync.AbWmSyncs
import heartrate.CaloriesSyncHandler
import heartrate.DistanceSyncData
import heartrate.HeartRateSync
import heartrate.SleepSyncData
import io.reactivex.rxjava3.core.Observable

/**
 * The SJ watch's health syncs. Each reads under URN '8', child, grand, '0': steps '1', calories
 * '2', activity duration '3', daily activity by sport '4', distance '5', blood oxygen '6', heart
 * rate '7' ('2' hourly, '1' every five minutes), sleep '8', sport sessions '9'.
 */
class SJWmSyncs(watch: SJUniWatch) : AbWmSyncs() {
    /**
     * Four bytes per record, read with it.int, so the buffer's byte order applies.
     */
    override val syncStepData = RecordSyncData(watch, WmSyncDataType.STEP, WmIntervalType.ONE_HOUR, 0x31, 0x30, 4) { WmStepData(it.int) }
    override val syncCaloriesData: AbSyncData<WmSyncData<com.base.sdk.entity.data.WmCaloriesData>> = CaloriesSyncHandler(watch)
    override val syncActivityDurationData = RecordSyncData(watch, WmSyncDataType.ACTIVITY_DURATION, WmIntervalType.ONE_HOUR, 0x33, 0x30, 4) {
        WmActivityDurationData(it.int)
    }
    /**
     * Five bytes per record: one unsigned byte first, then a 4-byte int; the mask turns byte 0xC8
     * into 200 instead of -56.
     */
    override val syncDailyActivityDuration = RecordSyncData(watch, WmSyncDataType.DAILY_ACTIVITY_DURATION, WmIntervalType.ONE_HOUR, 0x34, 0x30, 5) {
        WmDailyActivityDurationData(it.get().toInt() and 0xFF, it.int)
    }
    override val syncDistanceData = DistanceSyncData(watch)
    /**
     * One unsigned byte per record, so 0xFF reads 255 rather than -1.
     */
    override val syncOxygenData = RecordSyncData(watch, WmSyncDataType.OXYGEN, WmIntervalType.ONE_HOUR, 0x36, 0x30, 1) {
        WmOxygenData(it.get().toInt() and 0xFF)
    }
    override val syncHeartRateData = HeartRateSync(watch)
    /**
     * Five-minute heart rate uses URN bytes 0x37 0x31, while HeartRateSync handles the hourly
     * data.
     */
    override val syncRealtimeRateData = RecordSyncData(watch, WmSyncDataType.HEART_RATE_FIVE_MINUTES, WmIntervalType.FIVE_MINUTES, 0x37, 0x31, 1) {
        WmRealtimeRateData(it.get().toInt() and 0xFF)
    }
    override val syncSleepData = SleepSyncData(watch)
    override val syncSportSummaryData = SportSummarySync(watch)

    /** Every type in turn, from [startTime] on. */
    override val syncAllData: AbSyncData<WmSyncData<out WmBaseSyncData>> = object : AbSyncData<WmSyncData<out WmBaseSyncData>>() {
        // concatArray subscribes to each source only after the previous one completes, so syncs
        // never overlap; an error from any source ends the chain, and the later types are not
        // synced.
        override fun syncData(startTime: Long): Observable<WmSyncData<out WmBaseSyncData>> = Observable.concatArray(
            syncStepData.syncData(startTime), syncDistanceData.syncData(startTime), syncCaloriesData.syncData(startTime),
            syncDailyActivityDuration.syncData(startTime), syncActivityDurationData.syncData(startTime),
            syncOxygenData.syncData(startTime), syncSleepData.syncData(startTime), syncHeartRateData.syncData(startTime),
            syncRealtimeRateData.syncData(startTime), syncSportSummaryData.syncData(startTime)
        )

        // The combined sync reports the step sync's latest time as its own.
        override fun latestSyncTime(): Long = syncStepData.latestSyncTime()

        // Never emits; combined results arrive only through syncData.
        override var observeSyncData: Observable<WmSyncData<out WmBaseSyncData>> = Observable.never()
    }
}
