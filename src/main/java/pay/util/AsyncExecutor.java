package pay.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the cashier's answers on the main thread, after the current task. */
public final class AsyncExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncExecutor() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
