package com.calbedor.mainlib.business.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * Stand-in for the host's preference helper, on real SharedPreferences ("host_sp"). At each start
 * the host compares its version with the one stored: a different one is an upgrade, and the
 * stored one becomes the previous version.
 */
public class SpHelper {
    private static final String FILE = "host_sp";
    private static final String KEY_VERSION = "current_version";
    private static final String KEY_PREVIOUS_VERSION = "previous_version";
    private static final String KEY_APP_UPGRADE = "app_upgrade";
    private static final String KEY_RECOMMEND_TEST_USER_STATE = "recommend_test_user_state";

    private static SharedPreferences sp() {
        return AHBaseApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void onAppStart(String version) {
        String stored = sp().getString(KEY_VERSION, null);
        SharedPreferences.Editor editor = sp().edit().putString(KEY_VERSION, version);
        if (stored != null && !stored.equals(version)) {
            editor.putString(KEY_PREVIOUS_VERSION, stored).putBoolean(KEY_APP_UPGRADE, true);
        }
        editor.commit();
    }

    public static boolean getAppUpgrade() {
        return sp().getBoolean(KEY_APP_UPGRADE, false);
    }

    public static void setAppUpgrade(boolean upgrade) {
        sp().edit().putBoolean(KEY_APP_UPGRADE, upgrade).commit();
    }

    public static String getPrevousVersion() {
        return sp().getString(KEY_PREVIOUS_VERSION, "");
    }

    public static int getRecommendTestUserState() {
        return sp().getInt(KEY_RECOMMEND_TEST_USER_STATE, 0);
    }

    public static void setRecommendTestUserState(int state) {
        sp().edit().putInt(KEY_RECOMMEND_TEST_USER_STATE, state).commit();
    }
}
