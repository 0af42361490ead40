package com.calbedor.mainlib.business.analysis;

import java.util.TreeMap;

/**
 * Stand-in for the host analytics' event parameters: each value under its key, in its slot.
 */
public class UmsParams {
    private final TreeMap<Integer, String> slots = new TreeMap<>();

    public void put(String key, String value, int slot) {
        slots.put(slot, key + "=" + value);
    }

    @Override
    public String toString() {
        return slots.values().toString();
    }
}
