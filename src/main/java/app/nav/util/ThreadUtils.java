/*
 * Runs tasks on a lazily created fixed pool of ten threads, on one serial background thread, or on
 * the Android main thread. It also tells whether the caller is on the main thread.
 */
package app.nav.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    /**
     * Bound to the main looper and created on the first runOnMainThread call.
     */
    public static Handler mainHandler;
    // Lazily created pool of ten threads; additional tasks are queued.
    public static Executor ioExecutor;

    public static void executeOnPool(Runnable task){
        if(ioExecutor == null){
            ioExecutor = Executors.newFixedThreadPool(10);
        }

        ioExecutor.execute(task);
    }

    // Lazily created single-thread executor that runs tasks one after another.
    public static Executor serialExecutor;

    /**
     * Synchronized, so concurrent first calls create only one executor and the calls enter the
     * queue one at a time.
     */
    public static synchronized void executeSerially(Runnable task) {
        if (serialExecutor == null) {
            // With one core thread, a maximum of one, and an unbounded queue, tasks run one at a
            // time in the order they were submitted.
            serialExecutor = new ThreadPoolExecutor(
                1,              // CorePoolSize.
                1,              // MaxPoolSize.
                0L,             // Keep-alive time.
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        }

        serialExecutor.execute(task);
    }

    public static void runOnMainThread(Runnable task){
        if(mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // post queues the task even when the caller is already on the main thread, so it runs
        // later rather than immediately.
        mainHandler.post(task);
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null here, so the method returns false for it.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
