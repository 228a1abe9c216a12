/*
 * Formats times as text for the custom dials. getCurrDataTime and formatMilliseconds use the
 * English locale, so digits stay ASCII whatever the device language. formatMillisToFormatString
 * follows the device's locale and time zone.
 */
package com.cyrolor.business.module.device.vdial

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Times of the custom dials: their creation stamp, a video position as "HH:mm:ss.SSS" and dates
 * shown in the dial lists.
 */
object DateTimeUtils {

    /** The date format of the dial lists. */
    const val format = "yyyy-MM-dd"

    /** Now, as stamped into a custom dial's description. */
    fun getCurrDataTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())

    /** A position in a video, e.g. 83_500 ms gives "00:01:23.500". */
    fun formatMilliseconds(milliseconds: Long): String {
        // A negative position is shown as 00:00:00.000.
        val ms = if (milliseconds < 0) 0 else milliseconds
        return String.format(
            Locale.ENGLISH, "%02d:%02d:%02d.%03d",
            ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000
        )
    }

    /**
     * An epoch time in milliseconds is shown in the device zone; with format, it gives the local
     * day of that instant.
     */
    fun formatMillisToFormatString(milliseconds: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }
            .format(Date(milliseconds))
}
