package com.calbedor.mainlib.business.reactnative.base.instance;

import android.os.Bundle;

import com.calbedor.common.reactnative.preload.manager.AHRNInstanceManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's RN instance builder: build makes an instance manager for the module
 * with the packages and custom options given, registers it with AHRNInstanceManager and hands it
 * to the listener; without a module name it reports an error.
 */
public class AHReactInstanceManagerBuilder {
    private String moduleName;
    private String fileName;
    private String jsMainModulePath;
    private boolean performanceTest;
    private Bundle customOptions;
    private final List<ReactPackage> packages = new ArrayList<>();

    public AHReactInstanceManagerBuilder setModuleName(String name) {
        moduleName = name;
        return this;
    }

    public AHReactInstanceManagerBuilder setFileName(String name) {
        fileName = name;
        return this;
    }

    public AHReactInstanceManagerBuilder setJSMainModulePath(String path) {
        jsMainModulePath = path;
        return this;
    }

    public AHReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
        if (reactPackages != null) {
            packages.addAll(reactPackages);
        }
        return this;
    }

    public AHReactInstanceManagerBuilder setPerformanceTest(boolean enable) {
        performanceTest = enable;
        return this;
    }

    public AHReactInstanceManagerBuilder setCustomOptions(Bundle options) {
        customOptions = options;
        return this;
    }

    public List<ReactPackage> getReactPackages() {
        return packages;
    }

    public void build(IReactInstanceBuilderListener listener) {
        if (moduleName == null || moduleName.isEmpty()) {
            listener.onError();
            return;
        }
        ReactInstanceManager manager = new ReactInstanceManager(customOptions, packages);
        AHRNInstanceManager.getInstance().register(moduleName, manager);
        listener.onInstanceMangerBuilder(manager);
    }
}
