package com.calbedor.mainlib.common.constant;

import android.content.pm.PackageManager;

import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the host's client settings: the client version is the app's versionName.
 */
public class AHClientConfig {
    private static final AHClientConfig INSTANCE = new AHClientConfig();

    public static AHClientConfig getInstance() {
        return INSTANCE;
    }

    public String getAhClientVersion() {
        AHBaseApplication app = AHBaseApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
