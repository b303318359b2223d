/*
 * Caches values of main-thread API calls under string keys so that a recent result can be reused.
 * Each entry records when it was last set. Reads return that entry only while its age is within a
 * window taken from ApolloProxy; otherwise they return the caller's default. One instance is
 * shared through the lazily loaded Holder class.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ANR 容易产生的主线程 API 结果缓存
 */
public class AnrCacheValueManager {
    public final Map<String, CacheValue> mCacheValueDatas = new ConcurrentHashMap<>();
    /**
     * The window is read once when the singleton is built and stays fixed for the life of the
     * process.
     */
    public final int mCacheTimeMillis = ApolloProxy.getAnrCacheTimeMillis();

    public static class Holder {
        public static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();
    }

    public static AnrCacheValueManager getInstance() {
        return AnrCacheValueManager.Holder.INSTANCE;
    }

    public int getCacheTimeMillis() {
        return mCacheTimeMillis;
    }

    /**
     * The stored value is returned through an unchecked cast, so asking for a different type than
     * was stored fails with ClassCastException at the caller.
     */
    public <T> T getValue(@NonNull String key, T defaultValue) {
        final CacheValue<T> cacheValue = mCacheValueDatas.get(key);
        if (cacheValue != null && cacheValue.isValid(getCacheTimeMillis())) {
            return cacheValue.lastGetValue;
        }
        return defaultValue;
    }

    public boolean isCacheValueValid(@NonNull String key) {
        final CacheValue cacheValue = mCacheValueDatas.get(key);
        if (cacheValue != null && cacheValue.isValid(getCacheTimeMillis())) {
            return true;
        }
        return false;
    }

    public <T> void setValue(@NonNull String key, T value) {
        // Each key keeps one entry. Later sets overwrite its value and timestamp in place instead
        // of replacing the map entry.
        CacheValue<T> cacheValue = mCacheValueDatas.get(key);
        if (cacheValue == null) {
            cacheValue = new CacheValue<T>();
            mCacheValueDatas.put(key, cacheValue);
        }
        cacheValue.lastGetValue = value;
        cacheValue.lastCheckTime = System.currentTimeMillis();
    }

    public static class CacheValue<T> {
        public T lastGetValue;
        public long lastCheckTime = 0;

        private CacheValue() {}

        /**
         * The bound is inclusive: with a window of 3000 and a set at time 1000, the entry is valid
         * through time 4000.
         */
        public boolean isValid(int validMillis) {
            return (System.currentTimeMillis() - lastCheckTime) <= validMillis;
        }
    }
}
