/*
 * Holds a synced activity duration and prints it with the inherited timestamp, both raw and
 * formatted as date-time.
 */
package com.base.sdk.entity.data

import android.text.format.DateFormat

class WmActivityDurationData(val duration: Int) : WmBaseSyncData() {
    override fun toString(): String {
        val timeStampFormat = DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp)
        return "WmActivityDurationData(duration=$duration timeStampFormat=$timeStampFormat timeStamp=$timestamp)"
    }
}
