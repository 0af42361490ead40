package com.calbedor.business.rnupdate.listener;

/**
 * Stand-in for the host's RN bundle install listener.
 */
public interface IRNBundleInstallListener {
    void onBundleInstall(String moduleName, String version);

    void onError(String moduleName, int errorCode, String errorInfo);

    void complete();
}
