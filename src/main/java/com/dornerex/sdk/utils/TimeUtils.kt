/*
 * Formats and parses dates with SimpleDateFormat instances cached per thread and per pattern,
 * because SimpleDateFormat cannot be shared between threads. Every helper goes through
 * getSafeDateFormat.
 */
package com.dornerex.sdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Each thread gets its own map, created on that thread's first call.
     */
    private val formats = ThreadLocal<MutableMap<String, SimpleDateFormat>>()

    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        var map = formats.get()
        if (map == null) {
            map = HashMap()
            formats.set(map)
        }
        // The locale is fixed when a format is created; a later change to the default locale does
        // not affect formats already cached.
        return map.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }
    }

    @JvmStatic
    fun getNowString(format: SimpleDateFormat): String = format.format(Date())

    /**
     * Default pattern in the device time zone; for example, 0 millis in UTC gives "1970-01-01
     * 00:00:00".
     */
    @JvmStatic
    fun millis2String(millis: Long): String = millis2String(millis, "yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = getSafeDateFormat(pattern).format(Date(millis))

    @JvmStatic
    fun millis2Date(millis: Long): Date = Date(millis)

    @JvmStatic
    fun string2Millis(time: String, pattern: String): Long {
        return try {
            // -1 is returned both for a null parse result and for any exception.
            getSafeDateFormat(pattern).parse(time)?.time ?: -1L
        } catch (e: Exception) {
            -1L
        }
    }
}
