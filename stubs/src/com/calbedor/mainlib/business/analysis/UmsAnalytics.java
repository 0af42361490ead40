package com.calbedor.mainlib.business.analysis;

import android.util.Log;

import com.calbedor.mainlib.common.user.UserHelper;

/**
 * Stand-in for the host's analytics: each event and page view is written to android.util.Log
 * under the tag "UmsAnalytics" instead of being uploaded.
 */
public class UmsAnalytics {
    private static final String TAG = "UmsAnalytics";
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static int getUserId() {
        return UserHelper.getUser() == null ? 0 : UserHelper.getUser().getUserId();
    }

    private static void log(String kind, String name, UmsParams params) {
        Log.i(TAG, kind + " " + name + (params == null ? "" : " " + params) + (debug ? " (debug)" : ""));
    }

    public static void postEventWithParams(String eventId, UmsParams params) {
        log("click", eventId, params);
    }

    public static void postEventWithShowParams(String eventId, UmsParams params) {
        log("show", eventId, params);
    }

    public static void postEventWithParamsStatus(String eventId, UmsParams params) {
        log("status", eventId, params);
    }

    public static void postEventWithSuccessParams(String eventId, UmsParams params) {
        log("success", eventId, params);
    }

    public static void pvBegin(String pageName, UmsParams params) {
        log("pvBegin", pageName, params);
    }

    public static void pvEnd(String pageName) {
        log("pvEnd", pageName, null);
    }
}
