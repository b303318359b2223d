/*
 * Static helpers that post runnables to a Handler on the main looper, which is created once when
 * the class loads; each post method returns false when no handler is set.
 */
package app.base.sdk.log.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MainThreadHandler {
    public static Handler mainHandler;
    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public static Object lock = new Object();
    public static Handler getHandler(){
        return mainHandler;
    }
    public static boolean post(Runnable runnable){
        if (mainHandler==null){
            return false;
        }
        return mainHandler.post(runnable);
    }
    public static boolean postDelayed(Runnable runnable,long del){
        if (mainHandler==null){
            return false;
        }
        return mainHandler.postDelayed(runnable,del);
    }
    /**
     * Only earlier posts made with the lock token are removed, then one run is scheduled at now
     * plus del; calls at t=0 and t=200 with del 500 leave a single run at t=700.
     */
    public static boolean replacePost(Runnable runnable,long del){
        if (mainHandler==null){
            return false;
        }
        mainHandler.removeCallbacks(runnable,lock);
        return mainHandler.postAtTime(runnable,lock,SystemClock.uptimeMillis()+del);
    }

    public static void cancel(Runnable runnable){
        if(mainHandler == null){
            return;
        }
        mainHandler.removeCallbacks(runnable);
    }
}
