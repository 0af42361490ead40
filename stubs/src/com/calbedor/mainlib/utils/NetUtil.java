package com.calbedor.mainlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the host's network helper: whether the device has a connected network.
 */
public class NetUtil {

    public static boolean CheckNetState() {
        ConnectivityManager cm = (ConnectivityManager) AHBaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
