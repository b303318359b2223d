package com.didi.onehybrid.util.pool;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most a given number of entries, dropping the eldest inserted first. */
public class FixedSizeMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public FixedSizeMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
