package com.base.sdk.entity.data

/**
 * One sleep stage: [status] (1 light, 2 deep, 3 awake, 4 REM) and the minute of the day it starts.
 */
class WmSleepItem(val rawStatus: Byte, val rawStartTime: Short) {
    val status: Int
        get() = rawStatus.toInt()
    val calculateStatus: Int
        get() = rawStatus.toInt() and 0xFF
    val calculateStartTime: Int
        get() = rawStartTime.toInt() and 0xFFFF

    override fun toString(): String = "WmSleepItem(status=$status, startTime=$calculateStartTime)"
}
