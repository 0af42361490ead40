package com.calbedor.mainlib.business.reactnative.base.core;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

/**
 * Stand-in for the host's base RN package: it is handed the instance manager once built.
 */
public class AHBaseReactPackage implements ReactPackage {
    protected ReactInstanceManager reactInstanceManager;

    public void setReactInstanceManager(ReactInstanceManager manager) {
        reactInstanceManager = manager;
    }
}
