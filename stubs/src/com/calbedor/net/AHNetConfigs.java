package com.calbedor.net;

import android.util.Log;

/**
 * Stand-in for the host net library's settings. The flags are kept; debug logging prints each
 * request. The setting usergrowth.server (a base URL such as http://127.0.0.1:8080) points every
 * request's scheme and host there, keeping path and query.
 */
public class AHNetConfigs {
    private static final AHNetConfigs INSTANCE = new AHNetConfigs();

    private boolean debugLog;
    private boolean runtimeLog;
    private boolean antiHijack;
    private boolean httpDns;
    private boolean reverseProxy;

    public static AHNetConfigs getInstance() {
        return INSTANCE;
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public void enableRuntimeLog(boolean enable) {
        runtimeLog = enable;
    }

    public void setAntiHijackEnable(boolean enable) {
        antiHijack = enable;
    }

    public void setHttpDNSEnable(boolean enable) {
        httpDns = enable;
    }

    public void setReverseProxyEnable(boolean enable) {
        reverseProxy = enable;
    }

    /** The URL a request really goes to. */
    public static String serverUrl(String url) {
        String server = System.getProperty("usergrowth.server");
        String result = url;
        if (server != null && !server.isEmpty() && url != null) {
            int hostStart = url.indexOf("://");
            int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
            String rest = pathStart < 0 ? "/" : url.substring(pathStart);
            result = (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
        }
        if (INSTANCE.debugLog) {
            Log.d("AHNet", url + " -> " + result);
        }
        return result;
    }
}
