// Stand-in for the maker's performance monitor SDK (launch speed): keeps each launch stage's record and, once the
// main page is drawn, the launch's total time from the application's start.
package core.perf.tools.monitor.launch;

import android.util.Log;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LaunchSpeedRecorder {

    /** The stage records by name ("application", "splash", "main"). */
    public static final Map<String, Serializable> sessions = new ConcurrentHashMap<>();
    public static long applicationStartTime;
    public static long mainPageEndTime;

    private LaunchSpeedRecorder() {
    }

    public static void onLaunchCompleted() {
        long launchTime = applicationStartTime > 0 ? mainPageEndTime - applicationStartTime : -1;
        Log.i("LaunchSpeed", "launch completed in " + launchTime + " ms, stages " + sessions.keySet());
    }
}
