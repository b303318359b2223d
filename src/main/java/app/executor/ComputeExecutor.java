/*
 * Runs submitted tasks on one process-wide thread pool sized to the processor count, reached
 * through a holder singleton. Core and maximum sizes are equal, so extra work waits in an
 * unbounded queue instead of adding threads. The factory names each thread with a prefix and an
 * increasing counter, and each thread sets a fixed Android priority on itself before running. Idle
 * core threads exit after ten seconds, so the pool can shrink to zero threads between bursts.
 */
package app.executor;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定义线程池的名字，用来区分不同的线程和方便调试
 */
public class ComputeExecutor implements TaskExecutor {

    public static final String THREAD_NAME_PREFIX = "launcher-compute-";
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors();
    public ThreadPoolExecutor pool;
    public AtomicInteger mThreadCount = new AtomicInteger(0);

    public ComputeExecutor() {
        pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, THREAD_NAME_PREFIX + mThreadCount.incrementAndGet()) {
                            @Override
                            public void run() {
                                // 设置线程优先级
                                Process.setThreadPriority(11);
                                // Runs the Runnable handed to the constructor, after the priority
                                // change, so that priority covers all of the thread's work.
                                super.run();
                            }
                        };
                    }
                });
        //允许核心线程超时退出
        pool.allowCoreThreadTimeOut(true);
    }

    public static ComputeExecutor getInstance() {
        return ComputeHolder.getInstance();
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    @Override
    public void shutdown() {
        // Queued tasks still finish, but the instance is shared, so every later execute through
        // getInstance is rejected with RejectedExecutionException.
        pool.shutdown();
    }

    public static class ComputeHolder {
        /**
         * Built on the first getInstance call, because the JVM initializes the nested class only
         * when it is first used.
         */
        public static final ComputeExecutor INSTANCE = new ComputeExecutor();

        public static ComputeExecutor getInstance() {
            return ComputeHolder.INSTANCE;
        }
    }
}
