package com.didi.thanos.weex.manager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** One read/write lock per module, so a module's files are not read while they are replaced. */
public final class FileLockManager {

    private static final FileLockManager INSTANCE = new FileLockManager();
    private final ConcurrentHashMap<String, ReentrantReadWriteLock> locks = new ConcurrentHashMap<>();

    public static FileLockManager getInstance() {
        return INSTANCE;
    }

    public ReentrantReadWriteLock getFileLock(String moduleCode) {
        return locks.computeIfAbsent(moduleCode, k -> new ReentrantReadWriteLock());
    }
}
