/*
 * Routes four broadcast actions to user-growth managers. The init action shows one of the
 * notification guides, chosen by its "from" extra. The app status change and launch actions may
 * each show the clipboard dialog. The ME tab click starts the PC sign-in flow unless the
 * UserGrowthSwitch4Festival818 switch is on. A null intent or any other action does nothing.
 */
package com.calbedor.plugin.usergrowth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.usergrowth.model.ClipboardDialogManager;
import com.calbedor.plugin.usergrowth.model.NotificationGuideManager;
import com.calbedor.plugin.usergrowth.model.PCSignInManager;
import com.calbedor.plugin.usergrowth.util.UserGrowthSwitch4Festival818;

public class UserGrowthReceiver extends BroadcastReceiver {

    private static final String ACTION_STATUS_CHANGE = "com.calbedor.push.ACTION_APP_STATUS_CHANGE";
    private static final String ACTION_STATUS_LAUNCH = "com.calbedor.push.ACTION_APP_STATUS_LAUNCH";
    private static final String ACTION_USER_GROWTH_INIT = "com.calbedor.plugin.usergrowth.usergrowthinit";
    private static final String ACTION_ME_TAB_CLICK = "com.miravex.autohome.ACTION_ME_TAB_CLICK_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(NotificationGuideManager.Tag, "onReceive");
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_USER_GROWTH_INIT.equals(action)) {
                int from = intent.getIntExtra("from", 0);
                LogUtil.i(NotificationGuideManager.Tag, "from = " + from);
                // A missing "from" extra reads as 0, the notification dialog; 3 and 2 are the
                // article and forum guides.
                if (from == 0) {
                    // After an app upgrade, the notification guide cache is cleared and the flag
                    // reset before the dialog request. The request that follows then runs after
                    // the clear, and later inits skip it.
                    boolean isAppUpgrade = SpHelper.getAppUpgrade();
                    if (isAppUpgrade) {
                        NotificationGuideManager.clearCache();
                        SpHelper.setAppUpgrade(false);
                    }
                    NotificationGuideManager.requestShowNotificationDialog(context);
                } else if (from == 3) {
                    NotificationGuideManager.showNotificationGuideForArticle(context);
                } else if (from == 2) {
                    // Any from value other than 0, 3 or 2 matches no branch and shows nothing.
                    NotificationGuideManager.showNotificationGuideForTieZi(context);
                }
            } else if (ACTION_STATUS_CHANGE.equals(action)) {
                boolean isForeground = intent.getBooleanExtra("Foreground", false);
                LogUtil.i("popo", "1.clipboard receive ACTION_STATUS_CHANGE:" + isForeground);
                // Short-circuit evaluation means fetchData runs only when the app came to the
                // foreground, and the dialog shows only when fetchData returns true.
                if (isForeground && ClipboardDialogManager.fetchData()) {
                    ClipboardDialogManager.showClipboardDialog(context);
                }
            } else if (ACTION_STATUS_LAUNCH.equals(action)) {
                LogUtil.i("popo", "1.clipboard receive ACTION_STATUS_LAUNCH");
                // Unlike a status change, a launch has no foreground check before fetchData.
                if (ClipboardDialogManager.fetchData()) {
                    ClipboardDialogManager.showClipboardDialog(context);
                }
            } else if (ACTION_ME_TAB_CLICK.equals(action)) {
                // When the switch is on, the PC sign-in flow is skipped entirely, including its
                // first step log.
                if (UserGrowthSwitch4Festival818.isSwitchOn()) return;

                PCSignInManager.log(0);
                PCSignInManager.showPCSignInDialog(context);
            }
        }
    }
}
