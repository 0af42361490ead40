package com.calbedor.abtest;

/**
 * Stand-in for the host's AB test service: a test's variant is the setting
 * usergrowth.ab.&lt;test name&gt;; none (null) by default.
 */
public class AHABTesting {
    private static final AHABTesting INSTANCE = new AHABTesting();

    public static AHABTesting get() {
        return INSTANCE;
    }

    public String getTestVersionWithVariableSync(String testName) {
        return System.getProperty("usergrowth.ab." + testName);
    }
}
