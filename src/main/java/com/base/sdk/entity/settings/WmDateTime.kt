/*
 * Holds a date-time setting whose four parts are each nullable; toString prints a missing part as
 * null.
 */
package com.base.sdk.entity.settings

data class WmDateTime(
    val timeZone: String?,
    val timestamp: Long?,
    val currentTime: String?,
    val currentDate: String?
) {
    override fun toString(): String {
        return "WmDateTime(timeZone='$timeZone', timestamp=$timestamp, currentTime='$currentTime', currentDate='$currentDate')"
    }
}
