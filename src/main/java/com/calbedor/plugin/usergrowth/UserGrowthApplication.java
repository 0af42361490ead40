/*
 * Sets up the application process: it installs MultiDex when the base context is attached, and
 * then in onCreate turns off the network library's anti-hijack, HTTP DNS, reverse-proxy and
 * logging options, turns on analytics debug mode and initialises UI analysis.
 */
package com.calbedor.plugin.usergrowth;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.AHNetConfigs;
import com.calbedor.net.antihijack.AntiHijackConfigs;
import com.calbedor.uianalysis.AHUIAnalysis;

public class UserGrowthApplication extends AHBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AntiHijackConfigs.getInstance().setEnableAntiHijack(false);
        AHNetConfigs.getInstance().enableDebugLog(false);
        AHNetConfigs.getInstance().setAntiHijackEnable(false);
        AHNetConfigs.getInstance().setHttpDNSEnable(false);
        AHNetConfigs.getInstance().setReverseProxyEnable(false);
        AHNetConfigs.getInstance().enableRuntimeLog(false);

        UmsAnalytics.setDebug(true);

        AHUIAnalysis.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, which is before onCreate, so classes in
        // secondary dex files can be loaded once onCreate runs.
        MultiDex.install(this);
    }
}
