/*
 * Small date helpers for timestamps in milliseconds since the epoch: a check for the same calendar
 * day and a count of whole days between two times.
 */
package com.calbedor.plugin.usergrowth.util;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * A day is fixed at 24 hours, so getIntervalDays ignores daylight-saving shifts and time
     * zones.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * Whether both times fall on the same calendar day in the device's time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        // The year is compared too, because the same day-of-year in two different years is two
        // different days.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole days from startTime to endTime, e.g. 47 hours give 1.
     */
    public static int getIntervalDays(long startTime, long endTime) {
        return (int) ((endTime - startTime) / DAY_MILLIS);
    }
}
