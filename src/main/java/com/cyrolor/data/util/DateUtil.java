/*
 * Parses, lists and formats dates in the device's default time zone. Each method builds its own
 * SimpleDateFormat or Calendar, so no formatter is shared between calls or threads.
 */
package com.cyrolor.data.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the health tables, whose day key is "yyyy-MM-dd" in local time.
 */
public class DateUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Every day from start to end, both included and both "yyyy-MM-dd"; empty if a date does not
     * parse or end lies before start.
     */
    public static List<String> getDateList(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        // A fresh formatter per call, because SimpleDateFormat keeps mutable state and is not
        // thread-safe. It is lenient by default, so an out-of-range day rolls over instead of
        // failing.
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.ENGLISH);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(startDate));
            Date end = format.parse(endDate);
            // Both dates parse to local midnight, so the loop stops after the end day; equal dates
            // give one entry, and an end before the start gives none.
            while (!calendar.getTime().after(end)) {
                dateList.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException | NullPointerException e) {
            // A null or unparseable end date fails before anything is added, so the caller gets an
            // empty list.
            return dateList;
        }
        return dateList;
    }

    public static String formatDateFromTimeMillis(long timeMillis, String pattern) {
        // Uses the default time zone; the same instant can format to a different day on another
        // device.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(timeMillis));
    }

    /**
     * A calendar set to the given time.
     */
    public static Calendar getDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static String getCurrentDate(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }
}
