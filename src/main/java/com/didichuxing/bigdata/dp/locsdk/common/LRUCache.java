/*
 * A size-bounded map kept in access order that can also drop each entry a fixed number of seconds
 * after it was put. Every put schedules a removal task on a private single-thread executor and
 * records it per key; replacing, removing, evicting or clearing a key cancels its task. The
 * overridden operations share one lock, and shutdown stops the executor.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LRUCache<K, V> extends LinkedHashMap<K, V> {
    /**
     * Upper bound on entries; a put that pushes the size above it evicts the least recently
     * accessed entry.
     */
    public final int maxSize;
    /**
     * Lifetime in seconds counted from the latest put of a key; zero or less disables expiry.
     */
    public final int expireAfterPut;
    public final Object lock = new Object();

    public final ScheduledExecutorService mScheduledExecutorService
            = Executors.newSingleThreadScheduledExecutor();

    /**
     * Holds the pending removal task for each key so later puts and removals can cancel it; a key
     * appears here only while expiry is on.
     */
    public final Map<K, ScheduledFuture<?>> expirationTasks = new ConcurrentHashMap<>();

    public LRUCache(int maxSize, int expireAfterPut) {
        // Sizing the table so maxSize entries fit under the 0.75 load factor avoids rehashing,
        // e.g. maxSize 100 gives ceil(133.33)+1 = 135; the final true orders entries by access,
        // not insertion.
        super((int) Math.ceil(maxSize / 0.75) + 1, 0.75f, true);
        this.maxSize = maxSize;
        this.expireAfterPut = expireAfterPut;
    }

    private void cancelExpirationTask(K key) {
        ScheduledFuture<?> task = expirationTasks.remove(key);
        if (task != null) {
            task.cancel(false);
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // LinkedHashMap calls this after inserting a new key, inside put's lock; with maxSize 3,
        // the fourth distinct key drops the least recently used one and cancels its expiry task.
        if (size() > maxSize) {
            cancelExpirationTask(eldest.getKey());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
            for (ScheduledFuture<?> task : expirationTasks.values()) {
                task.cancel(false);
            }
            expirationTasks.clear();
        }
    }

    @Override
    public V get(Object key) {
        // Locked because in access-order mode a successful get moves the entry to the end, which
        // modifies the map.
        synchronized (lock) {
            return super.get(key);
        }
    }

    @Override
    public V put(K key, V value) {
        synchronized (lock) {
            // Cancelling first gives a key that is put again before expiry a full new lifetime
            // instead of the old deadline.
            cancelExpirationTask(key);

            V oldValue = super.put(key, value);

            if (expireAfterPut > 0) {
                // The task needs its own future to tell whether it is still the current one for
                // the key, but the future exists only after schedule returns, so it is passed
                // through this one-slot array.
                final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
                ScheduledFuture<?> future = mScheduledExecutorService.schedule(
                        new Runnable() {
                            @Override
                            public void run() {
                                synchronized (LRUCache.this.lock) {
                                    // The task takes the cache lock, so its check cannot run until
                                    // the scheduling put has released the lock, by which time
                                    // self[0] and the map entry are set; a stale task whose key
                                    // was put again finds a different future and does nothing.
                                    if (containsKey(key) && expirationTasks.get(key) == self[0]) {
                                        // Calling the superclass remove skips the overridden
                                        // remove, which would cancel this same task.
                                        LRUCache.super.remove(key);
                                        expirationTasks.remove(key);
                                    }
                                }
                            }
                        },
                        expireAfterPut,
                        TimeUnit.SECONDS
                );
                self[0] = future;
                expirationTasks.put(key, future);
            }

            return oldValue;
        }
    }

    @Override
    public V remove(Object key) {
        synchronized (lock) {
            cancelExpirationTask((K) key);
            return super.remove(key);
        }
    }

    public List<V> copyAllValues() {
        synchronized (lock) {
            List<V> valuesCopy = new ArrayList<>(size());
            for (V value : values()) {
                // Byte arrays are copied so callers cannot change cached contents; any other value
                // is returned as the same reference. Values come out in access order, least
                // recently used first.
                if (value instanceof byte[]) {
                    byte[] original = (byte[]) value;
                    byte[] copy = Arrays.copyOf(original, original.length);
                    valuesCopy.add((V) copy);
                } else {
                    valuesCopy.add(value);
                }
            }
            return valuesCopy;
        }
    }


    public void shutdown() {
        mScheduledExecutorService.shutdown();
        try {
            // Waits up to five seconds for running and pending expiry tasks; after that, or if
            // interrupted, shutdownNow stops what remains and the interrupt flag is restored.
            // Afterwards a put with expiry on is rejected by the executor.
            if (!mScheduledExecutorService.awaitTermination(5, TimeUnit.SECONDS)) {
                mScheduledExecutorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            mScheduledExecutorService.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
