/*
 * Holds a sleep summary in mutable fields: a date stamp, bed and get-up times, total minutes, a
 * sleep type, then per-stage minutes, counts and percentages, and a score. The secondary
 * constructor maps the byte type and shorts s[0] to s[12] in order: awake, light, deep and REM
 * minutes, then the same four counts, then four percentages, then the score. Fewer than thirteen
 * shorts throw ArrayIndexOutOfBoundsException, and any extra shorts are ignored.
 */
package com.base.sdk.entity.data

data class WmSleepSummary(
    var dateStamp: Long,
    var bedTime: Int,
    var getUpTime: Int,
    var totalSleepMinutes: Int,
    var sleepType: Int,
    var awakeSleepMinutes: Int,
    var lightSleepMinutes: Int,
    var deepSleepMinutes: Int,
    var remSleepMinutes: Int,
    var awakeSleepCount: Int,
    var lightSleepCount: Int,
    var deepSleepCount: Int,
    var remSleepCount: Int,
    var awakePercentage: Int,
    var lightSleepPercentage: Int,
    var deepSleepPercentage: Int,
    var remSleepPercentage: Int,
    var sleepScore: Int,
) {
    /** The record as the watch sends it: sleep type as a byte and the 13 minutes/counts as shorts. */
    constructor(dateStamp: Long, bedTime: Int, getUpTime: Int, totalSleepMinutes: Int, type: Byte, vararg s: Short) : this(
        dateStamp, bedTime, getUpTime, totalSleepMinutes, type.toInt(), s[0].toInt(), s[1].toInt(), s[2].toInt(), s[3].toInt(), s[4].toInt(), s[5].toInt(),
        s[6].toInt(), s[7].toInt(), s[8].toInt(), s[9].toInt(), s[10].toInt(), s[11].toInt(), s[12].toInt()
    )

    /**
     * Prints the stage minutes and counts in deep, light, awake, REM order, while the percentages
     * follow the constructor's awake-first order.
     */
    override fun toString(): String {
        return "WmSleepSummary(dateStamp=$dateStamp, bedTime=$bedTime, getUpTime=$getUpTime, totalSleepMinutes=$totalSleepMinutes, sleepType=$sleepType, deepSleepMinutes=$deepSleepMinutes, lightSleepMinutes=$lightSleepMinutes, awakeSleepMinutes=$awakeSleepMinutes, remSleepMinutes=$remSleepMinutes, deepSleepCount=$deepSleepCount, lightSleepCount=$lightSleepCount, awakeSleepCount=$awakeSleepCount, remSleepCount=$remSleepCount, awakePercentage=$awakePercentage, lightSleepPercentage=$lightSleepPercentage, deepSleepPercentage=$deepSleepPercentage, remSleepPercentage=$remSleepPercentage, sleepScore=$sleepScore)"
    }
}
