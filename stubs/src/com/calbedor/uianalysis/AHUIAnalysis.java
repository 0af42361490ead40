package com.calbedor.uianalysis;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the host's UI analysis library: init only logs the application it watches.
 */
public class AHUIAnalysis {
    private static final AHUIAnalysis INSTANCE = new AHUIAnalysis();

    public static AHUIAnalysis getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        Log.i("AHUIAnalysis", "init " + app.getPackageName());
    }
}
