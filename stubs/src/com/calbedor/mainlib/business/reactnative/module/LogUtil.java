package com.calbedor.mainlib.business.reactnative.module;

import android.util.Log;

/**
 * Stand-in for the host's React Native log helper: writes to android.util.Log.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
