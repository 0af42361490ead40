/*
 * Opens this app's system settings screens: either the general application details page or the
 * app's notification settings.
 */
package com.calbedor.plugin.usergrowth.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统设置页
 */
public class SystemSettingUtil {

    private SystemSettingUtil() {
    }

    /**
     * 应用详情设置页
     */
    public static void startSettingDetail(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Android throws if an activity is started from a non-Activity context, such as the
        // application, without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 应用通知设置页
     */
    public static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The notification settings screen reads EXTRA_APP_PACKAGE to know which app's settings to
        // show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
