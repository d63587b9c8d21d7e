/*
 * Each call builds its own SimpleDateFormat with the China locale, so calls on different threads
 * share no formatter; null input gives "" or null instead of throwing.
 */
package com.weltato.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and text conversions with SimpleDateFormat patterns.
 */
public class DateUtil {

    public static String dateToStr(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date strToDate(String str, String format) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            // The parse error is only printed; callers get null and must check for it.
            e.printStackTrace();
            return null;
        }
    }

    public static Date getCurrentNow() {
        return new Date();
    }
}
