package com.calbedor.common.reactnative.preload.manager;

import com.facebook.react.ReactInstanceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's RN instance registry: the last instance manager built per module, and
 * a retain count per manager.
 */
public class AHRNInstanceManager {
    private static final AHRNInstanceManager INSTANCE = new AHRNInstanceManager();
    private final Map<String, ReactInstanceManager> managers = new HashMap<>();
    private final Map<ReactInstanceManager, Integer> retainCounts = new HashMap<>();

    public static AHRNInstanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String moduleName, ReactInstanceManager manager) {
        managers.put(moduleName, manager);
    }

    public synchronized ReactInstanceManager getInstanceManager(String moduleName) {
        return managers.get(moduleName);
    }

    public synchronized void increaseInstanceRetainCount(ReactInstanceManager manager) {
        retainCounts.put(manager, getRetainCount(manager) + 1);
    }

    public synchronized void decreaseInstanceRetainCount(ReactInstanceManager manager) {
        retainCounts.put(manager, Math.max(0, getRetainCount(manager) - 1));
    }

    public synchronized int getRetainCount(ReactInstanceManager manager) {
        Integer count = retainCounts.get(manager);
        return count == null ? 0 : count;
    }
}
