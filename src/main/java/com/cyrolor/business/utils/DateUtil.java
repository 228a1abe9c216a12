package com.cyrolor.business.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers. Months given to or returned by these methods as numbers are 1-based (1 =
 * January). Methods that return a Calendar return a new instance, except ignoreTime, which clears
 * the time of the Calendar it is given and returns it.
 */
public class DateUtil {

    // ---- formatting / parsing ----

    public static String formatDateFromTimeMillis(long timeMillis, String pattern) {
        return formatDateFromTimeMillis(timeMillis, pattern, Locale.getDefault());
    }

    public static String formatDateFromTimeMillis(long timeMillis, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(timeMillis));
    }

    public static String getCurrentDate(String pattern) {
        return getCurrentDate(pattern, Locale.getDefault());
    }

    public static String getCurrentDate(String pattern, Locale locale) {
        return formatDateFromTimeMillis(System.currentTimeMillis(), pattern, locale);
    }

    public static String getDateStr(int year, int month, int day, String pattern) {
        return getDateStr(year, month, day, pattern, Locale.getDefault());
    }

    public static String getDateStr(int year, int month, int day, String pattern, Locale locale) {
        return formatDateFromTimeMillis(getDate(year, month, day).getTimeInMillis(), pattern, locale);
    }

    /** Parses date with pattern (English locale); null when it cannot be parsed. */
    public static Calendar parseDate(String date, String pattern) {
        if (date == null) return null;
        try {
            Date d = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
            if (d == null) return null;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** {year, month, day} of the parsed date, or null when it cannot be parsed. */
    public static int[] parseDateStr2YearMonthDay(String date, String pattern) {
        Calendar calendar = parseDate(date, pattern);
        return calendar == null ? null : getYearMonthDay(calendar.getTimeInMillis());
    }

    // ---- building dates ----

    public static Calendar getCurrentData() {
        return Calendar.getInstance();
    }

    /** Today at 00:00:00.000. */
    public static Calendar getCurrentDataIgnoreTime() {
        return ignoreTime(Calendar.getInstance());
    }

    public static Calendar getDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** The day at 00:00:00.000. */
    public static Calendar getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = getDate(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTimeInMillis();
    }

    /** Clears the time of calendar (in place) and returns it. */
    public static Calendar ignoreTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The date days days before date (a negative count goes forward). */
    public static Calendar getDateBeforeDay(Calendar date, int days) {
        Calendar calendar = (Calendar) date.clone();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    /** The date months months before date (a negative count goes forward). */
    public static Calendar getDateBeforeMonth(Calendar date, int months) {
        Calendar calendar = (Calendar) date.clone();
        calendar.add(Calendar.MONTH, -months);
        return calendar;
    }

    /** The first day of the month of date, same time of day. */
    public static Calendar getFirstDayOfMonth(Calendar date) {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** Monday of the week of date (weeks running Monday to Sunday), same time of day. */
    public static Calendar getMondayOfWeek(Calendar date) {
        Calendar calendar = (Calendar) date.clone();
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 ... Sunday 6
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar;
    }

    /** Every day from startDate to endDate inclusive, as "yyyy-MM-dd"; empty when end is before start or a date is unreadable. */
    public static List<String> getDateList(String startDate, String endDate) {
        List<String> list = new ArrayList<>();
        Calendar start = parseDate(startDate, "yyyy-MM-dd");
        Calendar end = parseDate(endDate, "yyyy-MM-dd");
        if (start == null || end == null) return list;
        ignoreTime(start);
        ignoreTime(end);
        while (!start.after(end)) {
            list.add(formatDateFromTimeMillis(start.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH));
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    // ---- reading dates ----

    /** {year, month (1-12), day of month}. */
    public static int[] getYearMonthDay(long timeMillis) {
        Calendar calendar = getDate(timeMillis);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    public static int getMonthDayCount(Calendar date) {
        return date.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Days in the month; month counts from 0, as Calendar.MONTH does (the callers pass Calendar.MONTH or month - 1). */
    public static int getMonthDayCount(int year, int month) {
        return getMonthDayCount(getDate(year, month + 1, 1));
    }

    /** Day of week of the date: 0 = Sunday ... 6 = Saturday. */
    public static int getWeekday(int year, int month, int day) {
        return getDate(year, month, day).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Day of week: 0 = Monday ... 6 = Sunday. */
    public static int getWeekdayFromTimeMillis(long timeMillis) {
        return (getDate(timeMillis).get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) return false;
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the day is today or before (not in the future). */
    public static boolean isPriorDate(int year, int month, int day) {
        return !getDate(year, month, day).after(getCurrentDataIgnoreTime());
    }

    /** Whether the day of timeMillis is today or before (not in the future). */
    public static boolean isPriorDate(long timeMillis) {
        return timeMillis < getDateBeforeDay(getCurrentDataIgnoreTime(), -1).getTimeInMillis();
    }

    /** Whether the month of date is before the current month. */
    public static boolean isPriorMonth(Calendar date) {
        Calendar now = Calendar.getInstance();
        int months = date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
        return months < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }
}
