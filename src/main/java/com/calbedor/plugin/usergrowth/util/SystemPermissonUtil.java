/*
 * Reports whether the app may post notifications, as read from the system NotificationManager.
 */
package com.calbedor.plugin.usergrowth.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 系统权限工具
 */
public class SystemPermissonUtil {

    private SystemPermissonUtil() {
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null manager counts as notifications off instead of throwing.
        return manager != null && manager.areNotificationsEnabled();
    }
}
