/*
 * Posts and cancels Runnables on one Handler bound to the main looper, which is created when the
 * class loads.
 */
package app.pay.sign;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Object lock = new Object();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean post(Runnable r) {
        // Returns false when the handler is null; otherwise it returns the Handler's own post
        // result.
        return null == mainHandler ? false : mainHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return null == mainHandler ? false : mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Removing pending posts of the same Runnable first leaves at most one scheduled run and
     * restarts its delay.
     */
    public static boolean postReplacingDelayed(Runnable r, long delayMillis) {
        if (null == mainHandler) {
            return false;
        }

        mainHandler.removeCallbacks(r);
        return mainHandler.postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
    }
}
