/*
 * Gives shared access to two places to run work: the main thread, through a Handler bound to the
 * main Looper, and a fixed pool of five background threads. getInstance returns one instance, held
 * by the nested holder class. The JVM creates it once, thread-safely, when the holder is first
 * used. The main-thread methods return Handler's result, which is false when the message could not
 * be queued.
 */
package app.pay.sign;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadHelper {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public Object lock = new Object();

    /**
     * At most five tasks run at once; further tasks wait in the pool's queue.
     */
    public Executor executor = Executors.newFixedThreadPool(5);

    public Handler getMainHandler() {
        return mainHandler;
    }

    public ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean post(Runnable runnable) {
        if (mainHandler == null) {
            return false;
        }
        return mainHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long time) {
        if (mainHandler == null) {
            return false;
        }
        return mainHandler.postDelayed(runnable, time);
    }

    /**
     * Removes pending posts of this same Runnable object before scheduling, so repeated calls
     * with, say, 300 ms keep only the latest run. A different Runnable instance with the same body
     * is not removed.
     */
    public boolean postDelayedReplace(Runnable runnable, long time) {
        if (mainHandler == null) {
            return false;
        }
        mainHandler.removeCallbacks(runnable);
        return mainHandler.postDelayed(runnable, time);
    }

    public void removeCallbacks(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Runs the task on a pool thread, never on the caller's thread; touching UI from it requires
     * post.
     */
    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public static class InstanceHolder {
        public static final ThreadHelper INSTANCE = new ThreadHelper();

        public static ThreadHelper getInstance() {
            return INSTANCE;
        }
    }
}
