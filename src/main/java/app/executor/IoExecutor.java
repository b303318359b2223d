/*
 * Runs blocking work on a shared pool with twice as many threads as there are processors, reached
 * through a holder singleton. The pool keeps a fixed size, and excess tasks wait in an unbounded
 * queue. Threads get a prefixed, counter-numbered name and set a fixed Android priority before
 * they run. Core threads may time out after ten seconds of idleness.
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
 * 是进行io操作的线程池
 */
public class IoExecutor implements TaskExecutor {

    public static final String THREAD_NAME_PREFIX = "launcher-io-";
    /**
     * With 4 processors this gives 8 core and 8 maximum threads, so a ninth concurrent task is
     * queued.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;
    public ThreadPoolExecutor pool;
    public AtomicInteger mThreadCount = new AtomicInteger(0);

    public IoExecutor() {
        pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, THREAD_NAME_PREFIX + mThreadCount.incrementAndGet()) {
                            @Override
                            public void run() {
                                Process.setThreadPriority(11);
                                super.run();
                            }
                        };
                    }
                });
        //允许核心线程超时退出
        pool.allowCoreThreadTimeOut(true);
    }

    public static IoExecutor getInstance() {
        return IoHolder.getInstance();
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    @Override
    public void shutdown() {
        pool.shutdown();
    }

    public static class IoHolder {
        /**
         * Created lazily on the first getInstance call, through class initialization.
         */
        public static final IoExecutor INSTANCE = new IoExecutor();

        public static IoExecutor getInstance() {
            return IoHolder.INSTANCE;
        }
    }
}
