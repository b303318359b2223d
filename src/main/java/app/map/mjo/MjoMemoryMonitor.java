/*
 * Polls the system's available memory in megabytes on the handler of the thread that creates the
 * monitor. After start, the check runs every MEMORY_LIMIT_TIME seconds and calls the listener
 * whenever memory is below MEMORY_LIMIT_AVIABLE. stop cancels the pending check. isLowMemory does
 * the same comparison once, on demand.
 */
package app.map.mjo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

public class MjoMemoryMonitor {
    public Handler handler = new Handler(Looper.myLooper());
    public int checkIntervalMs = ApolloHawaii.MEMORY_LIMIT_TIME * 1000;
    public ActivityManager activityManager;
    public LowMemoryListener listener;

    public MjoMemoryMonitor() {
        activityManager = (ActivityManager) HWContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private double queryAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 注意该方法返回为字节
        return Double.valueOf(memoryInfo.availMem / (1024.0 * 1024.0));
    }

    public void setListener(LowMemoryListener listener) {
        this.listener = listener;
    }

    public void start() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                double availableMem = queryAvailableMemory();

                HWLog.j("MJOMemoryMonitor", "in mjo process availableMem:" + availableMem);

                if (listener != null && availableMem < ApolloHawaii.MEMORY_LIMIT_AVIABLE) {
                    listener.onLowMemory();
                }

                // The runnable reposts itself after every check, low or not, so polling continues
                // until stop.
                handler.postDelayed(this, checkIntervalMs);
            }
        }, checkIntervalMs);
    }

    public void stop() {
        // A null token removes every pending callback and message on this handler, including the
        // self-rescheduling check.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isLowMemory() {
        boolean result;
        double availableMem = queryAvailableMemory();
        HWLog.j("MJOMemoryMonitor", "when show mjo availableMem:" + availableMem);
        result = availableMem < ApolloHawaii.MEMORY_LIMIT_AVIABLE;
        return result;
    }

    public interface LowMemoryListener {
        void onLowMemory();
    }
}
