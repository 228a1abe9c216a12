/*
 * Checks DateUtil's calendar helpers directly, without Robolectric. Months passed to getDate and
 * returned by getYearMonthDay are 1-based, while getMonthDayCount takes Calendar's 0-based
 * constants. The shifting helpers leave the calendar they are given unchanged, while ignoreTime
 * clears it in place. The weekday helpers and the prior-date checks are tested against fixed dates
 * and against the real current day.
 */
package com.cyrolor.business.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** Date rules the health screens page by: 1-based months, copies vs. in-place, week numbering. */
public class DateUtilTest {

    /**
     * Formats with a fixed English locale, so the text does not depend on the machine running the
     * tests.
     */
    private static String day(Calendar c) {
        return DateUtil.formatDateFromTimeMillis(c.getTimeInMillis(), "yyyy-MM-dd", Locale.ENGLISH);
    }

    @Test
    public void monthsAreOneBasedAndShiftsReturnCopies() {
        Calendar leap = DateUtil.getDate(2024, 2, 29);
        assertArrayEquals(new int[]{2024, 2, 29}, DateUtil.getYearMonthDay(leap.getTimeInMillis()));
        assertEquals(29, DateUtil.getMonthDayCount(2024, Calendar.FEBRUARY));
        assertEquals(28, DateUtil.getMonthDayCount(2023, Calendar.FEBRUARY));
        // A negative count moves forward: 29 Feb plus 6 days is 6 March.
        assertEquals("2024-02-28", day(DateUtil.getDateBeforeDay(leap, 1)));
        assertEquals("2024-03-06", day(DateUtil.getDateBeforeDay(leap, -6)));
        // One month back from 29 Feb lands on 29 Jan.
        assertEquals("2024-01-29", day(DateUtil.getDateBeforeMonth(leap, 1)));
        assertEquals("2024-02-01", day(DateUtil.getFirstDayOfMonth(leap)));
        // leap is still 29 Feb after all the shifts above, so none of them changed it.
        assertEquals("2024-02-29", day(leap));
        assertArrayEquals(new int[]{1990, 7, 15}, DateUtil.parseDateStr2YearMonthDay("1990-07-15", "yyyy-MM-dd"));
        // Text that cannot be parsed yields null.
        assertNull(DateUtil.parseDate("not a date", "yyyy-MM-dd"));

        Calendar noon = DateUtil.getDate(DateUtil.getTimeMillis(2024, 5, 3, 12, 30, 0));
        // ignoreTime returns the same object, and that object is now at midnight.
        assertSame(noon, DateUtil.ignoreTime(noon));
        assertEquals(0, noon.get(Calendar.HOUR_OF_DAY) + noon.get(Calendar.MINUTE));

        assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"), DateUtil.getDateList("2024-02-28", "2024-03-01"));
        // Both ends are included, and a start later than the end gives an empty list.
        assertTrue(DateUtil.getDateList("2024-03-01", "2024-02-28").isEmpty());
    }

    @Test
    public void weekdaysAndPriorChecks() {
        // 1 January 2024 was a Monday
        assertEquals(0, DateUtil.getWeekdayFromTimeMillis(DateUtil.getDate(2024, 1, 1).getTimeInMillis()));
        // getWeekdayFromTimeMillis counts from Monday as 0, so Sunday 7 Jan is 6. getWeekday gives
        // 1 for that same Monday, so the two scales differ by one.
        assertEquals(6, DateUtil.getWeekdayFromTimeMillis(DateUtil.getDate(2024, 1, 7).getTimeInMillis()));
        assertEquals(1, DateUtil.getWeekday(2024, 1, 1));
        // The Monday of the week that holds Sunday 7 Jan is 1 Jan, so weeks run from Monday to
        // Sunday.
        assertEquals("2024-01-01", day(DateUtil.getMondayOfWeek(DateUtil.getDate(2024, 1, 7))));

        Calendar today = DateUtil.getCurrentDataIgnoreTime();
        Calendar tomorrow = DateUtil.getDateBeforeDay(today, -1);
        // isPriorDate stays true up to the last millisecond of today and turns false at tomorrow's
        // midnight, so it means on or before today.
        assertTrue(DateUtil.isPriorDate(today.getTimeInMillis()));
        assertTrue(DateUtil.isPriorDate(tomorrow.getTimeInMillis() - 1));
        assertFalse(DateUtil.isPriorDate(tomorrow.getTimeInMillis()));
        // The three-int form takes a 1-based month, hence the + 1 on Calendar.MONTH.
        assertTrue(DateUtil.isPriorDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        assertFalse(DateUtil.isPriorDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH)));
        // The current month is not prior, but the month before it is.
        assertFalse(DateUtil.isPriorMonth(DateUtil.getCurrentData()));
        assertTrue(DateUtil.isPriorMonth(DateUtil.getDateBeforeMonth(DateUtil.getCurrentData(), 1)));
        assertTrue(DateUtil.isSameDay(today, DateUtil.getCurrentData()));
    }
}
