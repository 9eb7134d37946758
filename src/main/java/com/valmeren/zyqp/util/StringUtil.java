/*
 * Stateless static helpers for blank and phone checks, date and countdown formatting, trimming of
 * decimal zeros, and strike-through or underline flags on a TextView.
 */
package com.valmeren.zyqp.util;

import android.graphics.Paint;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and formats used across the screens.
 */
public class StringUtil {

    /**
     * Anchored, so the whole string must match: "12345678901" passes, and a 12-digit string or one
     * with a "+" prefix fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static String formatTime(long millis) {
        return formatTime("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String formatTime(String pattern, long millis) {
        // A new formatter for each call, using the device's default time zone; Locale.CHINA fixes
        // only the symbols.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A remaining time in milliseconds as hours:minutes:seconds, e.g. 3723000 gives "01:02:03".
     */
    public static String timestamp2HourMinSec(long millis) {
        // Integer division drops the leftover milliseconds, and hours do not wrap at 24, so
        // 90000000 gives "25:00:00".
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * "12.50" becomes "12.5", "12.00" becomes "12".
     */
    public static String trimLastZero(String s) {
        // Without a decimal point, zeros are kept, so "1200" stays "1200".
        if (s == null || s.indexOf('.') < 0) return s;
        // "12.00" becomes "12." here, and the dot is dropped next.
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    public static void setMiddleHorizontalLine(TextView tv) {
        // ORs the flags in, so the paint keeps the flags it already had.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setUnderLineHorizontalLine(TextView tv) {
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
