package com.calbedor.business.devicetools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the host's device tools: the device id is a random id made once for this install
 * and kept in its preferences.
 */
public class AHDeviceUtils {

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("host_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
