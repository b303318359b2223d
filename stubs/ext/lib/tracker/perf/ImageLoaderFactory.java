package ext.lib.tracker.perf;

import android.util.Log;

import com.didi.hummer.adapter.tracker.PerfCustomInfo;

/**
 * Stand-in for the Hummer engine's tracker adapter lookup (an engine, not in this app): a namespace's tracker writes
 * the performance values to the Android log; nothing is uploaded.
 */
public final class ImageLoaderFactory {

    private ImageLoaderFactory() {
    }

    public static Tracker getTracker(String namespace) {
        return new Tracker(namespace);
    }

    public static final class Tracker {
        private final String namespace;

        Tracker(String namespace) {
            this.namespace = namespace;
        }

        public void trackCustomPerf(String page, PerfCustomInfo info) {
            Log.i("HummerTracker", namespace + " " + page + " " + info.key + "=" + info.value + info.unit);
        }
    }
}
