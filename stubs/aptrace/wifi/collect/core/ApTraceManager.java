// Stand-in for the Wi-Fi access-point trace SDK (outside SDK, not served): it keeps the settings and the
// running state the location SDK sets; it collects and uploads nothing.
package aptrace.wifi.collect.core;

import android.content.Context;

public final class ApTraceManager {
    private static ApTraceManager sInstance;

    private ApTraceLogListener logListener;
    private int traceLevel;
    private boolean enabled = true;
    private boolean running;

    private ApTraceManager() {
    }

    public static synchronized ApTraceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApTraceManager();
        }
        return sInstance;
    }

    public synchronized void setLogListener(ApTraceLogListener listener) {
        logListener = listener;
    }

    public synchronized void setTraceLevel(int level) {
        traceLevel = level;
    }

    /** Whether traces are uploaded. */
    public synchronized void setEnabled(boolean enable) {
        enabled = enable;
    }

    public synchronized void start() {
        running = true;
        if (logListener != null) {
            logListener.log("ap trace started, level " + traceLevel + ", upload " + enabled);
        }
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
