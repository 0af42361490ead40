package com.calbedor.mainlib.core;

import android.app.Application;
import android.content.Context;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;

import java.io.File;

/**
 * Stand-in for the host app's base Application: keeps the running instance, records the client
 * version at start (so SpHelper can tell an upgrade), names the analytics channel and the image
 * cache folder handed to React Native.
 */
public class AHBaseApplication extends Application {
    private static AHBaseApplication instance;

    public static AHBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpHelper.onAppStart(AHClientConfig.getInstance().getAhClientVersion());
    }

    /** The channel this build was published on; a setting, "stub" by default. */
    public String getUMSChannelValue() {
        return System.getProperty("usergrowth.channel", "stub");
    }

    /** The folder the image pipeline caches into. */
    public File getConfigureCaches(Context context) {
        File dir = new File(context.getCacheDir(), "image_pipeline");
        dir.mkdirs();
        return dir;
    }
}
