/*
 * Date and time helpers for the device layer: formatting and parsing with the default locale,
 * millisecond conversions, age and minute-gap arithmetic, and locale-ordered week lists. Each
 * formatter is created per call. Most methods return "" or null on bad input instead of throwing.
 */
package com.cyrolor.devices.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 设备层日期时间工具
 */
public class DateTimeUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 一周中的一天；index 为 Calendar 的星期值（周日 = 1 .. 周六 = 7）
     */
    public static class WeekDay {
        /**
         * Calendar day value 1..7, used to look up its name; isSelected starts false.
         */
        public int index;
        public String name;
        public boolean isSelected;

        public WeekDay(int index, String name) {
            this.index = index;
            this.name = name;
        }
    }

    /**
     * 只比较语言
     */
    public static boolean isLocaleLanguageEqual(Locale l1, Locale l2) {
        if (l1 == null || l2 == null) return false;
        // Region is ignored, so en_US and en_GB count as equal.
        return l1.getLanguage().equalsIgnoreCase(l2.getLanguage());
    }

    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_PATTERN);
    }

    public static String date2Str(Date date, String pattern) {
        if (date == null) return "";
        // A new SimpleDateFormat each call, because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 毫秒时间戳字符串 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String timeStamp2DateStr(String timeStamp) {
        try {
            // A null or non-numeric string throws inside the try and yields "".
            return date2Str(new Date(Long.parseLong(timeStamp.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 时长（毫秒）-> "HH:mm:ss"
     */
    public static String millis2String(long millis) {
        // Example: 3725000 ms → 3725 s → 01:02:05; negative input gives 00:00:00, and hours above
        // 99 print more than two digits.
        long totalSeconds = Math.max(0, millis / 1000);
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
    }

    public static Date str2Date(String str, String pattern) {
        if (str == null) return null;
        try {
            // Parsing starts at the beginning of the string and may ignore trailing text; a
            // mismatch gives null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 年月日（月从 1 开始）-> 当天 0 点的毫秒值
     */
    public static long getTimeStampByNumber(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, before setting the date.
        calendar.clear();
        // Calendar months are 0-based, so month 1 becomes Calendar.JANUARY.
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 周岁；生日在今天之后时为 0
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) return 0;
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts one when this year's birthday has not come yet; e.g. birth month 5 day 20 and
        // today month 5 day 19 gives one year less.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 开始到结束的分钟数；isOverDay 时结束时间算作第二天
     */
    public static int getGapMinutesByHourAndMinute(int startHour, int startMinute, int endHour, int endMinute, boolean isOverDay) {
        // Example: 22:30 to 06:00 with isOverDay gives 360 − 1350 = −990, plus 1440 = 450 minutes.
        int gap = (endHour * 60 + endMinute) - (startHour * 60 + startMinute);
        if (isOverDay) {
            gap += 24 * 60;
        }
        return gap;
    }

    /**
     * 开始时间晚于结束时间即跨天
     */
    public static boolean isOverDayByHourAndMinute(int startHour, int startMinute, int endHour, int endMinute) {
        // Equal start and end are not over-day, so the gap is 0.
        return startHour * 60 + startMinute > endHour * 60 + endMinute;
    }

    /**
     * 今天的 hour:minute
     */
    public static Date setHoursAndMinutesForDate(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and replaces only the time of day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 按系统 12/24 小时制取小时
     */
    public static int getHoursFromDate(Date date, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // In 12-hour mode HOUR is 0..11, so both noon and midnight give 0.
        return is24(context) ? calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR);
    }

    public static int getHoursFromDateFor24(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static boolean is24(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * 从 startIndex（周日 = 1 .. 周六 = 7）开始的一周七天
     */
    public static List<WeekDay> getWeekDay(int startIndex) {
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        // Out-of-range values fall back to Monday (2).
        if (startIndex < 1 || startIndex > 7) startIndex = Calendar.MONDAY;
        List<WeekDay> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Wraps 1..7; example startIndex 2 gives 2,3,4,5,6,7 then (1 + 6) % 7 + 1 = 1, Sunday
            // last. getShortWeekdays is indexed by these Calendar values.
            int index = (startIndex - 1 + i) % 7 + 1;
            list.add(new WeekDay(index, names[index]));
        }
        return list;
    }

    /**
     * 日期的星期名称；isFullName 为 false 时为简称
     */
    public static String getWeekDayForTime(Date date, boolean isFullName) {
        return new SimpleDateFormat(isFullName ? "EEEE" : "EEE", Locale.getDefault()).format(date);
    }
}
