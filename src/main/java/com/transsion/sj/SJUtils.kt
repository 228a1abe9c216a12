/*
 * Day-boundary helpers that work on a Calendar the caller supplies and change it in place. The
 * calendar's time zone decides where a day begins and ends. Sharing one Calendar between threads
 * therefore needs locking outside these methods.
 */
package com.transsion.sj

import java.util.Calendar
import java.util.Date

object SJUtils {
    /** Local midnight of the day [time] falls on. */
    @JvmStatic
    fun getDayStartTime(calendar: Calendar, time: Long): Date {
        // Setting the time first keeps the calendar's date and zone, and only the time-of-day
        // fields are overwritten; 15:42:10.500 becomes 00:00:00.000 on the same date.
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // calendar.time returns a new Date, so later changes to the calendar do not alter the
        // result.
        return calendar.time
    }

    @JvmStatic
    fun getDayStartTime(calendar: Calendar, date: Date): Date = getDayStartTime(calendar, date.time)

    /** The last millisecond of the day [time] falls on. */
    @JvmStatic
    fun getDayEndTime(calendar: Calendar, time: Long): Date {
        // Same steps as for the day start, ending at 23:59:59.999, so start and end together cover
        // the whole day inclusively.
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.time
    }

    @JvmStatic
    fun getDayEndTime(calendar: Calendar, date: Date): Date = getDayEndTime(calendar, date.time)
}
