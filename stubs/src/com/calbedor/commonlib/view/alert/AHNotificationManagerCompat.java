package com.calbedor.commonlib.view.alert;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the host's notification helper: whether the app's notifications are enabled.
 */
public class AHNotificationManagerCompat {
    private final NotificationManager manager;

    private AHNotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static AHNotificationManagerCompat from(Context context) {
        return new AHNotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return manager == null || manager.areNotificationsEnabled();
    }
}
