/*
 * Keeps both raw wire values and derives Ints from them on every read.
 */
package com.base.sdk.entity.data

/**
 * One sleep stage: [status] (1 deep, 2 light, 3 awake, 4 REM, as SJDataConvertTools.converSleepState reads
 * them) and its length in minutes (the stages follow one another from bed time; the SDK names it a start time).
 */
class WmSleepItem(val rawStatus: Byte, val rawStartTime: Short) {
    /**
     * The plain conversion sign-extends, so a raw 0xFF gives -1, while calculateStatus masks it to
     * 255.
     */
    val status: Int
        get() = rawStatus.toInt()
    val calculateStatus: Int
        get() = rawStatus.toInt() and 0xFF
    /**
     * Masking reads the Short as unsigned: a raw -1 gives 65535.
     */
    val calculateStartTime: Int
        get() = rawStartTime.toInt() and 0xFFFF

    override fun toString(): String = "WmSleepItem(status=$status, startTime=$calculateStartTime)"
}
