/*
 * Holds two process-wide thread pools sized from the CPU count and exposes them through a lazily
 * created singleton. execute sends work to THREAD_POOL_EXECUTOR. schedule and submit send work to
 * EXECUTOR, whose rejection handler runs overflow tasks on the caller's thread.
 */
package com.didi.thanos.core_sdk.map;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScheduleHelper {
    public static final int NCPU = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 4 CPUs, MAX_POOL_SIZE is 9 and THREAD_POOL_EXECUTOR keeps 5 core threads.
     */
    public static final int MAX_POOL_SIZE = (NCPU * 2) + 1;

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Thread numbers start at 1 and rise with each thread this factory creates.
            return new Thread(runnable, "ScheduleHelper, THREAD_FACTORY #" + mCount.getAndIncrement());
        }
    };

    /**
     * Extra threads beyond the core count die after 1 idle second. This pool has no handler set,
     * so the default abort policy throws RejectedExecutionException once the 128-slot queue and
     * all threads are full.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            NCPU + 1,
            MAX_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            THREAD_FACTORY);

    /**
     * runs rejected tasks on the calling thread
     */
    public static final RejectedExecutionHandler DEFAULT_REJECTION_HANDLER =
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                    runnable.run();
                }
            };

    /**
     * With 0 core threads, a task is queued and one worker is started if none exists. More threads
     * start only after the 128-slot deque is full, up to MAX_POOL_SIZE. Beyond that, the
     * submitting thread runs the task itself. This pool uses the default thread factory, and idle
     * threads end after 30 seconds.
     */
    public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
            /* corePoolSize = */ 0,
            /* maximumPoolSize = */ MAX_POOL_SIZE,
            /* keepAliveTime = */ 30,
            /* unit = */ TimeUnit.SECONDS,
            /* workQueue = */ new LinkedBlockingDeque<Runnable>(128),
            /* handler = */ DEFAULT_REJECTION_HANDLER);

    private ScheduleHelper() {
    }

    /**
     * SingletonHolder is initialized on the first call, and JVM class initialization makes that
     * creation thread-safe.
     */
    public static ScheduleHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public void schedule(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * A rejected callable runs on the caller, so the returned Future is already done.
     */
    public <T> Future<T> submit(Callable<T> callable) {
        return EXECUTOR.submit(callable);
    }

    public static final class SingletonHolder {
        public static final ScheduleHelper INSTANCE = new ScheduleHelper();
    }
}
