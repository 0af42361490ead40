/*
 * Says whether the A/B test "usergrowth_android_during_the_818_festival" gives this client version
 * "B", read synchronously.
 */
package com.calbedor.plugin.usergrowth.util;

import com.calbedor.abtest.AHABTesting;

public class UserGrowthSwitch4Festival818 {
    /**
     818活动AB测试是否命中B版本
     */
    public static boolean isSwitchOn() {
        String version = AHABTesting.get().getTestVersionWithVariableSync("usergrowth_android_during_the_818_festival");
        return "B".equals(version);
    }
}
