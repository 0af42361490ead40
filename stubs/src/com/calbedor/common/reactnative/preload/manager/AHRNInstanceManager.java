package com.calbedor.common.reactnative.preload.manager;

import com.facebook.react.ReactInstanceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's RN instance registry: every instance manager built per module (the
 * last one is the module's current one), and a retain count per manager.
 */
public class AHRNInstanceManager {
    private static final AHRNInstanceManager INSTANCE = new AHRNInstanceManager();
    private final Map<String, List<ReactInstanceManager>> managers = new HashMap<>();
    private final Map<ReactInstanceManager, Integer> retainCounts = new HashMap<>();

    public static AHRNInstanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String moduleName, ReactInstanceManager manager) {
        List<ReactInstanceManager> built = managers.get(moduleName);
        if (built == null) {
            built = new ArrayList<>();
            managers.put(moduleName, built);
        }
        built.add(manager);
    }

    public synchronized ReactInstanceManager getInstanceManager(String moduleName) {
        List<ReactInstanceManager> built = getInstanceManagers(moduleName);
        return built.isEmpty() ? null : built.get(built.size() - 1);
    }

    public synchronized List<ReactInstanceManager> getInstanceManagers(String moduleName) {
        List<ReactInstanceManager> built = managers.get(moduleName);
        return built == null ? new ArrayList<ReactInstanceManager>() : new ArrayList<>(built);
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
