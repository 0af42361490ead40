package com.calbedor.mainlib.common.util;

import android.util.Log;

/**
 * Stand-in for the host's log helper: writes to android.util.Log.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "AHLog";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }
}
