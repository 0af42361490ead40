package com.calbedor.mainlib.business.reactnative.base.instance;

import com.facebook.react.ReactInstanceManager;

/**
 * Stand-in for the host's RN instance build listener.
 */
public interface IReactInstanceBuilderListener {
    void onInstanceMangerBuilder(ReactInstanceManager reactInstanceManager);

    void onError();
}
