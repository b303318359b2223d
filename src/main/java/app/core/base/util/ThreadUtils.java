package app.core.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread or, for execute, on a worker thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final java.util.concurrent.ExecutorService WORKER = java.util.concurrent.Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs the work on the main thread after the delay. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** The login module's name for runOnMainThread. */
    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** The login module's name for postDelayed. */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /** Posts the work to the main thread, to run after what is queued there. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs the work off the main thread, one task after another. */
    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
