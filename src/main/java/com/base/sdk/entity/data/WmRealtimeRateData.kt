/*
 * Holds one synced realtime rate reading and prints it with the inherited timestamp, both
 * formatted as date-time and raw.
 */
package com.base.sdk.entity.data

import android.text.format.DateFormat

class WmRealtimeRateData(val rate: Int) :
    WmBaseSyncData() {
    override fun toString(): String {
        val timeStampFormatTest = DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp)
        return "WmRealtimeRateData(timeStampFormat = $timeStampFormatTest timestamp = $timestamp  rate = $rate)"
    }
}
