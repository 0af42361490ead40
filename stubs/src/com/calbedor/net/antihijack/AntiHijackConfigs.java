package com.calbedor.net.antihijack;

/**
 * Stand-in for the host net library's anti-hijack settings; this stand-in has no anti-hijack
 * layer, so the flag is only kept.
 */
public class AntiHijackConfigs {
    private static final AntiHijackConfigs INSTANCE = new AntiHijackConfigs();
    private boolean enabled;

    public static AntiHijackConfigs getInstance() {
        return INSTANCE;
    }

    public void setEnableAntiHijack(boolean enable) {
        enabled = enable;
    }
}
