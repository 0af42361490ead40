package com.calbedor.mainlib.common.util;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the host's device helper: apps can't read the IMEI, so this install's device id
 * stands for it.
 */
public class DeviceHelper {

    public static String getIMEI() {
        return AHDeviceUtils.getDeviceId(AHBaseApplication.getInstance());
    }
}
