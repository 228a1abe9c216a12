/*
 * Groups a list of synced records under one type, timestamp and interval type.
 */
package com.base.sdk.entity.data

import android.text.format.DateFormat

class WmSyncData<T : WmBaseSyncData>(
    val type: WmSyncDataType,
    val timestamp: Long,
    val intervalType: WmIntervalType,
    val value: List<T>
) {
    override fun toString(): String {
        // Adds the timestamp as yyyy-MM-dd HH:mm:ss in the default time zone, read as
        // milliseconds.
        return "WmSyncData(type=$type, timestamp=$timestamp, timestampFormat=${
            DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp)
        } intervalType=$intervalType, value=$value)"
    }
}
