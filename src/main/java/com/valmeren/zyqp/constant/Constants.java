package com.valmeren.zyqp.constant;

import java.util.Calendar;

/**
 * App-wide constants: the wait before a paid order's success page, and the date wheel's values.
 */
public class Constants {

    /**
     * Milliseconds to wait after a payment answers before its success page is asked for, so the
     * server has booked the order.
     */
    public static final Long PAY_SUCCESS_WAIT_TIME = 2000L;

    /** Birth years, 1930 up to this year. */
    public static final String[] year = numbers(1930, Calendar.getInstance().get(Calendar.YEAR));

    public static final String[] month = numbers(1, 12);

    /** The days of a long month; shorter months show a prefix of it. */
    public static final String[] days_Big = numbers(1, 31);

    private static String[] numbers(int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }
}
