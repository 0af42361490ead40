package com.calbedor.mainlib.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host's intent helper: starts an activity or sends a broadcast from any
 * context. The autohome:// and autohomeinside:// screens are the host's; where nothing here
 * handles one, the start is logged and dropped.
 */
public class IntentHelper {

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("IntentHelper", "no screen for " + intent);
        }
    }

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
