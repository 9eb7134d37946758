package com.valmeren.zyqp.util;

/**
 * Checks for the push message extras.
 */
public class ExampleUtil {

    /**
     * Null, "" or only blanks count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
