/*
 * Pulls health and activity records from a connected watch through the UNIWatchMate sync API and
 * hands converted results to the activity and training callbacks held on BaseSync.
 * syncAllDataAction reads a saved timestamp for each data type from SPUtilTs, chains ten device
 * requests in a fixed order, and routes each emitted batch by its type. Some batches are held in
 * local lists until a later batch lets SJDataConvertTools combine them. Progress, the running flag
 * and the callbacks live in shared BaseSync state, and each successful stage writes a new marker
 * back so the next run can ask from there. A run ends with finish(1) on completion or finish(0) on
 * error.
 */
package com.transsion.sj.logic

import android.os.Handler
import android.os.Looper

import com.base.api.UNIWatchMate
import com.base.sdk.entity.data.WmActivityDurationData
import com.base.sdk.entity.data.WmCaloriesData
import com.base.sdk.entity.data.WmDailyActivityDurationData
import com.base.sdk.entity.data.WmDistanceData
import com.base.sdk.entity.data.WmHeartRateData
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmOxygenData
import com.base.sdk.entity.data.WmRealtimeRateData
import com.base.sdk.entity.data.WmSleepData
import com.base.sdk.entity.data.WmSportSummaryData
import com.base.sdk.entity.data.WmStepData
import com.base.sdk.entity.data.WmSyncDataType
import com.dornerex.sdk.utils.TimeUtils
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.devices.callback.SyncActivityDataCallBack
import com.cyrolor.devices.callback.SyncTrainDataCallBack
import com.cyrolor.devices.watch.sync.BaseSync
import com.cyrolor.devices.watch.sync.ISyncData
import com.transsion.sj.SJDeviceImpl
import com.transsion.sj.SJUtils
import com.transsion.sj.tools.SPUtilTs

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class SJDataSyncManagement : BaseSync(), ISyncData {
    companion object {
        private const val TAG = "SJDataSyncManagement"
        /**
         * Single shared instance, created on first access; the synchronized lazy mode makes
         * concurrent first calls build only one object.
         */
        val instance: SJDataSyncManagement by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SJDataSyncManagement()
        }
    }

    init {
        // Binds the inherited handler to the main looper, so anything posted through it runs on
        // the UI thread whichever thread first touches instance.
        handler = Handler(Looper.getMainLooper())
    }

    var isSyncData = false
    var nowProgress = 0
    var startTime : Long = 0
    var SYNC_TIMEOUT  = 30 * 1000
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Passed as-is to trainDataCallBack.finish on success and returned by getTrainTypeMap, so both
     * see the same map object.
     */
    private val trainTypeMap = HashMap<Int, Int>()
    override fun convertDataEnd() {
        LogUtil.dSave(TAG, "convertDataEnd  ")
    }

    /**
     * Starts one full sync run. It returns without touching the device when an update is in
     * progress, when isCanSyncData refuses, or when the shared flag shows a run is already active.
     */
    override fun syncAllDataAction() {
        LogUtil.dSave(TAG, "syncAllDataAction  ")
        if (SJDeviceImpl.getInstance().isUpdate()) {
            LogUtil.eSave(TAG, "设备正在升级中，不能同步数据!")
            BaseSync.isSyncData = false
            return
        }
        if (!isCanSyncData()) {
            BaseSync.isSyncData = false
            return
        }
        // A second call during a run does not restart it; it only re-reports the current shared
        // progress so a caller sees where the run stands.
        if (BaseSync.isSyncData) {
            LogUtil.eSave(TAG+"【提示】已经在同步数据...")
            setProgress(BaseSync.nowProgress)
            return
        }
        // The flag is raised synchronously here, before any asynchronous work, so a repeated call
        // arriving right after is caught by the check above.
        activityDataCallBack?.start()
        BaseSync.isSyncData = true
        BaseSync.startTime = System.currentTimeMillis()

        // These lists outlive a single emission: each branch below replaces its own list's
        // contents, and the ACTIVITY_DURATION and HEART_RATE_FIVE_MINUTES branches read the lists
        // filled by earlier sources.
        val calorieList = ArrayList<WmCaloriesData>()
        val sportActivityDurationsList = ArrayList<WmDailyActivityDurationData>()
        val stepList = ArrayList<WmStepData>()
        val distanceList = ArrayList<WmDistanceData>()

        val activityDurationList = ArrayList<WmActivityDurationData>()
        val heartRateList = ArrayList<WmHeartRateData>()
        val realtimeRateDataList = ArrayList<WmRealtimeRateData>()
        // Seconds between samples for the two heart-rate batches, filled by getInterval when each
        // batch arrives.
        var realtimeRateInterval = 0
        var heartateInterval = 0

        // The oxygen and heart-rate markers are saved as this moment only after their data has
        // arrived. If this run fails before that, the next run starts from the old marker.
        val oxygenSaveTime = SPUtilTs.getSyncOxygenTimestamp(0L)
        val oxygenNowTime = System.currentTimeMillis()

        // Markers default to 0 when nothing was saved, so a first run asks the device for
        // everything from the epoch on.
        var dailyActivitySaveTime = SPUtilTs.getSyncStepsTimestamp(0L)
        LogUtil.i(TAG, "syncAllDataAction  dailyActivitySaveTime=${TimeUtils.millis2String(dailyActivitySaveTime)} ")

        val heartRateSaveTime = SPUtilTs.getSyncHeartRateTimestamp(0L)
        val heartRateNowTime = System.currentTimeMillis()
        LogUtil.i(TAG, "syncAllDataAction  heartRateSaveTime=${TimeUtils.millis2String(heartRateSaveTime)} ")

        var sleepSaveTime = SPUtilTs.getSyncSleepTimestamp(0L)
        LogUtil.i(TAG, "syncAllDataAction  sleepSaveTime=${TimeUtils.millis2String(sleepSaveTime)} ")

        var multipleSportsSaveTime = SPUtilTs.getSyncMultipleSportsTimestamp(0L)
        LogUtil.iSave(TAG, "syncAllDataAction  multipleSportsSaveTime=${TimeUtils.millis2String(multipleSportsSaveTime)} ")

        // Step and heart-rate requests start at midnight of the day holding the saved marker, so
        // that whole day is fetched again. For example, a marker at 15:20 yields a query from
        // 00:00 of that same day.
        val startDate = SJUtils.getDayStartTime(calendar, dailyActivitySaveTime)
        LogUtil.iSave(TAG, "syncAllDataAction  dailyActivityZeroDate=${startDate} ")
        val heartRateStartTime = SJUtils.getDayStartTime(calendar, heartRateSaveTime)
        LogUtil.iSave(TAG, "syncAllDataAction  heartRateSaveTimeZeroDate=${heartRateStartTime} ")

        val caloriesSyncData = UNIWatchMate.wmSync.syncCaloriesData

        // concatArray subscribes to each source only after the previous one completes, so batches
        // arrive strictly in this order; the branches below rely on steps, distance, calories and
        // daily activity duration coming before activity duration, and hourly heart rate before
        // five-minute heart rate. Device work runs on the io scheduler and results are delivered
        // on the main thread.
        val observable = Observable.concatArray(
                UNIWatchMate.wmSync.syncStepData.syncData(startDate.time),
                UNIWatchMate.wmSync.syncDistanceData.syncData(startDate.time),
                caloriesSyncData.syncData(startDate.time),
                UNIWatchMate.wmSync.syncDailyActivityDuration.syncData(startDate.time),
                UNIWatchMate.wmSync.syncActivityDurationData.syncData(startDate.time),
                UNIWatchMate.wmSync.syncOxygenData.syncData(oxygenSaveTime), //血氧
                UNIWatchMate.wmSync.syncSleepData.syncData(sleepSaveTime), //睡觉
                UNIWatchMate.wmSync.syncHeartRateData.syncData(heartRateStartTime.time), //一天心率
                UNIWatchMate.wmSync.syncRealtimeRateData.syncData(heartRateStartTime.time), //心率数据
                UNIWatchMate.wmSync.syncSportSummaryData.syncData(multipleSportsSaveTime)//运动
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The chain starts at the subscribe at its end; its empty error handler keeps RxJava from
        // raising an unhandled-error exception after doOnError has reported the failure, and the
        // returned Disposable is not kept.
        observable
                .doOnNext { result ->
                    LogUtil.dSave(TAG, "syncAllDataAction doOnNext size=${result.value.size} result=${GsonUtil.toJson(result)} ")

                    // The branch is chosen from the batch's own type field, not from its place in
                    // the chain.
                    when (result.type) {
                        WmSyncDataType.STEP -> {
                            setSyncProgress(10)
                            stepList.clear()
                            stepList.addAll(result.value as MutableList<WmStepData>)
                            dailyActivitySaveTime = System.currentTimeMillis()
                        }
                        WmSyncDataType.DISTANCE -> {
                            setSyncProgress(20)
                            distanceList.clear()
                            distanceList.addAll(result.value as MutableList<WmDistanceData>)
                            dailyActivitySaveTime = System.currentTimeMillis()

                        }
                        WmSyncDataType.CALORIE -> {
                            setSyncProgress(30)
                            calorieList.clear()
                            calorieList.addAll(result.value as MutableList<WmCaloriesData>)
                            dailyActivitySaveTime = System.currentTimeMillis()

                        }
                        // By the time this batch arrives, the step, distance, calorie and daily
                        // activity duration lists are filled; all five are merged into per-day
                        // records for the callback, and only then is the steps marker saved, so an
                        // error in an earlier daily source leaves the old marker in place.
                        WmSyncDataType.ACTIVITY_DURATION -> {
                            activityDurationList.clear()
                            activityDurationList.addAll(result.value as MutableList<WmActivityDurationData>)
                            val convert = SJDataConvertTools.instance
                            val list = convert.convertDailyData(calorieList, stepList, distanceList, activityDurationList, sportActivityDurationsList, result.timestamp,getInterval(result.intervalType))
                            for (dailyData in list) {
                                activityDataCallBack.onDailyActive(dailyData)
                            }
                            dailyActivitySaveTime = System.currentTimeMillis()
                            // Stores the time this batch was handled, not the time of the newest
                            // record, so the next run restarts at midnight of that day.
                            SPUtilTs.setSyncStepsTimestamp(dailyActivitySaveTime)
                            setSyncProgress(40)
                        }
                        // Only buffers its batch for the ACTIVITY_DURATION branch, which arrives
                        // next, and reports no progress of its own.
                        WmSyncDataType.DAILY_ACTIVITY_DURATION -> {
                            sportActivityDurationsList.clear()
                            sportActivityDurationsList.addAll(result.value as MutableList<WmDailyActivityDurationData>)
                            dailyActivitySaveTime = System.currentTimeMillis()
                        }
                        // An empty converted list skips the callback, but the marker is still
                        // advanced and progress moves to 50.
                        WmSyncDataType.OXYGEN -> {
                            val list = SJDataConvertTools.instance.convertOxygen(result.value as MutableList<WmOxygenData>)
                            if (list.size > 0) {
                                activityDataCallBack.onManualBloodOxygen(list)
                            }
                            LogUtil.dSave(TAG, "syncAllDataAction OXYGEN:${GsonUtil.toJson(list)}")
                            // Uses the time captured before the chain started rather than now, so
                            // readings recorded while the request ran still fall after the marker
                            // next time.
                            SPUtilTs.setSyncOxygenTimestamp(oxygenNowTime)
                            setSyncProgress(50)
                        }
                        // The sleep marker moves to the latest endTimestamp among the converted
                        // records and is written only when at least one exists. Example: a saved
                        // 1000 and records ending 1500 and 1200 give 1500.
                        WmSyncDataType.SLEEP -> {
                            val convert = SJDataConvertTools.instance
                            val list = convert.convertSleepData(result.value as MutableList<WmSleepData>)
                            LogUtil.dSave(TAG, "syncAllDataAction  SLEEP:${GsonUtil.toJson(list)}")
                            if (list.size > 0) {
                                for (sleepData in list) {
                                    if (sleepSaveTime < sleepData.endTimestamp) {
                                        sleepSaveTime = sleepData.endTimestamp
                                    }
                                    activityDataCallBack?.onDailySleep(sleepData)
                                }
                                LogUtil.dSave(TAG, "syncAllDataAction SPUtilTs sleepQueryTime${TimeUtils.millis2String(sleepSaveTime)}")
                                SPUtilTs.setSyncSleepTimestamp(sleepSaveTime)
                            }
                            setSyncProgress(60)
                        }
                        // Only buffered here; the five-minute batch that follows needs both lists
                        // and both intervals to build the heart-rate records.
                        WmSyncDataType.HEART_RATE_ONE_HOUR -> {
                            setSyncProgress(70)
                            heartRateList.clear()
                            heartRateList.addAll(result.value as MutableList<WmHeartRateData>)
                            heartateInterval =getInterval(result.intervalType)
                        }
                        WmSyncDataType.HEART_RATE_FIVE_MINUTES -> {
                            setSyncProgress(80)
                            realtimeRateDataList.clear()
                            realtimeRateDataList.addAll(result.value as MutableList<WmRealtimeRateData>)
                            realtimeRateInterval = getInterval(result.intervalType)
                            // Combines hourly and five-minute samples, each with its spacing in
                            // seconds, into the records handed to onHeartRate one by one.
                            val list = SJDataConvertTools.instance.convertHeartRateData(heartRateList, realtimeRateDataList, heartateInterval,realtimeRateInterval)
                            for (item in list){
                                LogUtil.dSave(TAG, "HOUR_RATE_LIST---> syncAllDataAction  HEART_RATE_FIVE_MINUTES ITEM:${GsonUtil.toJson(item)}")
                                activityDataCallBack?.onHeartRate(item)
                            }
                            LogUtil.dSave(TAG, "HOUR_RATE_LIST---> syncAllDataAction  HEART_RATE_INFO:${GsonUtil.toJson(list)}")
                            // Like oxygen, the marker is the time captured at the start of the
                            // run, while the next request itself begins at midnight of that
                            // marker's day.
                            SPUtilTs.setSyncHeartRateTimestamp(heartRateNowTime)
                        }
                        // Reports no progress step, so the 80 from heart rate holds until
                        // completion sets 100; the marker and callback are skipped when nothing
                        // converts.
                        WmSyncDataType.SPORT_SUMMARY -> {
                            val list = SJDataConvertTools.instance.converMultipleSportsData(result.value as MutableList<WmSportSummaryData>)
                            LogUtil.dSave(TAG, "syncAllDataAction  SPORT_SUMMARY:${list}")
                            if (list.size > 0) {
                                for (sportData in list) {
                                    // The loop leaves the marker at the endTimestamp of the last
                                    // item in list order.
                                    multipleSportsSaveTime = sportData.endTimestamp
                                }
                                activityDataCallBack?.onSportData(list)
                                LogUtil.dSave(TAG, "syncAllDataAction SPUtilTs  multipleSportsQueryTime" +
                                        "${TimeUtils.millis2String(multipleSportsSaveTime)} ")
                                SPUtilTs.setSyncMultipleSportsTimestamp(multipleSportsSaveTime)
                            }
                        }
                        else -> {
                        }
                    } }
                .doOnComplete {
                    // Runs only after all ten sources completed without error.
                    LogUtil.eSave(TAG, "syncAllDataAction  doOnComplete")
                    setSyncProgress(100)
                    syncSucAction()
                    // Cleared after syncSucAction has finished the callbacks, releasing the
                    // buffered batches; the running flag is reset last.
                    activityDurationList.clear()
                    calorieList.clear()
                    stepList.clear()
                    distanceList.clear()
                    sportActivityDurationsList.clear()
                    heartRateList.clear()
                    realtimeRateDataList.clear()
                    BaseSync.isSyncData = false
                }
                .doOnError { error ->
                    LogUtil.eSave(TAG, "syncAllDataAction  error ${error.message} ")
                    // concat stops at the first error, so later sources are never requested;
                    // markers written by earlier stages stay saved, and the callbacks get
                    // finish(0).
                    BaseSync.isSyncData = false
                    error.printStackTrace()
                    callSyncFail()
                } .subscribe({ }, { })
    }
    /**
     * Converts a batch's interval type to seconds between samples: ONE_HOUR gives 3600,
     * FIVE_MINUTES 300, TEN_SECONDS 10, and any other type falls back to 360.
     */
    private fun getInterval(type:WmIntervalType): Int{
        return when (type){
            WmIntervalType.ONE_HOUR ->{
                60 * 60
            }
            WmIntervalType.FIVE_MINUTES ->{
                5*60
            }
            WmIntervalType.TEN_SECONDS ->{
                10
            }
            else -> {
                6*60
            }
        }
    }

    /**
     * Reports failure with code 0 to whichever callbacks are set; the training callback gets a
     * fresh empty map rather than trainTypeMap.
     */
    fun callSyncFail() {

        if (activityDataCallBack != null) {
            activityDataCallBack!!.finish(0)
        }
        if (trainDataCallBack != null) {
            trainDataCallBack!!.finish(0, HashMap<Int, Int>())
        }
    }

    /**
     * Stores the callback in shared BaseSync state, so a run already in progress reports to the
     * newest callback from its next event on.
     */
    override fun setSyncActivityDataCallBack(activityDataCallBack: SyncActivityDataCallBack?) {
        LogUtil.dSave(TAG, "setSyncActivityDataCallBack  ")
        BaseSync.activityDataCallBack = activityDataCallBack
    }

    override fun setSyncTrainDataCallBack(trainDataCallBack: SyncTrainDataCallBack?) {
        LogUtil.dSave(TAG, "setSyncTrainDataCallBack  ")
        BaseSync.trainDataCallBack = trainDataCallBack
    }

    fun getTrainTypeMap(): HashMap<Int, Int> {
        return trainTypeMap
    }

    /**
     * Lets BaseSync finish with a success flag first, then sends finish(1) to both callbacks, the
     * training one with trainTypeMap.
     */
    override fun syncSucAction() {
        LogUtil.dSave(TAG, "syncSucAction  ")
        syncActionFinish(true)

        activityDataCallBack?.finish(1)
        trainDataCallBack?.finish(1, trainTypeMap)
    }

    override fun onDestroy() {
        LogUtil.dSave(TAG, "onDestroy  ")
    }

    /**
     * Publishes only values no lower than this instance's nowProgress and no higher than 100, so a
     * value such as 120 is dropped; accepted values go to the shared progress and to both
     * callbacks.
     */
    fun setSyncProgress(progress: Int) {
        // Compares against this instance's progress but publishes to the shared BaseSync progress
        if (nowProgress <= progress && progress <= 100) {
            BaseSync.nowProgress = progress
            activityDataCallBack?.onProgress(progress)
            trainDataCallBack?.onProgress(progress)
        }
    }
}
