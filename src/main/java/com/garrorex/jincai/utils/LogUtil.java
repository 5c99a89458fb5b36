/*
 * Each one-argument call forwards to its tagged form with the shared tag, and nothing reaches Log
 * unless isDebug has been set to true.
 */
package com.garrorex.jincai.utils;

import android.util.Log;

/**
 * android.util.Log, written only while isDebug is on.
 */
public class LogUtil {

    private static final String TAG = "jincai";

    public static boolean isDebug = false;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf writes a null message as the text null instead of passing null on.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
