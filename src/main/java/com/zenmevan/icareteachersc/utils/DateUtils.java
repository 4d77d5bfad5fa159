package com.zenmevan.icareteachersc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Date Utility Class. Server times are UTC; the "Local" methods read them as UTC and give the
 * device's local time. Temperature record times are kept as "hh:mm a", e.g. "09:05 PM".
 */
public class DateUtils {
    private static final String TIME_FORMAT = "hh:mm a";

    /**
     * True when today has the month and day of dob.
     */
    public static boolean isBirthday(long dob) {
        Calendar birthDate = Calendar.getInstance();
        birthDate.setTimeInMillis(dob);
        Calendar now = Calendar.getInstance();
        return birthDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && birthDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads a UTC time in the given format. Null when it cannot be parsed.
     */
    public static Date GetLocalTime(String utcTime, String format) {
        if (utcTime == null) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdf.parse(utcTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A UTC time shown in local time; an unparsable time is returned as it came.
     */
    public static String GetLocalTimeString(String utcTime, String inFormat, String outFormat) {
        Date date = GetLocalTime(utcTime, inFormat);
        return date == null ? utcTime : getStringFromDate(date, outFormat);
    }

    public static String getStringFromDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Calendar days from date to today: 0 today, 1 yesterday, negative for a later day, -1 for
     * null.
     */
    public static int daysBetween(Date date) {
        if (date == null) return -1;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return (int) Math.round((startOfDay(Calendar.getInstance()) - startOfDay(day)) / 86400000.0);
    }

    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getCurrentUtcTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    public static String convertFormat(String date, String fromFormat, String toFormat) {
        return convertFormat(date, fromFormat, toFormat, Locale.ENGLISH);
    }

    /**
     * Rewrites date from one format to another, with no time zone change; the result uses locale
     * for names. An unparsable date is returned as it came.
     */
    public static String convertFormat(String date, String fromFormat, String toFormat, Locale locale) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat(toFormat, locale).format(new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Fills hour (0-23) and minute from a time made by getTimeString; an unparsable time gives the
     * current time.
     */
    public static void parseTimeString(String time, AtomicInteger hour, AtomicInteger minute) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).parse(time));
        } catch (ParseException ignored) {
        }
        hour.set(calendar.get(Calendar.HOUR_OF_DAY));
        minute.set(calendar.get(Calendar.MINUTE));
    }

    public static String getTimeString(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }
}
