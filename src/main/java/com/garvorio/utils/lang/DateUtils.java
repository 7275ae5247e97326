/*
 * Date helpers built on Calendar and SimpleDateFormat: shifting the current date by days,
 * formatting with a pattern, and parsing text to epoch seconds. A new SimpleDateFormat is created
 * on every call, and all of them use the default time zone.
 */
package com.garvorio.utils.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期帮助类
 */
public class DateUtils {

    /**
     * 当前日期加上指定天数（可为负数）
     *
     * @param days 天数
     */
    public static Date dayAddNum(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over months and years, so one day after the last day of a
        // month is the first of the next. The current time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 按格式输出日期，如 "yyyy-MM-dd 23:59:59"；日期为null时返回空字符串
     *
     * @param date    日期
     * @param pattern 格式
     */
    public static String formatDate(Date date, String pattern) {
        // Digits and colons in the pattern are copied literally, so "yyyy-MM-dd 23:59:59" gives
        // the end-of-day text for the given date.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 当前日期，格式 yyyy-MM-dd
     */
    public static String getDate() {
        return getDate("yyyy-MM-dd");
    }

    /**
     * 按格式输出当前时间
     *
     * @param pattern 格式
     */
    public static String getDate(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return getDate("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间字符串（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）转为秒级时间戳，无法解析时返回null
     *
     * @param dateTime 时间字符串
     */
    public static Long getTimeStamp(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String text = dateTime.trim();
        try {
            // The pattern is chosen by length. Exactly 10 characters after trimming means a date
            // only, read as midnight; any other length must be in the full date-time form or
            // parsing fails.
            Date date = new SimpleDateFormat(text.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(text);
            // Milliseconds are divided down to whole seconds, dropping any remainder.
            return date.getTime() / 1000;
        } catch (ParseException e) {
            return null;
        }
    }
}
