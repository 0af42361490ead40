package com.calbedor.framework.core;

import android.content.Context;

import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the plug-in frame's context holder: the plug-in's Context is the application.
 */
public class PluginContext {
    private static final PluginContext INSTANCE = new PluginContext();

    public static PluginContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AHBaseApplication.getInstance();
    }
}
