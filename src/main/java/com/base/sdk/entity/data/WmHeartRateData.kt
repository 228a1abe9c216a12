/*
 * Holds a synced heart-rate summary: maximum, minimum, average and a duration that defaults to
 * zero. toString shows only the formatted timestamp, not the raw one.
 */
package com.base.sdk.entity.data

import android.text.format.DateFormat

class WmHeartRateData(
    val maxHeartRate: Int,
    val minHeartRate: Int,
    val avgHeartRate: Int,
    val duration: Int = 0
) :
    WmBaseSyncData() {
    override fun toString(): String {
        val timeStampFormat = DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp)

        return "WmHeartRateData(timestamp = $timeStampFormat, minHeartRate=$minHeartRate, maxHeartRate=$maxHeartRate, avgHeartRate=$avgHeartRate, duration=$duration)"
    }
}
