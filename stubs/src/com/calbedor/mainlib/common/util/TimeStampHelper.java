package com.calbedor.mainlib.common.util;

/**
 * Stand-in for the host's time stamp helper: seconds since the epoch, as text.
 */
public class TimeStampHelper {

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
