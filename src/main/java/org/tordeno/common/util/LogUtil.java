/*
 * Static wrappers over android.util.Log at debug, error and info level, each gated by one
 * compile-time flag.
 */
package org.tordeno.common.util;

import android.util.Log;

/**
 * Log wrapper with one default tag; null messages are logged as "null".
 */
public class LogUtil {
    private static final String TAG = "tordeno";
    /**
     * This is constant true, so every call logs; setting it to false silences all of them.
     */
    private static final boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    /**
     * A null tag is also turned into the string "null".
     */
    public static void d(String tag, String msg) {
        if (isDebug) Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }
}
