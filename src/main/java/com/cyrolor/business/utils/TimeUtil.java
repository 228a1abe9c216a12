/*
 * Formats hours and minutes by the phone's 12/24-hour setting and picks a greeting from the
 * current hour. English digits and AM/PM are used regardless of locale.
 */
package com.cyrolor.business.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.cyrolor.business.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Times of day shown in the phone's 12/24-hour setting.
 */
public class TimeUtil {

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** "HH:mm" in 24-hour mode, else "hh:mm AM/PM". */
    public static String formatTimeBySystem(Context context, int hour, int minute) {
        if (is24HourFormat(context)) {
            // Locale.ENGLISH keeps Latin digits whatever the device language.
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        }
        // Hours 0 and 12 both show as 12. Hour 0 gives "12:05 AM", 12 gives "12:05 PM", and 13
        // gives "01:05 PM".
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.ENGLISH, "%02d:%02d %s", h, minute, hour % 24 < 12 ? "AM" : "PM");
    }

    public static String formatTimeBySystem(Context context, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // The hour is read in the device's default time zone.
        return formatTimeBySystem(context, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** Greeting for the current time of day: morning before noon, afternoon after. */
    public static String getCurrentGreeting(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // From 12:00 through 23:59 the afternoon string is used, evening included.
        return context.getString(hour < 12 ? R.string.morning : R.string.afternoon);
    }
}
