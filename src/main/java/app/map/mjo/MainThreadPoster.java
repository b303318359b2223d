/*
 * Runs a caller's Runnable on the Android main thread by posting it through one Handler bound to
 * the main Looper, without waiting.
 */
package app.map.mjo;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    static public void postToMain(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }
}
