package com.calbedor.business.rnupdate.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the host's RN bundle folder manager: the installed version of each module, kept in
 * the host's preferences ("" when none is installed).
 */
public class AHRNDirManager {

    private static SharedPreferences sp() {
        return AHBaseApplication.getInstance().getSharedPreferences("host_rn_bundles", Context.MODE_PRIVATE);
    }

    public static String getModuleVersion(String moduleName) {
        return sp().getString(moduleName, "");
    }

    static void setModuleVersion(String moduleName, String version) {
        sp().edit().putString(moduleName, version).commit();
    }
}
