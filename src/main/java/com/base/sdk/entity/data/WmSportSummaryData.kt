/*
 * Every field is a mutable var with a zero or null default, so Gson, as used by SportSummarySync,
 * can fill it from the watch's JSON, and anything absent stays 0 or null. The four ten-second
 * series lists stay null when the reply lacks them. fastSpeed and slowestSpeed are Floats, while
 * averageSpeed is an Int.
 */
package com.base.sdk.entity.data

/** One sport session with its summary and its 10-second series. */
class WmSportSummaryData : WmBaseSyncData() {
    var sportId: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var duration: Long = 0
    var actTime: Int = 0
    var distance: Int = 0
    var calories: Int = 0
    var step: Int = 0
    var fastPace: Int = 0
    var slowestPace: Int = 0
    var averagePace: Int = 0
    var fastSpeed: Float = 0f
    var slowestSpeed: Float = 0f
    var averageSpeed: Int = 0
    var maxStepSpeed: Int = 0
    var averageStepSpeed: Int = 0
    var averageRate: Int = 0
    var maxRate: Int = 0
    var minRate: Int = 0
    var rateWarmUp: Int = 0
    var rateLimitTime: Int = 0
    var rateFatBurning: Int = 0
    var rateAerobic: Int = 0
    var rateUnAerobic: Int = 0
    var tenSecondsHeartRate: List<WmRealtimeRateData>? = null
    var tenSecondsStepFrequencyData: List<WmStepFrequencyData>? = null
    var tenSecondsCaloriesData: List<WmCaloriesData>? = null
    var tenSecondsDistanceData: List<WmDistanceData>? = null
}
