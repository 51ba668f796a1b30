package com.dramerel.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换。Server dates come as yyyy-MM-dd, months as yyyy-MM.
 */
public class DateUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * yyyy-MM-dd 转 Date，无法解析时返回 null
     */
    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Date 转 MM-dd (chart labels); null gives "".
     */
    public static String fromDate2String(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Whole days from one yyyy-MM-dd date to another, negative when to is earlier; 0 when either
     * does not parse.
     */
    public static int daysBetween(String from, String to) {
        Date start = StrToDate(from);
        Date end = StrToDate(to);
        if (start == null || end == null) {
            return 0;
        }
        // Rounded, so a daylight-saving hour does not lose a day.
        return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY_MS);
    }

    /**
     * yyyy-MM 转 yyyy年MM月; text that does not parse is returned as it is.
     */
    public static String transferFomateDate(String month) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month);
            return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return month;
        }
    }
}
