/*
 * Callback that the notification dialog calls right after it launches the system settings screen.
 */
package com.calbedor.plugin.usergrowth.views.dialog;

public interface OnSettingPushSwitchListener {
    public void onSettingPageBack();
}
