package com.calbedor.business.rnupdate.manager;

import android.text.TextUtils;

import com.calbedor.business.rnupdate.listener.IRNBundleInstallListener;

/**
 * Stand-in for the host's RN bundle updater (there is no bundle server here): a module with no
 * installed version gets the version the app ships, BUNDLED_VERSION; then the listener hears of
 * the installed version and completion.
 */
public class RNBundleUpdateManager {
    public static final String BUNDLED_VERSION = "1.0.0";
    private static final RNBundleUpdateManager INSTANCE = new RNBundleUpdateManager();

    public static RNBundleUpdateManager getInstance() {
        return INSTANCE;
    }

    public void getOrInstallBundleInfo(String moduleName, IRNBundleInstallListener listener, boolean checkUpdate) {
        if (TextUtils.isEmpty(moduleName)) {
            listener.onError(moduleName, -1, "no module name");
            listener.complete();
            return;
        }
        String version = AHRNDirManager.getModuleVersion(moduleName);
        if (TextUtils.isEmpty(version)) {
            version = BUNDLED_VERSION;
            AHRNDirManager.setModuleVersion(moduleName, version);
        }
        listener.onBundleInstall(moduleName, version);
        listener.complete();
    }
}
