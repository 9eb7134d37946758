/*
 * Each method passes its message to android.util.Log at one level. String.valueOf turns a null
 * message into the text "null".
 */
package com.valmeren.zyqp.util;

import android.util.Log;

/**
 * The app's log, under one tag unless a tag is given.
 */
public class LogUtils {

    /**
     * Tag used only by d(msg) and e(msg); i and w always take their own.
     */
    private static final String TAG = "zyqp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
