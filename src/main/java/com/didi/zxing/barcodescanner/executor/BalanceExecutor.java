package com.didi.zxing.barcodescanner.executor;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The scanner's decode pool: runs frame tasks on a few threads with a bounded queue (the oldest waiting frame gives
 * way to a newer one), and keeps finished tasks for reuse.
 */
public class BalanceExecutor<T extends Runnable> {
    private final ThreadPoolExecutor pool;
    private final ConcurrentLinkedQueue<T> idle = new ConcurrentLinkedQueue<>();
    private final int poolSize;
    private final int queueCapacity;

    public BalanceExecutor(Context context, int coreSize, int maxSize, int poolSize, int queueCapacity) {
        this.poolSize = Math.max(coreSize, Math.min(maxSize, poolSize));
        this.queueCapacity = Math.max(1, queueCapacity);
        pool = new ThreadPoolExecutor(this.poolSize, this.poolSize, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(this.queueCapacity), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /** A finished task to reuse, or null. */
    public T pollIdle() {
        return idle.poll();
    }

    /** Runs the task on the pool; once done it waits in pollIdle() for reuse. */
    public void execute(final T task) {
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                idle.offer(task);
            }
        });
    }

    /** The queue's capacity. */
    public int getQueueCapacity() {
        return queueCapacity;
    }

    /** The number of decode threads. */
    public int getPoolSize() {
        return poolSize;
    }

    /** Stops the pool; waiting frames are dropped. */
    public void shutdown() {
        pool.shutdownNow();
        idle.clear();
    }
}
