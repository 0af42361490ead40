package com.calbedor.uianalysis;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the host's UI analysis library: init only notes the application it watches.
 */
public class AHUIAnalysis {
    private static final AHUIAnalysis INSTANCE = new AHUIAnalysis();
    private Application application;

    public static AHUIAnalysis getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
        Log.i("AHUIAnalysis", "init " + app.getPackageName());
    }
}
