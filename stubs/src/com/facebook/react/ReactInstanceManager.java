package com.facebook.react;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's instance manager (no JS engine runs here): it holds the custom
 * options it was built with (among them the messagers RN's modules use), its packages, and the
 * root views attached to it.
 */
public class ReactInstanceManager {
    private final Bundle customOptions;
    private final List<ReactPackage> packages;
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();

    public ReactInstanceManager(Bundle customOptions, List<ReactPackage> packages) {
        this.customOptions = customOptions;
        this.packages = packages;
    }

    public Bundle getCustomOptions() {
        return customOptions;
    }

    /**
     * React Native's also renders the view once its JS context runs; this stub only lists it.
     */
    public void attachRootView(ReactRootView rootView) {
        attachedRootViews.add(rootView);
    }

    public void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    public List<ReactRootView> getAttachedRootViews() {
        return new ArrayList<>(attachedRootViews);
    }
}
