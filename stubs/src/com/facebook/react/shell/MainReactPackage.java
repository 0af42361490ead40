package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/**
 * Stand-in for React Native's main package of core modules (no modules run here).
 */
public class MainReactPackage implements ReactPackage {
    private final MainPackageConfig config;

    public MainReactPackage(MainPackageConfig config) {
        this.config = config;
    }
}
