package core.platform.base.process;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the start-up steps of each process: start marks a step of a tag, end logs the step's duration since its mark.
 */
public final class PerfTracer {

    private static final String TAG = "PerfTracer";
    private static final PerfTracer INSTANCE = new PerfTracer();
    private final Map<String, Long> starts = new ConcurrentHashMap<>();

    public static PerfTracer getInstance() {
        return INSTANCE;
    }

    public void start(String process, String tag, String step) {
        starts.put(process + "|" + tag + "|" + step, SystemClock.uptimeMillis());
    }

    public void end(String process, String tag, String step) {
        Long start = starts.remove(process + "|" + tag + "|" + step);
        if (start != null) {
            Log.d(TAG, process + " " + tag + " " + step + ": " + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }
}
