package com.calbedor.mainlib.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's tab bar registry: listeners registered here hear each tab change the
 * host's tab bar reports through notifyTabChange.
 */
public class TabChangeListener {
    private static final List<OnChangeListener> listeners = new ArrayList<>();

    public interface OnChangeListener {
        void onTabChange(int tabIndex, int tabShowCount);
    }

    public static synchronized void registerTabListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    public static void notifyTabChange(int tabIndex, int tabShowCount) {
        List<OnChangeListener> copy;
        synchronized (TabChangeListener.class) {
            copy = new ArrayList<>(listeners);
        }
        for (OnChangeListener listener : copy) {
            listener.onTabChange(tabIndex, tabShowCount);
        }
    }
}
