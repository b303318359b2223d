package com.didichuxing.dfbasesdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The collect SDK's threads: the main thread, one worker thread, and a pool for blocking work. */
public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler worker;

    private ThreadHelper() {
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static synchronized Handler getWorkerHandler() {
        if (worker == null) {
            HandlerThread t = new HandlerThread("jalnovel-worker");
            t.start();
            worker = new Handler(t.getLooper());
        }
        return worker;
    }

    public static ExecutorService getExecutor() {
        return POOL;
    }

    /** Runs r on the pool (priority is only a hint the pool does not need). */
    public static void execute(Runnable r, int priority) {
        POOL.execute(r);
    }
}
