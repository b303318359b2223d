/*
 * Runs each submitted Runnable on an internal ThreadPoolExecutor with five core threads and a
 * twenty-task queue, and adds threads up to 128 only once that queue is full. A nested factory
 * creates and numbers the threads.
 */
package task.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor implements Executor {

    public final Executor executor;
    public final ThreadFactory threadFactory = new TaskThreadFactory();
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(20);


    /**
     * With five threads busy and twenty tasks queued, a 26th task starts a sixth thread; threads
     * above five end after one idle second.
     */
    public TaskExecutor() {
        // When the bounded queue is full, the oldest pending task is dropped.
        executor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    private static class TaskThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter;

        private TaskThreadFactory() {
            this.threadCounter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 1, so names end in #1, #2 and so on.
            return new Thread(runnable, "Hawaii SDK MapTask Low #" + this.threadCounter.getAndIncrement());
        }
    }
}
